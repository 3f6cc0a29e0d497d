/*
 * Shows a searchable list of events, requested with eventStatus 0 and filtered by year and by name
 * keyword. mList is shared with an adapter created once. Each response clears and refills mList in
 * place and then notifies the adapter. Three inputs lead to initData: the year picker sends the
 * chosen year with an empty keyword, the search button sends the current year text with the typed
 * keyword, and pull-to-refresh sends both empty. Before opening the picker or searching, the soft
 * keyboard is hidden. initEventListData requests events with eventStatus 1 and posts a
 * StateBusBean("0") on EventBus.
 */
package com.unicom.lygemergency.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.PeaceEndAdapter;
import com.unicom.lygemergency.bean.EventListNewBean;
import com.unicom.lygemergency.busbean.StateBusBean;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class PeaceEndFragment extends Fragment {
    private RecyclerView rv_peace_end;
    private PeaceEndAdapter mAdapter;
    /**
     * The adapter holds this same list, so it must be changed in place and never reassigned, or
     * the adapter would keep showing the old list.
     */
    private List<EventListNewBean.DataBeans> mList = new ArrayList<>();
    private TextView tv_time, tv_search;
    private EditText et_keyword;
    private RelativeLayout empty_container;
    private SwipeRefreshLayout swip_peace;
    /**
     * Bound to the main looper so the delayed stop of the refresh spinner runs on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_peace_end, container, false);
        rv_peace_end = view.findViewById(R.id.rv_peace_end);
        tv_time = view.findViewById(R.id.tv_time);
        et_keyword = view.findViewById(R.id.et_keyword);
        tv_search = view.findViewById(R.id.tv_search);
        swip_peace = view.findViewById(R.id.swip_peace);
        empty_container = view.findViewById(R.id.empty_container);
        // Created before the first request so the response callback can notify it.
        mAdapter = new PeaceEndAdapter(mList, getContext());
        rv_peace_end.setAdapter(mAdapter);

        // First load with no year and no keyword.
        initData("", "");
        initClick();
        return view;
    }

    private void initClick() {
        tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeKeyBoardBack();
                List<String> strings;
                strings = new ArrayList<>();
                // Builds ten years, 2020 to 2029. The picker index maps straight to them: options1
                // 0 gives "2020", and 9 gives "2029".
                for (int i = 0; i < 10; i++) {
                    strings.add(String.valueOf(2020 + i));
                }
                OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tc;
                        tc = strings.get(options1).toString();
                        Log.e("Flag", " tc==" + tc);
                        tv_time.setText(tc);
                        // Picking a year searches with an empty keyword, even though the keyword
                        // box keeps its text.
                        initData(tc, "");

                    }

                }).setOutSideCancelable(true).setCancelColor(Color.BLACK)
                        .setSubmitColor(Color.BLUE).setDividerColor(Color.GRAY).setTextColorCenter(Color.BLUE)
                        .setTitleSize(18).setTitleText("选择时间").build();//创建对象

                pvOptions.setPicker(strings);
                pvOptions.show();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeKeyBoardBack();
                Log.e("flag", "点击搜索，开始搜索" + et_keyword.getText().toString());
                // The date sent is whatever tv_time shows at that moment, which is the picked year
                // once one has been chosen.
                initData(tv_time.getText().toString(), et_keyword.getText().toString());
            }
        });

        // 设置下拉刷新监听器
        swip_peace.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新事件方法，重新进行数据初始化
                initData("", "");
                //一秒后停止刷新，进度条不再转圈
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner stops after a fixed 1000 ms, whether or not the refresh
                        // response has arrived.
                        swip_peace.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }
       // 从接口中获取数据,初始化数据


        /**
         * 加载事件列表
         */
        private void initData ( String data, String keyword){
            String token = SPUtil.getSPInstance(getActivity()).getString("access_token");
            String accessToken = "Bearer " + token;
            try {
                // Empty date and keyword are still sent as parameters, alongside a fixed
                // eventStatus of 0.
                HttpRequest.GET(getActivity(), "https://api.emergency.example/gxyz_api/instruction/api/app/eventList", new Parameter().add("Authorization", accessToken),
                        new Parameter().add("eventStatus", 0)
                                .add("date", data)
                                .add("eventName", keyword),
                        new BeanResponseListener<EventListNewBean>() {
                            @Override
                            public void onResponse(EventListNewBean main, Exception error) {

                            if (error == null) {
                                String data = main.toString();
                                if (data != null) {
                                    Log.e("flag", " 获取到数据" + data);
                                    List<EventListNewBean.DataBeans> list = main.getData();
                                    // The list is cleared before the null check, so a response
                                    // without data empties the list and shows the placeholder.
                                    mList.clear();
                                    if (list != null) {
                                        // A non-null list hides the placeholder, even when it has
                                        // no items.
                                        empty_container.setVisibility(View.GONE);
                                        for (int i = 0; i < main.getData().size(); i++) {
                                            mList.add(list.get(i));
                                        }
                                    } else {
                                        empty_container.setVisibility(View.VISIBLE);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // On failure mList is not touched, so the previous results stay
                                // visible.
                                Log.e("flag", " 获取到数据error" + error.getMessage());
                            }
                        }});
            } catch (Exception e) {
                // This catch only covers exceptions thrown while starting the request. Request
                // failures arrive as the error argument of the callback.
                Log.e("flag", "请求列表错误" + e.getCause());
            }
        }


        /**
         * 加载进行中的事件列表
         */
        private void initEventListData () {
            // A StateBusBean("0") is posted before the request. It is posted again only if the
            // response holds at least one event.
            EventBus.getDefault().post(new StateBusBean("0"));
            String token = SPUtil.getSPInstance(getActivity()).getString("access_token");
            String accessToken = "Bearer " + token;
            try {
                // Requests events with eventStatus 1, with no date or keyword.
                HttpRequest.GET(getActivity(), "https://api.emergency.example/gxyz_api/instruction/api/app/eventList", new Parameter().add("Authorization", accessToken),
                        new Parameter().add("eventStatus", 1),
                        new BeanResponseListener<EventListNewBean>() {
                            @Override
                            public void onResponse(EventListNewBean main, Exception error) {
                            if (error == null) {
                                String data = main.toString();
                                if (data != null) {
                                    Log.e("flag", " 获取到数据" + data);
                                    List<EventListNewBean.DataBeans> list = main.getData();
                                    if (list != null && main.getData().size() > 0) {
                                        EventBus.getDefault().post(new StateBusBean("0"));
                                    }
                                }
                            } else {
                                Log.e("flag", " 获取到数据error" + error.getMessage());
                            }
                        }});
            } catch (Exception e) {
                Log.e("flag", "请求列表错误" + e.getCause());
            }
        }


        /**
         * 隐藏软件盘
         */
        public void takeKeyBoardBack () {
            //隐藏软键盘
            View view = Objects.requireNonNull(getActivity().getWindow().peekDecorView());
            InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));

            if (view != null) {
                // Uses the decor view's window token so the keyboard closes whichever field has
                // focus. Flag 0 requests no special hide behaviour.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        }
    }
