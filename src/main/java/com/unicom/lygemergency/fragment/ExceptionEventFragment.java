/*
 * Lists events of one status, taken from the "type" argument with "2" as default, in a
 * pull-to-refresh list, and opens a detail screen for a tapped row. onViewCreated reads the status
 * and calls initView, which sets up the list and adapter, installs the click and refresh
 * listeners, and then calls autoRefresh so the first load runs through the same refresh handler.
 * Each successful response replaces dataList's contents in place, and the adapter draws that same
 * list.
 */
package com.unicom.lygemergency.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.ExceptionEventDetailActivity;
import com.unicom.lygemergency.adapter.ExceptionEventAdapter;
import com.unicom.lygemergency.bean.EventListNewBean;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class ExceptionEventFragment extends Fragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter and read by position in the click listener; it is cleared and
     * refilled in place, never reassigned.
     */
    private List<EventListNewBean.DataBeans> dataList = new ArrayList<>();
    private ExceptionEventAdapter adapter;
    /**
     * Sent as eventStatus in the list query and passed on to the detail screen.
     */
    private String statusType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exception_event,container,false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取上一级页面传过来的类型
        statusType = getArguments().getString("type","2");
        //初始化界面
        initView(view);
    }

    /**
     * Stores the status under "type", which onViewCreated reads back.
     */
    public static ExceptionEventFragment newInstance(String type){
        Bundle bundle = new Bundle();
        bundle.putString("type",type);
        ExceptionEventFragment fragment = new ExceptionEventFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initData() {
    }

    public void initView(View view) {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerview);
        //初始化recyclerview
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.meeting_item_divider_bg));
        recyclerView.addItemDecoration(dividerItemDecoration);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        adapter = new ExceptionEventAdapter(R.layout.recycler_item_exception_event, dataList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes dataList directly, the list the adapter draws; the row's pid
                // becomes eventId and its title eventName in the Intent, with this fragment's
                // status as eventStatus.
                String eventId = dataList.get(position)
                        .getPid();
                String eventName = dataList.get(position)
                        .getTitle();
                Intent intent = new Intent(getActivity(), ExceptionEventDetailActivity.class);
                intent.putExtra("eventId",eventId);
                intent.putExtra("eventName",eventName);
                intent.putExtra("eventStatus",statusType);
                startActivity(intent);
            }
        });
        // 刷新组件
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新的时候请求网络
                String userToken = SPUtil.getSPInstance(getActivity()).getString("access_token");
                userToken ="Bearer "+userToken;
                // Every query value is in the URL, which is why the parameter argument below is
                // null; the status is appended as the last value.
                String url ="https://emergency-api.example/gxyz_api/instruction/api/icrDuplexEvent/page?page=1&limit=20000&isEmergency=0&eventStatus="+statusType;
                HttpRequest.GET(getActivity(), url,
                        new Parameter().add("Authorization", userToken), null, new BeanResponseListener<EventListNewBean>() {
                            @Override
                            public void onResponse(EventListNewBean main, Exception error) {
                                // Called before any checks so the refresh indicator stops on
                                // success and on failure alike.
                                refreshlayout.finishRefresh();
                                if(error==null){
                                    if(main!=null){
                                        //成功获取数据
                                        if(main.getData()!=null){
                                            List<EventListNewBean.DataBeans> data = main.getData();
                                            dataList.clear();
                                            dataList.addAll(data);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }else{
                                    Log.e("flag"," 获取到数据error"+error.getMessage());
                                }
                            }
                        });
            }
        });
        // Comes after the listener is installed, since autoRefresh starts the first load through
        // onRefresh.
        smartRefreshLayout.autoRefresh();
    }

}
