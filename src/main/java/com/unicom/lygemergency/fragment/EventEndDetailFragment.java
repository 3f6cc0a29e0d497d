/*
 * Shows one of three lists about an event in a single RecyclerView, chosen by the type argument
 * that newInstance puts in the fragment's Bundle. onCreateView inflates the layout, finds the list
 * and the empty placeholder, then calls initData. initData reads eventId from the host activity's
 * Intent and starts one GET request: the event record for news, its missions for task, or its
 * handling history for back. Each request sends the stored access token as a Bearer Authorization
 * header. On success the callback refills that mode's list and attaches a fresh adapter with a
 * vertical LinearLayoutManager; request errors are only logged.
 */
package com.unicom.lygemergency.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.MyTaskDetailActivity;
import com.unicom.lygemergency.adapter.EventLineAdapter;
import com.unicom.lygemergency.adapter.EventRecordAdapter;
import com.unicom.lygemergency.adapter.MyTaskEndAdapter;
import com.unicom.lygemergency.bean.EventBackBean;
import com.unicom.lygemergency.bean.EventHomeDetaiBean;
import com.unicom.lygemergency.bean.MyTaskListBean;
import com.unicom.lygemergency.entity.EventLineEntity;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class EventEndDetailFragment extends Fragment {
    /**
     * The only list view. Whichever loader answers sets its layout manager and adapter, so one
     * fragment instance shows the rows of one mode.
     */
    private RecyclerView rv_endinfo;
    private EventLineAdapter mEventLineAdapter;
    /**
     * Placeholder that the task loader makes visible when its response has no data list.
     */
    private RelativeLayout empty_container;
    /**
     * Cleared before each reload fills in the seven rows.
     */
    List<EventLineEntity> eventLineEntities = new ArrayList<>();//总
    /**
     * Adapter and backing list for task mode. The item click listener also reads mList, so click
     * positions index into it.
     */
    private MyTaskEndAdapter mMyTaskEndAdapter;
    private List<MyTaskListBean.DataBeans> mList = new ArrayList<>();
    /**
     * Adapter and backing list for back mode, which hold the handling-history records.
     */
    private EventRecordAdapter mRecordAdapter;
    private List<EventBackBean.DataBeans> mRecordList = new ArrayList<>();


    /**
     * @param flage  news 表示事件详情
     *               task 表示 事件下面的任务
     *               back 表示 事件下面的回放截图录屏
     */
    public static EventEndDetailFragment newInstance(String flage,String id) {
        // Stores the mode under "type" and the id under "id". initData reads only "type" from here
        // and takes the event id from the "eventId" extra of the activity's Intent.
        Bundle args = new Bundle();
        args.putString("type", flage);
        args.putString("id", (id));
        EventEndDetailFragment fragment = new EventEndDetailFragment();
        fragment.setArguments(args);
        return fragment;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_event_end_detail, container, false);
        rv_endinfo = inflate.findViewById(R.id.rv_endinfo);
        empty_container = inflate.findViewById(R.id.empty_container);
        // Runs only after both views are found, because the asynchronous callbacks write into
        // rv_endinfo and may show empty_container.
        initData();


        return inflate;
    }

    private void initData() {
        // Requires arguments set through newInstance. A type other than news, task or back matches
        // no case, so nothing is loaded and the list stays empty.
        String type = getArguments().getString("type");
        switch (type) {
            case "news":
                // All three modes read the same "eventId" Intent extra, so the host activity must
                // supply it.
                String businessId = getActivity().getIntent().getStringExtra("eventId");
                initDatailData(businessId);
                break;
            case "task":
                String businessId1 = getActivity().getIntent().getStringExtra("eventId");
                initTaskInfo(businessId1);
                break;
            case "back":
                String eventId = getActivity().getIntent().getStringExtra("eventId");
                Log.e("flag","事件回放id"+eventId);
                initBackData(eventId);
                break;
        }

    }

    private void initBackData(String eventId) {
        // Reads the saved access_token and prefixes "Bearer " to it to form the Authorization
        // header value sent with the request.
        String token = SPUtil.getSPInstance(getActivity()).getString("access_token");
        String newToken = "Bearer " + token;
        // The first Parameter holds the request headers and the second holds the query parameters:
        // the event id and type set to "1".
        HttpRequest.GET(getActivity(), "https://api.emergency.example/gxyz_api/instruction/api/icrHandlingHistory/page",
                new Parameter().add("Authorization", newToken),
                new Parameter()
                        .add("eventId", eventId)
                        .add("type","1"),
                new BeanResponseListener<EventBackBean>() {
                    @Override
                    public void onResponse(EventBackBean main, Exception error) {
                        // On error only the message is logged, and the list and any adapter from
                        // an earlier response stay as they were.
                        if (error == null) {
                            List<EventBackBean.DataBeans> data
                                    = main.getData();
                            // A null data list leaves the view unchanged and, unlike task mode,
                            // does not show the empty placeholder.
                            if (data != null) {
                                Log.e("flag", "获取到了回放信息" + data.toString());
                                // Replaces the existing records with the loaded ones.
                                mRecordList.clear();
                                mRecordList.addAll(data);
                                // 设置线型布局管理器
                                mRecordAdapter = new EventRecordAdapter(mRecordList, getActivity());
                                RecyclerView.LayoutManager linearLineManagerend = new LinearLayoutManager(getActivity());
                                rv_endinfo.setLayoutManager(linearLineManagerend);
                                rv_endinfo.setAdapter(mRecordAdapter);
                            } else {
                                Log.e("flag", "没有回放信息");
                            }
                        } else {

                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                });
    }

    /**
     * 任务
     */
    private void initTaskInfo(String bid) {
        String token = SPUtil.getSPInstance(getActivity()).getString("access_token");
        String newToken = "Bearer " + token;
        // Loads the event's missions with the same Bearer header as the other loaders and eventId
        // as the only query parameter.
        HttpRequest.GET(getActivity(), "https://api.emergency.example/gxyz_api/instruction/api/icrEventMission/page/app",
                new Parameter().add("Authorization", newToken),
                new Parameter().add("eventId", bid)
                ,
                new BeanResponseListener<MyTaskListBean>() {
                    @Override
                    public void onResponse(MyTaskListBean main, Exception error) {
                        if (error == null) {
                            List<MyTaskListBean.DataBeans> data = main.getData();
                            if (data != null) {
                                // Replaces the existing tasks with the loaded ones.
                                mList.clear();
                                mList.addAll(data);
                                // 设置线型布局管理器
                                mMyTaskEndAdapter = new MyTaskEndAdapter(mList, getActivity());
                                RecyclerView.LayoutManager linearLineManagerend = new LinearLayoutManager(getActivity());
                                rv_endinfo.setLayoutManager(linearLineManagerend);
                                rv_endinfo.setAdapter(mMyTaskEndAdapter);
                                // Registered on the new adapter after setAdapter. position indexes
                                // mList, which holds exactly the rows just added.
                                mMyTaskEndAdapter.setOnItemClickListener(new MyTaskEndAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        //跳转任务详情
                                        Intent intent = new Intent(getActivity(),
                                                MyTaskDetailActivity.class);
                                        // Opens the task detail screen with the mission's pid as
                                        // "id" and a fixed "flag" of "0".
                                        intent.putExtra("id", mList.get(position).getPid());
                                        intent.putExtra("flag", "0");
                                        startActivity(intent);

                                    }
                                });
                            } else {

                                Log.e("flag", "没有任务");
                                // Shows the placeholder when this fragment's type is task and
                                // hides it otherwise. The list keeps any earlier adapter.
                                if (getArguments().getString("type").equals("task")){
                                    empty_container.setVisibility(View.VISIBLE);
                                }else {
                                    empty_container.setVisibility(View.GONE);
                                }
                            }
                        } else {

                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                });
    }

    /**
     * 事件详情
     */
    private void initDatailData(String bid) {
        // Logs the id, then fetches one event record by that id and turns it into seven label
        // rows.
        Log.e("flag", "灾情详情id" + bid);

        String token = SPUtil.getSPInstance(getActivity()).getString("access_token");
        String newToken = "Bearer " + token;
        HttpRequest.GET(getActivity(), "https://api.emergency.example/gxyz_api/instruction/api/icrEvent/get",
                new Parameter().add("Authorization", newToken),
                new Parameter().add("id", bid)

                ,
                new BeanResponseListener<EventHomeDetaiBean>() {
                    @Override
                    public void onResponse(EventHomeDetaiBean main, Exception error) {
                        if (error == null) {
                            String mainc = main.toString();
                            if (mainc != null) {
                                EventHomeDetaiBean.DataBeans data = main.getData();
                                // Without a data object only a log line is written, and the list
                                // keeps its earlier contents.
                                if (data != null) {
                                    eventLineEntities.clear();
                                    // Builds exactly seven rows in a fixed order: happened date,
                                    // type code text, response level, reporting organisation,
                                    // reporter name, address detail and description. The row
                                    // position i picks which field goes into totaltext.
                                    for (int i = 0; i < 7; i++) {
                                        EventLineEntity eventLineEntity = new EventLineEntity();
                                        // Every row also carries the event's pid, title and
                                        // status, so the adapter can read them from any row.
                                        eventLineEntity.setPid(data.getPid());
                                        eventLineEntity.setEventName(data.getTitle());
                                        eventLineEntity.setEventType(data.getEventStatus());
                                        switch (i) {
                                            case 0:
                                                eventLineEntity.setTotaltext(data.getHappenedDate());
                                                break;
                                            case 1:
                                                eventLineEntity.setTotaltext(data.getTypeCodeStr());
                                                break;
                                            case 2:
                                                // A null response level, and on the next check an
                                                // empty one, both skip parsing and set the no-level
                                                // text.
                                                if (data.getResponseLevel() == null){
                                                    eventLineEntity.setTotaltext("暂无响应等级");
                                                    break;
                                                }
                                                if (data.getResponseLevel().equals("")){
                                                    eventLineEntity.setTotaltext("暂无响应等级");
                                                  break;
                                                }
                                                // Expects a decimal integer string, since
                                                // Integer.valueOf throws NumberFormatException
                                                // otherwise. The shown level is the stored value
                                                // plus one, so "0" shows as 1级响应 and "2" shows as
                                                // 3级响应.
                                                int responseLevel =
                                                        Integer.valueOf(
                                                                data.getResponseLevel().toString());
                                                // The leading plus is a unary plus on the int, and
                                                // concatenation with the suffix then produces the
                                                // string.
                                                eventLineEntity.setTotaltext(
                                                        +(responseLevel+1)
                                                        +"级响应");
                                                break;
                                            case 3:
                                                eventLineEntity.setTotaltext(data.getReportOrgName());
                                                break;
                                            case 4:
                                                eventLineEntity.setTotaltext(data.getReportUserName());
                                                break;
                                            case 5:
                                                eventLineEntity.setTotaltext(data.getAddrDetail());
                                                break;
                                            case 6:
                                                eventLineEntity.setTotaltext(data.getEventDescribe());
                                                break;
                                        }

                                        // Rows are appended in i order, so the adapter shows them
                                        // in the order of the switch cases.
                                        eventLineEntities.add(eventLineEntity);
                                    }
                                    // 设置线型布局管理器
                                    mEventLineAdapter = new EventLineAdapter(eventLineEntities, getActivity());
                                    RecyclerView.LayoutManager linearLineManager = new LinearLayoutManager(getActivity());
                                    rv_endinfo.setLayoutManager(linearLineManager);
                                    rv_endinfo.setAdapter(mEventLineAdapter);
                                    mEventLineAdapter.notifyDataSetChanged();

                                } else {
                                    Log.e("flag", "灾情详情信息有误");
                                }
                            }
                        } else {

                            // Request errors are only logged, and the rows shown before stay in
                            // place.
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                });
    }
}
