/*
 * Searches for resources around an emergency event and lists them. onCreate wires the views, then
 * fetches the events that are in progress. That response picks an event (the first one, or the pid
 * passed in the intent) and runs the first resource search with a 20 km radius and no type or name
 * filter. After that, the event spinner, the distance and type spinners and the search button each
 * update the shared fields currentEventId, currentDis and currentType, then call refreshSearchList
 * again. That call refills mfakeList, which the adapter displays; both requests are asynchronous
 * and send the stored access token as a Bearer header.
 */
package com.unicom.lygemergency.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.MapInfoAdapter;
import com.unicom.lygemergency.bean.AroundSearchInfoBean;
import com.unicom.lygemergency.bean.EventListNewBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;

public class MapSearchListActivity extends AppCompatActivity {
    private RecyclerView rv_searchlist;
    private RelativeLayout rl_back;
    private RelativeLayout empty_container;
    private TextView eventName;
    private TextView search_type;
    private TextView search_dis;
    private TextView search_number;
    private EditText et_name;
    private TextView tv_search;
    private NiceSpinner nice_spinner;
    private NiceSpinner nice_spinner1;
    private NiceSpinner nice_spinner2;
    private MapInfoAdapter mAdapter;
    /**
     * Id of the event to search around. It stays null until the event-list response sets it,
     * either from the first event or from the intent's pid.
     */
    private String currentEventId;//current编号
    /**
     * Radius in kilometres, taken from the distance spinner's label.
     */
    private Double currentDis = 20d;
    /**
     * Type code sent with each search: empty for all resources, otherwise "1" to "7" from the type
     * spinner. It is null until the event-list response or a type pick sets it.
     */
    private String currentType;


    /**
     * This list is handed to MapInfoAdapter in initView. refreshSearchList clears and refills this
     * same instance and then notifies the adapter, so the field must not be pointed at a new list.
     */
    private List<AroundSearchInfoBean.DataBeans> mfakeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_search_list);
        initHeader();
        // initView has to run before initClick and initEventList, because both use the views it
        // looks up. The event-list callback also calls refreshSearchList, which needs mAdapter
        // from initView.
        initView();
        initClick();
        initEventList(0);
        initData();
    }

    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //修改为全透明

        StatusBarUtil.setTranslucentStatus(this);
        // 设置根布局的参数

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        // 状态栏文字颜色及图标不使用深色

        StatusBarUtil.setStatusBarDarkTheme(this, false);

    }

    private void initClick() {
        // The search button copies the typed text into the type label. It then searches with the
        // current event, radius and type, using the text as the name filter or an empty string.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeKeyBoardBack();
                String string = et_name.getText().toString();
                search_type.setText(string);
                if (!et_name.getText().toString().equals("")) {
                    refreshSearchList(currentEventId, currentDis, currentType, et_name.getText().toString());

                } else {
                    refreshSearchList(currentEventId, currentDis, currentType, "");

                }

            }
        });
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initEventList(int flag) {
        // The token saved in shared preferences is sent as a Bearer header; refreshSearchList
        // builds it the same way.
        String authHeader = "Bearer " + SPUtil.getSPInstance(this).getString("access_token");


        try {
            HttpRequest.GET(this, "https://app.example/gxyz_api/instruction/api/app/eventList", new Parameter().
                            add("Authorization", authHeader),
                    new Parameter().add("eventStatus", 1), new BeanResponseListener<EventListNewBean>() {
                        @Override
                        public void onResponse(EventListNewBean main, Exception error) {
                            // The listener receives either a parsed bean or an error. On error,
                            // only a log line is written and the screen keeps its current text.
                            if (error == null) {
                                String string = main.toString();
                                if (string != null) {
                                    Log.e("flag", " 获取到数据" + string);
                                    List<EventListNewBean.DataBeans> data = main.getData();
                                    // Only flag 0, the value onCreate passes, acts on the data;
                                    // any other flag ignores the response.
                                    if (flag == 0) {
                                        //初始化，选择第一个
                                        if (data != null && data.size() > 0) {
                                            // These reset the search state to the defaults the
                                            // labels show: the first event, all types and 20 km.
                                            currentEventId = data.get(0).getPid();
                                            currentType = "";
                                            currentDis = 20d;
                                            eventName.setText(data.get(0).getTitle());
                                            search_dis.setText("20公里");
                                            search_type.setText("全部资源");
                                            // A pid passed in the intent replaces the first event,
                                            // both in currentEventId and in the first search. A
                                            // passed name replaces the shown title, and the
                                            // spinner is still filled with all fetched events.
                                            String pid = getIntent().getStringExtra("pid");
                                            String name = getIntent().getStringExtra("name");
                                            if (pid != null) {
                                                currentEventId = pid;
                                                refreshSearchList(pid, 20d, "", "");
                                            } else {
                                                refreshSearchList(data.get(0).getPid(), 20d, "", "");
                                            }
                                            if (name != null) {
                                                eventName.setText(name);
                                            }
                                            initEventSpinner(data);
                                        } else {
                                            // With no events in progress, the label says so, the
                                            // type label is hidden and no search is made, so
                                            // currentEventId stays null.
                                            eventName.setText("贵单位现在暂无处置中的事件");
                                            search_type.setVisibility(View.GONE);
                                        }
                                    }

                                }
                            } else {
                                Log.e("flag", " 获取到数据error" + error.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e("flag", "请求列表错误" + e.getCause());
        }
    }

    /**
     * The spinner's titles are in the same order as data, so a selected position indexes straight
     * back into data to find its pid.
     */
    private void initEventSpinner(List<EventListNewBean.DataBeans> data) {

        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            stringList.add(data.get(i).getTitle());
        }
        nice_spinner.attachDataSource(stringList);
        nice_spinner.setTextSize(10);
        nice_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                takeKeyBoardBack();
                // Picking an event keeps the current radius, type and typed name, and searches
                // again.
                currentEventId = data.get(position).getPid();//current编号

                eventName.setText(data.get(position).getTitle());
                if (!et_name.getText().toString().equals("")) {
                    refreshSearchList(currentEventId, currentDis, currentType, et_name.getText().toString());

                } else {
                    refreshSearchList(currentEventId, currentDis, currentType, "");

                }

            }
        });
    }

    /**
     * The distance is unboxed from a Double; currentDis starts at 20 km so a search before (or
     * without) the event list still has one.
     */
    private void refreshSearchList(String id, double distance, String type, String name) {
        String authHeader = "Bearer " + SPUtil.getSPInstance(this).getString("access_token");


        try {
            HttpRequest.GET(this, "https://app.example/gxyz_api/instruction/api/app/materialList", new Parameter().
                            add("Authorization", authHeader),
                    new Parameter().add("eventId", id).add("distance", distance).add("type", type).add("name", name), new BeanResponseListener<AroundSearchInfoBean>() {
                        @Override
                        public void onResponse(AroundSearchInfoBean main, Exception error) {
                            if (error == null) {
                                // The list is cleared before data is checked. A response without
                                // data therefore empties the list, shows the empty view and sets
                                // the count to 0, while an error response leaves the previous
                                // results in place.
                                mfakeList.clear();

                                if (main.getData() != null) {
                                    empty_container.setVisibility(View.GONE);
                                    List<AroundSearchInfoBean.DataBeans> data = main.getData();
                                    mfakeList.addAll(data);
                                    // The count label shows the number of results; for example, 12
                                    // entries show "12".
                                    search_number.setText("" + data.size());
                                } else {
                                    search_number.setText("0");
                                    empty_container.setVisibility(View.VISIBLE);

                                }
                                // This runs after every response without an error, because
                                // mfakeList was changed in place and the adapter must redraw it.
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Log.e("flag", " 获取到数据error" + error.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e("flag", "请求列表错误" + e.getCause());
        }
    }



    private void initData() {

    }


    private void initView() {
        nice_spinner = findViewById(R.id.nice_spinner);
        empty_container = findViewById(R.id.empty_container);
        Intent intent = getIntent();
        String event = intent.getStringExtra("event");
        String pid = intent.getStringExtra("pid");
        String name = intent.getStringExtra("name");
        // When the intent carries an event extra, the event spinner is hidden. The event then
        // stays the one chosen by the event-list callback, which is the intent's pid if one was
        // given.
        if (event!= null){
            nice_spinner.setVisibility(View.GONE);
        }


        nice_spinner1 = findViewById(R.id.nice_spinner1);
        nice_spinner2 = findViewById(R.id.nice_spinner2);
        rv_searchlist = ((RecyclerView) findViewById(R.id.rv_searchlist));
        rl_back = ((RelativeLayout) findViewById(R.id.rl_back));

        eventName = ((TextView) findViewById(R.id.eventName));
        search_type = ((TextView) findViewById(R.id.search_type));
        et_name = ((EditText) findViewById(R.id.et_name));
        tv_search = ((TextView) findViewById(R.id.tv_search));
        search_dis = findViewById(R.id.search_dis);
        search_number = ((TextView) findViewById(R.id.search_number));

        mAdapter = new MapInfoAdapter(mfakeList, this);
        rv_searchlist.setAdapter(mAdapter);

        // Distance labels in spinner order. The first, 20 km, matches the default currentDis and
        // the label the event-list callback sets.
        List<String> dataset2 = new LinkedList<>(Arrays.asList("20公里", "2公里", "4公里", "5公里", "10公里"));
        List<String> dataset3 = new LinkedList<>(Arrays.asList("全部资源", "救援物资", "救援队伍", "救援专家", "避难场所", "物资储备库", "风险隐患", "防护目标"));

        nice_spinner1.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                takeKeyBoardBack();
                // The label at the picked position is mapped to a radius; for example, position 2,
                // "4公里", gives currentDis 4.0. A label not listed in the switch leaves currentDis
                // unchanged.
                switch (dataset2.get(position)) {
                    case "20公里":
                        currentDis = 20d;
                        break;
                    case "2公里":
                        currentDis = 2d;
                        break;
                    case "4公里":
                        currentDis = 4d;
                        break;
                    case "5公里":
                        currentDis = 5d;
                        break;
                    case "10公里":
                        currentDis = 10d;
                        break;
                }
                search_dis.setText(dataset2.get(position));

                if (!et_name.getText().toString().equals("")) {
                    refreshSearchList(currentEventId, currentDis, currentType, et_name.getText().toString());

                } else {
                    refreshSearchList(currentEventId, currentDis, currentType, "");

                }

            }

        });
        nice_spinner2.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                takeKeyBoardBack();

                // The type label is mapped to the code sent as type. "全部资源" gives an empty string,
                // meaning no type filter, and the other labels give "1" to "7" in list order; for
                // example, "救援专家" at position 3 gives "3".
                switch (dataset3.get(position)) {
                    case "全部资源":
                        currentType = "";
                        break;
                    case "救援物资":
                        currentType = "1";
                        break;
                    case "救援队伍":
                        currentType = "2";
                        break;
                    case "救援专家":
                        currentType = "3";
                        break;
                    case "避难场所":
                        currentType = "4";
                        break;
                    case "物资储备库":
                        currentType = "5";
                        break;
                    case "风险隐患":
                        currentType = "6";
                        break;
                    case "防护目标":
                        currentType = "7";
                        break;
                }
                search_type.setText(dataset3.get(position));
                // Changing the type clears the typed name, so the search that follows runs with an
                // empty name filter.
                et_name.setText("");
                if (!et_name.getText().toString().equals("")) {
                    refreshSearchList(currentEventId, currentDis, currentType, et_name.getText().toString());

                } else {
                    refreshSearchList(currentEventId, currentDis, currentType, "");

                }

            }


        });

        // The lists are attached after the listeners are set. The positions the listeners receive
        // index into these same two lists.
        nice_spinner1.attachDataSource(dataset2);
        nice_spinner2.attachDataSource(dataset3);
    }
    /**
     * 收起软键盘
     */
    public void takeKeyBoardBack() {
        // Hides the soft keyboard by passing the decor view's window token to the input method
        // manager. It runs before each search started from the button or any of the three
        // spinners.
        View view = Objects.requireNonNull(getWindow().peekDecorView());
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (view != null) {
            //隐藏软键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
