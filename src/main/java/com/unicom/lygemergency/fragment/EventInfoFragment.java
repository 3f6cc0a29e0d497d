/*
 * Shows one of three event views in a single RecyclerView, chosen by the "type" argument: "news"
 * lists follow-up reports with their attachment names, "works" lists on-site records, and "detail"
 * builds seven rows from one event record. onCreateView registers with EventBus, initView binds
 * the adapter for the type to one of the list fields, and initData sends the matching GET with the
 * "id" argument. Each response fills a list in place and notifies its adapter; when reports come
 * back, news makes a second request for attachment names and its adapter is notified from that
 * one. A RefreshBean event resends all three requests, and onDestroy unregisters.
 */
package com.unicom.lygemergency.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.EventLineAdapter;
import com.unicom.lygemergency.adapter.EventNewsAdapter;
import com.unicom.lygemergency.adapter.EventWorksAdapter;
import com.unicom.lygemergency.bean.EventHomeDetaiBean;
import com.unicom.lygemergency.bean.EventNewsInfoBean;
import com.unicom.lygemergency.bean.MediaNameBean;
import com.unicom.lygemergency.bean.MemberChuBean;
import com.unicom.lygemergency.busbean.RefreshBean;
import com.unicom.lygemergency.entity.EventLineEntity;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Build instances through newInstance so that the "type" and "id" arguments exist, since initView,
 * initData and initDatailData all read them from getArguments().
 */
public class EventInfoFragment extends Fragment {

    private RecyclerView common_recycler;
    private EventNewsAdapter mEventNewsAdapter;
    private EventWorksAdapter mEventWorksAdapter;
    private EventLineAdapter mEventLineAdapter;
    /**
     * These lists are handed to the adapters by reference in initView and are only cleared and
     * refilled, never reassigned, so a notifyDataSetChanged always draws their current contents;
     * mWorkData backs the works adapter and eventNewsEntities the news adapter.
     */
    List<MemberChuBean.DataBeans> mWorkData=new ArrayList<>();
    List<EventNewsInfoBean.DataBeans> eventNewsEntities=new ArrayList<>();
    /**
     * Attachment names for the news rows, passed to EventNewsAdapter next to eventNewsEntities and
     * filled by initMediaNames once the reports have arrived.
     */
    private List<MediaNameBean.DataBeans> mFileNames=new ArrayList<>();
    /**
     * Exactly seven rows built by initDatailData from one event record, drawn by the detail
     * adapter.
     */
    List<EventLineEntity> eventLineEntities=new ArrayList<>();
    /**
     * Looked up in initView and toggled only in initWorkData's callback, which shows it when the
     * works request returns no data list.
     */
    private RelativeLayout empty_container;

    /**
     * The type must be "news", "works" or "detail" to get an adapter and a request; any other
     * value leaves the list without an adapter and sends nothing. The id is the event id that the
     * matching request sends.
     */
    public static EventInfoFragment newInstance(String type,String id){
        Bundle args = new Bundle();
        args.putString("type",type);
        args.putString("id",id);
        EventInfoFragment fragment = new EventInfoFragment();
        fragment.setArguments(args);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_event_info,container,false);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // on the same instance when its view is rebuilt, while unregistering happens only in
        // onDestroy.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // initView runs first because it creates the adapter and finds empty_container, both of
        // which the callbacks started by initData use.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView so the destroyed fragment stops receiving
        // RefreshBean events.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        //根据类型加载对应的数据
        switch (getArguments().getString("type","news")){
            case "news":
                Log.e("flag","加载最新灾情");
                //最新灾情的网络请求
                initNewsData(getArguments().getString("id"));
                break;
            case "works":
                //出现场的网络请求
                initWorkData(getArguments().getString("id"));
                break;
            case "detail":
                //灾情详情
                initDatailData(getArguments().getString("id"));
                break;
        }
    }

    private void initNewsData(String eventId) {
        // Each request sends the stored access token with a "Bearer " prefix as the Authorization
        // header.
        String userToken = SPUtil.getSPInstance(getActivity()).getString("access_token");
        userToken ="Bearer "+userToken;
        // The list is emptied and redrawn before the request, so old reports vanish at once and
        // the callback only has to append; an error therefore leaves the list empty.
        eventNewsEntities.clear();
        if(mEventNewsAdapter!=null){
            mEventNewsAdapter.notifyDataSetChanged();
        }
        HttpRequest.GET(getActivity(), "https://emergency-api.example/gxyz_api/instruction/api/icrEventFollowReport/page",
                new Parameter().add("Authorization", userToken),new Parameter().add("eventId",eventId).add("type","app"), new BeanResponseListener<EventNewsInfoBean>() {
                    @Override
                    public void onResponse(EventNewsInfoBean main, Exception error) {
                        if(error==null){
                            String string = main.toString();
                            if(string!=null){
                                //成功获取数据
                                    List<EventNewsInfoBean.DataBeans> data = main.getData();
                                    if(data!=null){
                                        // The adapter is not notified here: these rows become
                                        // visible when initMediaNames's callback notifies it after
                                        // the names arrive. A null data list skips that request
                                        // and redraws the already cleared list.
                                        eventNewsEntities.addAll(data);
                                        initMediaNames(data);
                                    }else{
                                        if(mEventNewsAdapter!=null){
                                            mEventNewsAdapter.notifyDataSetChanged();
                                        }
                                        Log.e("flag","叙包信息是空的");
                                    }
                            }
                        }else{
                            Log.e("flag"," 获取到数据error"+error.getMessage());
                        }
                    }
                });
    }

    /***
     * 获取附件名字
     */
    private void initMediaNames(List<EventNewsInfoBean.DataBeans> data) {
        String userToken = SPUtil.getSPInstance(getActivity()).getString("access_token");
        userToken ="Bearer "+userToken;

        final  StringBuffer stringBuffer = new StringBuffer();

        // Logs each report's raw attachments value before the ids are collected.
        for(int i=0;i<data.size();i++){
            Log.e("flag","data的附件信息"+data.get(i).getAttachments());
        }

        // Every item's comma-separated attachment ids are joined into one list with a trailing
        // comma. For example, "3,5" and "8" give "3,5,8,". Items whose attachments equal "" add
        // nothing. Items whose attachments are null add nothing either.
        for(int i=0;i<data.size();i++){
            Object attachments = data.get(i).getAttachments();
            if(attachments!=null && !attachments.equals("")){
                String[] split = attachments.toString().split(",");
                for(int j=0;j<split.length;j++){
                    stringBuffer.append(split[j]+",");
                }
            }
        }
        Log.e("flag","请求的附件id"+stringBuffer.toString());
        // The names are cleared before the request and refilled in its callback, so they always
        // match the latest set of reports.
        mFileNames.clear();
        // The ids go as one comma-joined string with a trailing comma; the request is sent even
        // when that string is empty because no report has attachments.
        HttpRequest.GET(getActivity(), "https://emergency-api.example/gxyz_api/instruction/api/icrAttachment/show/attInfo",
                new Parameter().add("Authorization", userToken), new Parameter().add("ids", stringBuffer.toString()),
                new BeanResponseListener<MediaNameBean>() {
                    @Override
                    public void onResponse(MediaNameBean main, Exception error) {
                        if(error==null){
                            String string = main.toString();
                            if(string!=null){
                                //成功获取数据
                                if(main.getData()!=null){
                                    List<MediaNameBean.DataBeans> data = main.getData();
                                    Log.e("flag","获取到附件数据 "+data.toString());
                                    // One notify redraws both the reports appended in
                                    // initNewsData's callback and these names, since the news
                                    // adapter holds both lists.
                                    mFileNames.addAll(data);
                                    if(mEventNewsAdapter!=null){
                                        mEventNewsAdapter.notifyDataSetChanged();
                                    }
                                }else{
                                    // Without names the adapter is still notified, so the reports
                                    // appended earlier get drawn.
                                    if(mEventNewsAdapter!=null){
                                        mEventNewsAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }else{
                            Log.e("flag"," 获取到数据error"+error.getMessage());
                        }
                    }
                });
    }

    private void initDatailData(String eventid) {
        // The id from the arguments is only logged; the request uses eventid, which differs when
        // MessageEventBus passes a RefreshBean's id.
        String id = getArguments().getString("id");
        Log.e("flag","灾情详情id"+id);
        String userToken = SPUtil.getSPInstance(getActivity()).getString("access_token");
        userToken ="Bearer "+userToken;
        HttpRequest.GET(getActivity(), "https://emergency-api.example/gxyz_api/instruction/api/icrEvent/get",
                new Parameter().add("Authorization", userToken),new Parameter().add("id",eventid), new BeanResponseListener<EventHomeDetaiBean>() {
                    @Override
                    public void onResponse(EventHomeDetaiBean main, Exception error) {
                        if(error==null){
                            String string = main.toString();
                            if(string!=null){
                                //成功获取数据
                                eventLineEntities.clear();
                                EventHomeDetaiBean.DataBeans data = main.getData();
                                if(data!=null){
                                    // Builds seven rows in a fixed order; each carries the event's
                                    // pid, title and status, and only totaltext depends on the
                                    // index: 0 happened date, 1 type code text, 2 response level,
                                    // 3 reporting org, 4 reporting user, 5 address detail, 6
                                    // description.
                                    for(int i=0;i<7;i++){
                                        EventLineEntity eventLineEntity=new EventLineEntity();
                                        eventLineEntity.setPid(data.getPid());
                                        eventLineEntity.setEventName(data.getTitle());
                                        eventLineEntity.setEventType(data.getEventStatus());
                                        switch (i){
                                            case 0:
                                                eventLineEntity.setTotaltext(data.getHappenedDate());
                                                break;
                                            case 1:
                                                eventLineEntity.setTotaltext(data.getTypeCodeStr());
                                                break;
                                            case 2:
                                                // A null level, an empty level, or a plan id that
                                                // StringUtil.isEmpty reports as empty all give the
                                                // same no-level text.
                                                if(data.getResponseLevel()==null){
                                                    eventLineEntity.setTotaltext("暂无响应等级");
                                                }else {
                                                    if(data.getResponseLevel().equals("")){
                                                        eventLineEntity.setTotaltext("暂无响应等级");
                                                    }else{
                                                        if(StringUtil.isEmpty(data.getPlanId())){
                                                            eventLineEntity.setTotaltext("暂无响应等级");
                                                        }else{
                                                            // The stored level is shown one higher, so "0"
                                                            // becomes "1级响应" and "2" becomes "3级响应"; the value
                                                            // must parse as a decimal integer, or
                                                            // Integer.valueOf throws NumberFormatException.
                                                            Integer integer = Integer.valueOf(data.getResponseLevel().toString());
                                                            int level = integer +1;
                                                            eventLineEntity.setTotaltext(level+"级响应");
                                                        }
                                                    }

                                                }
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
                                        eventLineEntities.add(eventLineEntity);
                                    }
                                    if(mEventLineAdapter!=null){
                                        mEventLineAdapter.notifyDataSetChanged();
                                    }
                                }else{
                                    // With no record the list, already cleared above, is redrawn
                                    // empty.
                                    if(mEventLineAdapter!=null){
                                        mEventLineAdapter.notifyDataSetChanged();
                                    }
                                    Log.e("flag","灾情详情信息有误");
                                }
                            }
                        }else{
                            Log.e("flag"," 获取到数据error"+error.getMessage());
                        }
                    }
                });
    }

    private void initWorkData(String eventId) {
        Log.e("flag","获取的事件ID"+eventId);
        String userToken = SPUtil.getSPInstance(getActivity()).getString("access_token");
        userToken ="Bearer "+userToken;
        HttpRequest.GET(getActivity(), "https://emergency-api.example/gxyz_api/instruction/api/icrEventOnsite/page",
                new Parameter().add("Authorization", userToken),new Parameter().add("eventId",eventId), new BeanResponseListener<MemberChuBean>() {
                    @Override
                    public void onResponse(MemberChuBean main, Exception error) {
                        if(error==null){
                            String string = main.toString();
                            if(string!=null){
                                //成功获取数据
                                mWorkData.clear();
                                List<MemberChuBean.DataBeans> data = main.getData();
                                if(data!=null){
                                    // Any non-null list hides the empty view, an empty list
                                    // included.
                                    empty_container.setVisibility(View.GONE);
                                    mWorkData.clear();
                                    mWorkData.addAll(data);
                                    if(mEventWorksAdapter!=null){
                                        mEventWorksAdapter.notifyDataSetChanged();
                                    }
                                }else{
                                    if(mEventWorksAdapter!=null){
                                        mEventWorksAdapter.notifyDataSetChanged();
                                    }
                                    Log.e("flag","出现场数据是空的");
                                    empty_container.setVisibility(View.VISIBLE);
                                    // MessageEventBus calls initWorkData on every fragment, so
                                    // this branch keeps the empty view visible only when this
                                    // fragment's own type is "works" and hides it for news and
                                    // detail, overriding the VISIBLE set just above.
                                    if(getArguments().getString("type").equals("works")){
                                        empty_container.setVisibility(View.VISIBLE);
                                    }else{
                                        empty_container.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }else{
                            Log.e("flag"," 获取到数据error"+error.getMessage());
                        }
                    }
                });
    }

    private void initView(View view) {
        common_recycler = (RecyclerView) view.findViewById(R.id.common_recycler);
        empty_container = (RelativeLayout) view.findViewById(R.id.empty_container);
        // All three types share this vertical linear list; only the adapter differs.
        common_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        //根据类型设置对应的适配器
        switch (getArguments().getString("type")){
            case "news":
                Log.e("flag","加载最新灾情");
                // The news adapter receives both the reports and the attachment names, which
                // arrive from separate requests.
                mEventNewsAdapter = new EventNewsAdapter(eventNewsEntities, getActivity(),mFileNames);
                common_recycler.setAdapter(mEventNewsAdapter);
                break;
            case "works":
                mEventWorksAdapter = new EventWorksAdapter(mWorkData, getContext());
                common_recycler.setAdapter(mEventWorksAdapter);
                break;
            case "detail":
                mEventLineAdapter = new EventLineAdapter(eventLineEntities, getActivity());
                common_recycler.setAdapter(mEventLineAdapter);
                break;
        }
    }

    /**
     * Runs on the main thread, since it clears and redraws this fragment's list. Each of the three
     * requests fires whatever this fragment's type is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(RefreshBean event){
        Log.e("flag","获取到RefreshBean"+event.getEventId());
        Log.e("flag","获取到RefreshBean事件类型："+event.getEventType());
        // These calls use the event's id instead of the "id" argument, so one event can send four
        // requests when initNewsData chains to initMediaNames; lists with no adapter in this
        // fragment are filled but not drawn.
        initNewsData(event.getEventId());
        initWorkData(event.getEventId());
        initDatailData(event.getEventId());
    }
}
