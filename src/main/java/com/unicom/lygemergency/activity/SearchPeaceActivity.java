/*
 * Shows emergency resources around a chosen event and lets the user narrow them by distance,
 * resource type and name, with all filtering done by the materialList request on the server. Three
 * fields, currentEventId, currentDis and currentType, hold the active filters. Each filter control
 * updates one of them and then calls refreshSearchList with all three plus the name box text; the
 * response replaces mfakeList and the result count. The starting event comes from the intent's pid
 * and name extras, read in initDetaiInfo. initView must run before initDetaiInfo, because the
 * first response writes to the adapter and text views that initView creates.
 */
package com.unicom.lygemergency.activity;

import android.content.Context;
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

public class SearchPeaceActivity extends AppCompatActivity {

    private RecyclerView rv_searchlist;
    /**
     * Shared with MapInfoAdapter; each successful response clears and refills it in place.
     */
    private List<AroundSearchInfoBean.DataBeans> mfakeList = new ArrayList<>();
    private MapInfoAdapter mAdapter;
    private NiceSpinner nice_spinner,nice_spinner1,nice_spinner2;
    private RelativeLayout rl_back,empty_container;
    private TextView eventName,search_type,search_dis,search_number;
    private EditText et_name;
    /**
     * Active filters, resent with every request; currentType is empty when all resource types are
     * wanted.
     */
    private  String currentType,currentEventId;
    private TextView tv_search;
    /**
     * Distance in kilometres, matching the spinner labels; it starts at 20.0 to match the first
     * distance entry.
     */
    private Double currentDis;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_searchpeace_list);
        initHeader();
        // The views and the adapter must exist before initDetaiInfo fires the first request.
        initView();
        initClick();
        initDetaiInfo();
        initData();
    }

    private void initDetaiInfo() {
        Intent intent = getIntent();
        intent.getStringExtra("event");
        String pid = intent.getStringExtra("pid");
        String name = intent.getStringExtra("name");
        intent.getStringExtra("state");

        // The first request uses the default filters of 20 km, all types and no name. The fields
        // are set to the same values right after, so later filter changes start from them.
        refreshSearchList(pid,20.0,"","");
        currentEventId = pid;
        currentType = "";
        currentDis =20.0;
        eventName.setText(name);
        search_dis.setText("20公里");
        search_type.setText("全部资源");

    }

    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
    }

    private void initClick() {
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard, then reruns the search with the current event, distance and
                // type plus the typed name; an empty box sends an empty name.
                takeKeyBoardBack();
                String s = et_name.getText().toString();
                if (!et_name.getText().toString().equals("")){
                    refreshSearchList(currentEventId,currentDis,currentType,et_name.getText().toString());
                }else{
                    refreshSearchList(currentEventId,currentDis,currentType,"");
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

    /**
     * Fetches events with the given eventStatus, and only flag 0 is acted on. With at least one
     * event it resets the filters to their defaults, searches the intent's pid if one is present
     * or else the first event, and fills the event spinner. With no events it shows a message in
     * the title and hides the type label.
     */
    private void initEventList(int flag) {
        String access_token = SPUtil.getSPInstance(this).getString("access_token");
        String header = "Bearer " + access_token;
        try {
            HttpRequest.GET(this, "https://emergency-api.example/gxyz_api/instruction/api/app/eventList",
                    new Parameter()
                            .add("Authorization", header),
                    new Parameter()
                            .add("eventStatus", (flag) + ""),
                    new BeanResponseListener<EventListNewBean>() {
                        @Override
                        public void onResponse(EventListNewBean main, Exception error) {
                            if (error == null) {
                                String temp = main.toString();
                                if (temp != null) {
                                    Log.e("flag", " 获取到数据" + temp);

                                    List<EventListNewBean.DataBeans> data = main.getData();
                                    if (flag == 0) {
                                        if (data.size() > 0) {
                                            currentEventId = data.get(0).getPid();
                                            currentType = "";
                                            currentDis =20.0;
                                            eventName.setText(data.get(0).getTitle());
                                            search_dis.setText("20公里");
                                            search_type.setText("全部资源");
                                            // The intent's event, when given, overrides the first
                                            // listed event, both for the search and for the shown
                                            // title.
                                            String pid = getIntent().getStringExtra("pid");
                                            String name = getIntent().getStringExtra("name");
                                            if (pid != null){
                                                currentEventId = pid;
                                                refreshSearchList(pid,20.0,"","");
                                            }else {
                                                refreshSearchList(data.get(0).getPid(),20.0,"","");
                                            }
                                            if (name !=null){
                                                eventName.setText(name);
                                            }
                                            initEventSpinner(data);
                                        } else {
                                            eventName.setText("贵单位现在暂无处置中的事件");
                                            search_type.setVisibility(View.GONE);
                                        }

                                    }
                                }
                            } else {
                                Log.e("flag", " 获取到数据error" + error.getMessage());
                            }
                        }
                    }
            );
        } catch (Exception e) {
            // Only exceptions thrown while starting the request land here; response errors are
            // logged in onResponse instead.
            Log.e("flag", "请求列表错误" + e.getCause());
        }
    }

    /**
     * Fills the event spinner with titles in the same order as data, so a selected position
     * indexes straight back into data for its pid.
     */
    private void initEventSpinner(List<EventListNewBean.DataBeans> data) {
        List<String> dataset=new ArrayList<>();
        for (int i = 0; i <data.size() ; i++) {
            dataset.add(data.get(i).getTitle());

        }
        nice_spinner.attachDataSource(dataset);
        nice_spinner.setTextSize(10f);
        nice_spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                takeKeyBoardBack();
                currentEventId = data.get(position).getPid();
                eventName.setText(data.get(position).getTitle());
                // An event passed in by the intent takes precedence over the selection
                String pid = getIntent().getStringExtra("pid");
                String name = getIntent().getStringExtra("name");
                // So while a pid extra is present, every selection still searches that event.
                if (pid != null){
                    currentEventId = pid;
                }
                if (name !=null){
                    eventName.setText(name);
                }
                if (!et_name.getText().toString().equals("")){
                    refreshSearchList(currentEventId,currentDis,currentType,et_name.getText().toString());
                }else{
                    refreshSearchList(currentEventId,currentDis,currentType,"");
                }
            }
        });
    }
    /**
     * Requests resources for an event within dis, optionally filtered by type code and name, and
     * every parameter is sent even when empty. On success the list and count are replaced: a null
     * data field shows the empty view and a count of 0. On error the previous results stay as they
     * were.
     */
    private void refreshSearchList(String eventid,double dis, String type, String name) {
        String access_token = SPUtil.getSPInstance(this).getString("access_token");
        String header = "Bearer " + access_token;
        try {
            HttpRequest.GET(this, "https://emergency-api.example/gxyz_api/instruction/api/app/materialList",
                    new Parameter()
                            .add("Authorization", header),
                    new Parameter()
                            .add("eventId", eventid)
                            .add("distance", dis)
                            .add("type",type)
                            .add("name",name),
                    new BeanResponseListener<AroundSearchInfoBean>() {
                        @Override
                        public void onResponse(AroundSearchInfoBean main, Exception error) {
                            if (error == null) {
                                mfakeList.clear();
                                if (main.getData()!=null){
                                    // A non-null list hides the empty view whatever its size, and
                                    // the count is its item count; for example, 12 items show 12.
                                    empty_container.setVisibility(View.GONE);
                                    List<AroundSearchInfoBean.DataBeans> data = main.getData();
                                    mfakeList.addAll(data);
                                    search_number.setText(data.size()+"");
                                }else{
                                    search_number.setText("0");
                                    empty_container.setVisibility(View.VISIBLE);
                                }

                                mAdapter.notifyDataSetChanged();
                            } else {
                                Log.e("flag", " 获取到数据error" + error.getMessage());
                            }
                        }
                    }
            );
        } catch (Exception e) {
            Log.e("flag", "请求列表错误" + e.getCause());
        }
    }
    private void initData() {
    }

    private void initView() {
        nice_spinner = (NiceSpinner) findViewById(R.id.nice_spinner);
        empty_container = (RelativeLayout) findViewById(R.id.empty_container);
        nice_spinner1= (NiceSpinner) findViewById(R.id.nice_spinner1);
        nice_spinner2= (NiceSpinner) findViewById(R.id.nice_spinner2);
        rv_searchlist = (RecyclerView) findViewById(R.id.rv_searchlist);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        eventName = (TextView) findViewById(R.id.eventName);
        search_type = (TextView) findViewById(R.id.search_type);
        et_name = (EditText) findViewById(R.id.et_name);
        tv_search = (TextView) findViewById(R.id.tv_search);
        search_dis = (TextView) findViewById(R.id.search_dis);
        search_number = (TextView) findViewById(R.id.search_number);
        mAdapter = new MapInfoAdapter(mfakeList, this);
        rv_searchlist.setAdapter(mAdapter);
        // Distance labels; the first is the 20 km default, so index 0 matches the starting state.
        List<String> dataset2 = new LinkedList<>(Arrays.asList("20公里","2公里","4公里","5公里","10公里"));
        // Type labels; the first means all types and maps to an empty code, and the rest map to
        // codes 1 to 7 in list order.
        List<String> dataset3 = new LinkedList<>(Arrays.asList(
                "全部资源","救援物资","救援队伍","救援专家","避难场所","物资储备库","风险隐患","防护目标"));
        nice_spinner1.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                takeKeyBoardBack();
                String  temp;
                // The position indexes dataset2, the list attached to this spinner; for example,
                // position 1 gives the 2 km label and sets currentDis to 2.0.
                temp = dataset2.get(position);
                // Every label has a case; a label without one would leave currentDis unchanged.
                switch (temp){
                    case "20公里":
                        currentDis = 20.0;
                        break;
                    case "10公里":
                        currentDis = 10.0;
                        break;
                    case "2公里":
                        currentDis = 2.0;
                        break;
                    case "4公里":
                        currentDis =4.0;
                        break;
                    case "5公里":
                        currentDis =5.0;
                }
                search_dis.setText(dataset2.get(position));
                if (!et_name.getText().toString().equals("")){
                    refreshSearchList(currentEventId,currentDis,currentType,et_name.getText().toString());
                }else{
                    refreshSearchList(currentEventId,currentDis,currentType,"");

                }
            }

        });
        nice_spinner2.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                takeKeyBoardBack();
                String  temp;
                // For example, position 3 selects the fourth label, which maps to type code 3.
                temp = dataset3.get(position);
                switch (temp){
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
                // Clearing the name box means the check below always takes the empty-name branch,
                // so a type change searches without a name.
                et_name.setText("");
                if (!et_name.getText().toString().equals("")){
                    refreshSearchList(currentEventId,currentDis,currentType,et_name.getText().toString());
                }else {
                    refreshSearchList(currentEventId,currentDis,currentType,"");
                }
            }
        });

        // The dropdowns are filled from the same lists the listeners index into, so positions line
        // up.
        nice_spinner1.attachDataSource(dataset2);
        nice_spinner2.attachDataSource(dataset3);
    }

    // Hides the soft keyboard
    public void takeKeyBoardBack() {
        // Uses the decor view's window token to ask InputMethodManager to hide the soft keyboard,
        // with no flags.
        View view = Objects.requireNonNull(getWindow().peekDecorView());
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
