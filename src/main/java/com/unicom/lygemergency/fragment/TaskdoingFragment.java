/*
 * Shows the in-progress missions of one event, those whose missionStatus is "0", using the same
 * mission list request as the finished-task screen. onCreateView reads the event id from the
 * activity intent once and caches it in mEventid. initData sends that id with the stored access
 * token, filters the response into taskOverEntities and toggles empty_container. initData runs
 * from onCreateView and again from every onResume, so the first display sends the request twice
 * and each later return to the foreground refreshes the list.
 */
package com.unicom.lygemergency.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.TaskManagerDoingAdapter;
import com.unicom.lygemergency.bean.TaskManagerListBean;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskdoingFragment extends Fragment {
    private RecyclerView rv_doing;
    private RelativeLayout task_container;
    private RelativeLayout empty_container;
    private TaskManagerDoingAdapter mOverAdapter;
    /**
     * Shared with the adapter; each response that arrives without error clears and refills it in
     * place.
     */
    List<TaskManagerListBean.DataBeans> taskOverEntities = new ArrayList<>();
    /**
     * Set once in onCreateView so later refreshes from onResume reuse the id without reading the
     * intent again.
     */
    private String mEventid="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_taskdoing, container, false);
        rv_doing=view.findViewById(R.id.rv_doing);
        task_container=view.findViewById(R.id.task_container);
        empty_container=view.findViewById(R.id.empty_container);
        mOverAdapter=new TaskManagerDoingAdapter(taskOverEntities,getActivity());
        rv_doing.setAdapter(mOverAdapter);
        String id=getActivity().getIntent().getStringExtra("id");
        mEventid=id;
        initData();
        return view;
    }

    private void initData() {
        Log.e("flag","获取到事件id ");
        String token = SPUtil.getSPInstance(getActivity()).getString("access_token");
        // Token from shared preferences, prefixed with "Bearer " for the Authorization header.
        String auth = "Bearer " + token;
        HttpRequest.GET(getActivity(), "https://emergency-api.example/gxyz_api/instruction/api/icrEventMission/page",new Parameter().add("Authorization", auth), new Parameter().add("eventId",mEventid) ,new
                BeanResponseListener<TaskManagerListBean>() {
                    @Override
                    public void onResponse(TaskManagerListBean main, Exception error) {
                        if (error == null) {
                            String datas=main.toString();
                            if (datas!=null){
                                List<TaskManagerListBean.DataBeans> dataBeans=main.getData();
                                // The clear runs only after a response arrives without error, so a
                                // failed request never empties the list.
                                taskOverEntities.clear();
                                if (dataBeans!=null){
                                    // Hidden first, then made visible again below only if
                                    // filtering leaves nothing.
                                    empty_container.setVisibility(View.GONE);
                                    for (int i=0;i<dataBeans.size();i++){
                                        // Example: statuses "0", "1", "2" keep one entry. Statuses
                                        // "1", "2" keep none, so the empty view is made visible.
                                        if (dataBeans.get(i).getMissionStatus().equals("0")){//missionStatus状态  0进行中 1待处理 2已完成
                                            taskOverEntities.add(dataBeans.get(i));
                                        }
                                    }
                                    if (taskOverEntities.size()<=0){
                                        empty_container.setVisibility(View.VISIBLE);
                                    }
                                    mOverAdapter.notifyDataSetChanged();
                                }else {
                                    // A null data list shows the empty view, and the notify
                                    // redraws the list that was just cleared.
                                    empty_container.setVisibility(View.VISIBLE);
                                    mOverAdapter.notifyDataSetChanged();
                                }


                            }else {
                                Log.e("flag","数据异常"+error);
                                empty_container.setVisibility(View.VISIBLE);
                            }

                        } else {
                            Log.e("flag"," 获取到数据error"+error.getMessage());
                            // On an error the old rows stay in taskOverEntities, and only the
                            // empty view is switched on.
                            empty_container.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    //重新获取数据
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
