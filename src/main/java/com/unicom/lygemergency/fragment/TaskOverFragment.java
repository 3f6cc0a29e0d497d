/*
 * Shows the finished missions of one event, meaning those whose missionStatus is "2". onCreateView
 * builds the list view over taskOverEntities and then calls initData. initData fetches every
 * mission of the event named by the host activity's "id" intent extra, filters the response into
 * that list and refreshes the adapter. onResume calls initData again, so the first display sends
 * the request twice and each return to the foreground rebuilds the list.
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
import com.unicom.lygemergency.adapter.TaskManagerOverAdapter;
import com.unicom.lygemergency.bean.TaskManagerListBean;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskOverFragment extends Fragment {
    private RecyclerView rv_over;
    private TaskManagerOverAdapter mOverAdapter;
    private RelativeLayout over_contianer;
    private RelativeLayout empty_container;
    /**
     * Handed to the adapter once in onCreateView; initData clears and refills this same list
     * rather than replacing it.
     */
    List<TaskManagerListBean.DataBeans> taskOverEntities = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_over, container, false);
        rv_over=view.findViewById(R.id.rv_over);
        over_contianer=view.findViewById(R.id.over_contianer);
        empty_container=view.findViewById(R.id.empty_container);
        mOverAdapter=new TaskManagerOverAdapter(taskOverEntities,getActivity());
        rv_over.setAdapter(mOverAdapter);
        initData();
        return view;
    }

    private void initData() {
        // The id is read from the activity intent on every call instead of being cached.
        String id=getActivity().getIntent().getStringExtra("id");
        Log.e("flag","获取到事件id "+id);
        // The stored access token goes into the Authorization header with a "Bearer " prefix, and
        // the event id is sent as the eventId request parameter.
        String token = SPUtil.getSPInstance(getActivity()).getString("access_token");
        String auth = "Bearer " + token;
        HttpRequest.GET(getActivity(), "https://emergency-api.example/gxyz_api/instruction/api/icrEventMission/page",new Parameter().add("Authorization", auth), new Parameter().add("eventId",id),new
                BeanResponseListener<TaskManagerListBean>() {
            @Override
            public void onResponse(TaskManagerListBean main, Exception error) {
                if (error == null) {
                    // Clearing first means each successful response replaces the earlier rows
                    // instead of appending to them.
                    taskOverEntities.clear();
                    String datas=main.toString();
                    if (datas!=null){
                        List<TaskManagerListBean.DataBeans> dataBeans=main.getData();
                        if (dataBeans!=null){
                            empty_container.setVisibility(View.GONE);
                            // Example: statuses "0", "2", "2" keep two entries and leave the empty
                            // view hidden. Statuses "0", "1" keep none, so the size check below
                            // makes it visible again.
                            for (int i=0;i<dataBeans.size();i++){//missionStatus状态  0进行中 1待处理 2已完成
                                if (dataBeans.get(i).getMissionStatus().equals("2")){
                                    taskOverEntities.add(dataBeans.get(i));
                                }
                            }
                            if (taskOverEntities.size()==0){
                                empty_container.setVisibility(View.VISIBLE);
                            }
                            mOverAdapter.notifyDataSetChanged();
                        }else {
                            // A null data list shows the empty view, and the notify redraws the
                            // list already cleared above.
                            empty_container.setVisibility(View.VISIBLE);
                            mOverAdapter.notifyDataSetChanged();
                        }

                    }else {
                        Log.e("flag","数据异常"+error);
                    }



                } else {
                    // On a failed request the rows and the empty view stay as they were, and only
                    // a log entry is written.
                    Log.e("flag"," 获取到数据error"+error.getMessage());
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
