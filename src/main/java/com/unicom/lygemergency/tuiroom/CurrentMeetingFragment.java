/*
 * Lists current meetings (query status 0) in a pull-to-refresh RecyclerView and opens a detail
 * screen when one is tapped. The token stored under "access_token" in SPUtil is sent to the
 * meeting list endpoint through BaseOkHttp as a Bearer Authorization header. The parsed records
 * land in dataList, which MeetingAdapter reads directly. initView, called from onCreateView,
 * builds the list, registers the click and refresh listeners and starts a refresh, and onResume
 * starts another refresh each time the fragment is shown.
 */
package com.unicom.lygemergency.tuiroom;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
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
import com.unicom.lygemergency.activity.MeetingDetailsActivity;
import com.unicom.lygemergency.activity.QuickMeetingDetailsActivity;
import com.unicom.lygemergency.adapter.MeetingAdapter;
import com.unicom.lygemergency.bean.meeting.MeetingListBean;
import com.unicom.lygemergency.bean.meeting.Records;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class CurrentMeetingFragment extends Fragment {
    private MeetingAdapter meetingAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * This is the same instance handed to MeetingAdapter, and callbacks change it in place and
     * then notify, so reassigning the field would leave the adapter showing a stale list.
     */
    private List<Records> dataList = new ArrayList<>();

    public CurrentMeetingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_metting, container, false);
        initView(view);
        return view;
    }

    /**
     * Reloads on every resume: autoRefresh shows the header and fires the OnRefreshListener set in
     * initView, so the data path is the same as a manual pull. It depends on onCreateView having
     * already assigned smartRefreshLayout.
     */
    @Override
    public void onResume() {
        super.onResume();
        //查询当前会议
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Loads page 1 with at most 10 current meetings and appends them to dataList without clearing
     * it first, whereas the refresh listener replaces the contents; records already present stay
     * in the list.
     */
    private void initData() {
        SPUtil instance = SPUtil.getSPInstance(getActivity());
        String access_token = instance.getString("access_token");
        String auth = "Bearer " + access_token;
        //获取会议列表
        try {
            // BaseOkHttp's GET takes the header Parameter first and the query Parameter second, so
            // Authorization goes as a header and page, limit and status go as query values.
            HttpRequest.GET(getActivity(), "https://emergency-api.example/gxyz_api/instruction/api/icrEventMeeting/list",
                    new Parameter()
                            .add("Authorization", auth),
                    new Parameter()
                            .add("page", 1)
                            .add("limit", 10)
                            .add("status", 0),
                    new BeanResponseListener<MeetingListBean>() {
                        @Override
                        public void onResponse(MeetingListBean main, Exception error) {
                            // main is dereferenced without a null check, and toString() on a
                            // non-null object cannot give null, so the _main test never filters
                            // anything; a null getData() leaves the list as it is.
                            if (error == null) {
                                String _main = main.toString();
                                if (_main != null) {
                                    List<Records> data = main.getData() == null ? null : main.getData().getRecords();
                                    // Appending and then notifying keeps the adapter in step with
                                    // dataList; with 10 rows already shown and 10 returned, the
                                    // list holds 20.
                                    if (data != null) {
                                        dataList.addAll(data);
                                        meetingAdapter.notifyDataSetChanged();
                                    }
                                }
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

    /**
     * Order matters here: the adapter is built on dataList before it is attached, and both
     * listeners are registered before autoRefresh, so the refresh callback exists when the first
     * refresh fires.
     */
    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerview);
        meetingAdapter = new MeetingAdapter(R.layout.meeting_item_layout, dataList);
        recyclerView.setAdapter(meetingAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //为RecyclerView设置divider
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.meeting_item_divider_bg));
        recyclerView.addItemDecoration(itemDecoration);

        meetingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes dataList directly, which works because the adapter was built on
                // this same list.
                Records records = dataList.get(position);
                // The flag is written onto the shared record itself before it goes into the
                // intent, so the in-memory list entry keeps the value too.
                records.setIsHistory(0);
                Intent intent = null;
                // Calling equals on the literal sends a null meeting type to
                // MeetingDetailsActivity instead of throwing.
                if ("快速会议".equals(records.getMeetingType())) {
                    intent = new Intent(getActivity(), QuickMeetingDetailsActivity.class);
                } else {
                    intent = new Intent(getActivity(), MeetingDetailsActivity.class);

                }
                // Putting a Records object as an extra requires Records to be Serializable or
                // Parcelable for this putExtra overload.
                intent.putExtra("meeting", records);
                startActivity(intent);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                SPUtil instance = SPUtil.getSPInstance(getActivity());
                String access_token = instance.getString("access_token");
                String auth = "Bearer " + access_token;
                //获取会议列表
                try {
                    // Same request as initData but with limit 100, so a refresh shows at most 100
                    // current meetings, all from page 1; anything past that is not fetched.
                    HttpRequest.GET(getActivity(), "https://emergency-api.example/gxyz_api/instruction/api/icrEventMeeting/list",
                            new Parameter()
                                    .add("Authorization", auth),
                            new Parameter()
                                    .add("page", 1)
                                    .add("limit", 100)
                                    .add("status", 0),
                            new BeanResponseListener<MeetingListBean>() {
                                @Override
                                public void onResponse(MeetingListBean main, Exception error) {
                                    // Stopping the header first ends the spinner on success and on
                                    // error alike, at the moment the response arrives.
                                    refreshlayout.finishRefresh();
                                    if (error == null) {
                                        String _main = main.toString();
                                        List<Records> data = main.getData() == null ? null : main.getData().getRecords();
                                        if (data != null) {
                                            // Clear then addAll replaces the whole list, but a
                                            // null records list leaves the old rows on screen
                                            // instead of blanking them.
                                            if (dataList != null) {
                                                dataList.clear();
                                                dataList.addAll(data);
                                                meetingAdapter.notifyDataSetChanged();
                                            }
                                        }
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
        });
        smartRefreshLayout.autoRefresh();
    }
}
