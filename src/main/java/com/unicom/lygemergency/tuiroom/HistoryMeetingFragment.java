/*
 * Lists meetings queried with status 2 in a pull-to-refresh RecyclerView, using the same layout,
 * adapter and click routing as the current-meeting list. Data loads only when initView's
 * autoRefresh fires on view creation and when the user pulls down, because this class has no
 * onResume reload. Each refresh sends the stored token as a Bearer header, then replaces dataList
 * with the returned records and notifies the adapter that wraps it. A tap sets isHistory to 1 on
 * the record and opens the quick or regular meeting detail activity according to its type.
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

public class HistoryMeetingFragment extends Fragment {
    private MeetingAdapter meetingAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * This is the same instance the adapter reads, and it is only changed in place, so the adapter
     * never loses track of it.
     */
    private List<Records> dataList = new ArrayList<>();

    public HistoryMeetingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the current-meeting layout, so that layout must keep the refresh_layout and
        // recyclerview ids that both fragments look up.
        View view = inflater.inflate(R.layout.fragment_current_metting, container, false);
        initView(view);
        return view;
    }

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
                Records records = dataList.get(position);
                // Writes 1 onto the shared record itself, where the current-meeting list writes 0,
                // before the record is sent in the intent.
                records.setIsHistory(1);
                Intent intent = null;
                // Because equals is called on the literal, a null meeting type goes to
                // MeetingDetailsActivity.
                if ("快速会议".equals(records.getMeetingType())) {
                    intent = new Intent(getActivity(), QuickMeetingDetailsActivity.class);
                } else {
                    intent = new Intent(getActivity(), MeetingDetailsActivity.class);

                }
                // Putting a Records object as an extra requires Records to be Serializable or
                // Parcelable.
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
                    // The header Parameter comes first and the query Parameter second; only page 1
                    // with up to 100 records is requested, with status 2.
                    HttpRequest.GET(getActivity(), "https://emergency-api.example/gxyz_api/instruction/api/icrEventMeeting/list",
                            new Parameter()
                                    .add("Authorization", auth),
                            new Parameter()
                                    .add("page", 1)
                                    .add("limit", 100)
                                    .add("status", 2),
                            new BeanResponseListener<MeetingListBean>() {
                                @Override
                                public void onResponse(MeetingListBean main, Exception error) {
                                    if (error == null) {
                                        String _main = main.toString();
                                        // toString() on a non-null object cannot return null, so
                                        // only the getData() check filters; a null main still
                                        // throws.
                                        if (_main != null && main.getData() != null) {
                                            List<Records> data = main.getData().getRecords();
                                            if (data != null) {
                                                // Clear then addAll replaces what the list showed,
                                                // while a null records list leaves the old rows
                                                // untouched.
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
                // This runs after HttpRequest.GET returns, outside onResponse, so stopping the
                // header does not wait for the response, and it also runs after the catch block
                // has logged an exception.
                refreshlayout.finishRefresh();
            }
        });
        // This call and a manual pull are the only triggers for loading; the listener above is
        // already registered, so the refresh it starts goes through it.
        smartRefreshLayout.autoRefresh();
    }
}
