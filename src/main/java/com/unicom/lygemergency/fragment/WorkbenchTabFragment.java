/*
 * Builds the workbench home screen: six count badges, a one-line notice banner, and a two-tab
 * pager, with clicks routed to list and detail activities. onCreateView binds the views, attaches
 * listeners, sets up the pager, then starts the count and notice requests. Each request sends the
 * stored access token as a Bearer header and writes its result into one TextView from its
 * callback. Pull-to-refresh posts a WorkbenchRefreshBean on the default EventBus and reloads only
 * the counts. The notice banner's item is kept in displayOne so a tap on the banner can open that
 * notice.
 */
package com.unicom.lygemergency.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.activity.ExceptionEventActivity;
import com.unicom.lygemergency.activity.MeetingActivity;
import com.unicom.lygemergency.activity.NoticeDetailActivity;
import com.unicom.lygemergency.activity.NoticeListActivity;
import com.unicom.lygemergency.activity.OATaskListActivity;
import com.unicom.lygemergency.activity.ReceiveFileListActivity;
import com.unicom.lygemergency.adapter.WorkbenchPagerAdapter;
import com.unicom.lygemergency.bean.CountBean;
import com.unicom.lygemergency.bean.NoticeBean;
import com.unicom.lygemergency.bean.TypeEntity;
import com.unicom.lygemergency.busbean.WorkbenchRefreshBean;
import com.unicom.lygemergency.util.AppBarStateChangeListener;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：首页的主要功能
 */

public class WorkbenchTabFragment extends Fragment implements View.OnClickListener {

    private SwipeRefreshLayout swip;
    /**
     * Bound to the main looper, so the delayed runnable that stops the refresh spinner runs on the
     * UI thread where it may touch the view.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept across onCreateView calls and created only when still null, so a recreated view reuses
     * the same adapter instance.
     */
    private WorkbenchPagerAdapter mTypeAdapter;

    private XTabLayout xTablayout;
    private ViewPager pager;
    private AppBarLayout appbar;

    /**
     * Each badge is written by exactly one request callback in getDisplayCount and keeps its
     * previous text when a request fails or returns no body.
     */
    private TextView tvNewTaskCount, tvDubanCount, tvHandlingCount, tvOverdueCount, tvJoinMeetingCount, tvReceiveFileCount, tvNotice;
    private TextView ivMoreNotie;
    /**
     * Notice currently shown in the banner. It is set only by getNotice and stays null until a
     * non-empty notice list arrives, so banner taps do nothing before then.
     */
    private NoticeBean.DataBean displayOne;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first because initAction, initPager and both fetch methods use the
        // fields it assigns. Counts and the notice are fetched again every time the view is
        // created.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        initView(view);
        initAction();
        initPager();
        getDisplayCount();
        getNotice();
        return view;
    }

    /**
     * Assigns the view fields and makes this fragment the click listener for every tappable area.
     * Each id registered here is handled by a case in onClick.
     */
    public void initView(View view) {
        swip =  view.findViewById(R.id.swip);
        xTablayout =  view.findViewById(R.id.xTablayout);
        pager =  view.findViewById(R.id.workpager);
        appbar = view.findViewById(R.id.appbar);
        tvNewTaskCount = view.findViewById(R.id.tv_new_task_count);
        tvDubanCount = view.findViewById(R.id.tv_duban_count);
        tvHandlingCount = view.findViewById(R.id.tv_handling_count);
        tvOverdueCount = view.findViewById(R.id.tv_overdue_count);
        tvJoinMeetingCount = view.findViewById(R.id.tv_need_join_meeting_count);
        tvReceiveFileCount = view.findViewById(R.id.tv_file_receive_count);
        tvNotice = view.findViewById(R.id.tv_notice_detail);
        tvNotice.setOnClickListener(this);
        ivMoreNotie = view.findViewById(R.id.iv_more_notice);
        ivMoreNotie.setOnClickListener(this);
        // These containers have no field and are reached only through their ids in onClick.
        view.findViewById(R.id.rv_suggests).setOnClickListener(this);
        view.findViewById(R.id.rv_leaders).setOnClickListener(this);
        view.findViewById(R.id.leader_task_container).setOnClickListener(this);
        view.findViewById(R.id.zhihui_task_container).setOnClickListener(this);
        view.findViewById(R.id.ll_new_task).setOnClickListener(this);
        view.findViewById(R.id.ll_new_join_meeting).setOnClickListener(this);
        view.findViewById(R.id.ll_hangdling).setOnClickListener(this);
        view.findViewById(R.id.ll_receive_file).setOnClickListener(this);
        view.findViewById(R.id.ll_over_time).setOnClickListener(this);
        view.findViewById(R.id.ll_supervise).setOnClickListener(this);
    }

    public void initAction() {
        // pull-to-refresh only while the app bar is fully expanded
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Any state other than EXPANDED disables the refresh layout, including the
                // in-between scrolling state handled by the final else.
                if (state == State.EXPANDED) {
                    swip.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    swip.setEnabled(false);
                } else {
                    swip.setEnabled(false);
                }
            }
        });

        // A refresh reloads the badge counts but not the notice banner.
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Lets other components that subscribe to WorkbenchRefreshBean reload their own
                // data at the same moment.
                EventBus.getDefault().post(new WorkbenchRefreshBean());
                getDisplayCount();
                // The spinner is hidden after a fixed 1000 ms whether or not the six requests have
                // answered, so badges may update after it disappears.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swip.setRefreshing(false);
                    }
                }, 1000);

            }
        });
    }

    /**
     * Tab definitions passed to the adapter; each entry carries a title and a type key.
     */
    List<TypeEntity> list = new ArrayList<>();

    private void initPager() {
        // Clearing first keeps the list at exactly two entries when onCreateView runs again on the
        // same fragment instance, instead of growing to four.
        list.clear();
        list.add(new TypeEntity("任务待处理", "task", null));
        list.add(new TypeEntity("文件待签收", "file", null));

        // The first call creates the adapter with the child fragment manager. Later calls reuse it
        // while the list is cleared and refilled with the same two entries.
        if (mTypeAdapter == null) {
            mTypeAdapter = new WorkbenchPagerAdapter(getChildFragmentManager(), list);
        }

        pager.setAdapter(mTypeAdapter);
        // With only two pages, a limit of 2 keeps both tab pages loaded, so switching tabs does
        // not rebuild either one.
        pager.setOffscreenPageLimit(2);
        // The tab strip takes its tabs and titles from the pager's adapter, so it must be set up
        // after setAdapter.
        xTablayout.setupWithViewPager(pager);

        // The page and adapter listeners below only write log lines and change no state.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    Log.e("flag", "收起软键盘0");
                } else if (position == 1) {
                } else if (position == 2) {
                    Log.e("flag", "收起软键盘2");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                int currentItem = viewPager.getCurrentItem();
                Log.e("flag", "当前item" + currentItem);
            }
        });

    }

    /**
     * Fires six independent GET requests that share one header and arrive in any order. Each
     * callback writes its response's count into its own badge, for example a count of 3 shows as
     * "3".
     */
    public void getDisplayCount() {
        // The token is read from the shared-preferences wrapper under the key "access_token" each
        // time this runs, so a token saved after login is used on the next refresh.
        String access_token = SPUtil.getSPInstance(getActivity()).getString("access_token");
        Parameter header = new Parameter().
                add("Authorization", "Bearer " + access_token);
        HttpRequest.GET(getActivity(), "https://workbench.example/gxyz_api/instruction/api/icrFilePublish/pageReceive?page=1&limit=10&receiveStatus=0", header, null, new BeanResponseListener<CountBean>() {
            @Override
            public void onResponse(CountBean main, Exception error) {
                // Same pattern in all six callbacks: an error is only logged, and a null body with
                // no error leaves the badge unchanged.
                if (error == null) {
                    if (main != null) {
                        tvReceiveFileCount.setText(main.getCount() + "");
                    }
                } else {
                    Log.e("flag", " 获取到数据error" + error.getMessage());
                }
            }
        });

        // Result goes to the Duban badge; the query differs from the next requests only in its
        // status and executeStatus values.
        HttpRequest.GET(getActivity(), "https://workbench.example/gxyz_api/instruction/api/icrTaskExecute/page?page=1&limit=1&status=1&executeStatus=1", header, null, new BeanResponseListener<CountBean>() {
            @Override
            public void onResponse(CountBean main, Exception error) {
                if (error == null) {
                    if (main != null) {
                        tvDubanCount.setText(main.getCount() + "");
                    }
                } else {
                    Log.e("flag", " 获取到数据error" + error.getMessage());
                }
            }
        });


        // Result fills the handling badge.
        HttpRequest.GET(getActivity(), "https://workbench.example/gxyz_api/instruction/api/icrTaskExecute/page?page=1&limit=1&status=2", header, null, new BeanResponseListener<CountBean>() {
            @Override
            public void onResponse(CountBean main, Exception error) {
                if (error == null) {
                    if (main != null) {
                        tvHandlingCount.setText(main.getCount() + "");
                    }
                } else {
                    Log.e("flag", " 获取到数据error" + error.getMessage());
                }
            }
        });


        // Result fills the overdue badge.
        HttpRequest.GET(getActivity(), "https://workbench.example/gxyz_api/instruction/api/icrTaskExecute/page?page=1&limit=20&status=6", header, null, new BeanResponseListener<CountBean>() {
            @Override
            public void onResponse(CountBean main, Exception error) {
                if (error == null) {
                    if (main != null) {
                        tvOverdueCount.setText(main.getCount() + "");
                    }
                } else {
                    Log.e("flag", " 获取到数据error" + error.getMessage());
                }
            }

        });

        // Result fills the new-task badge.
        HttpRequest.GET(getActivity(), "https://workbench.example/gxyz_api/instruction/api/icrTaskExecute/page?page=1&limit=1&status=0&executeStatus=1",header, null, new BeanResponseListener<CountBean>() {
            @Override
            public void onResponse(CountBean main, Exception error) {
                if (error == null) {
                    if (main != null) {
                        tvNewTaskCount.setText(main.getCount() + "");
                    }
                } else {
                    Log.e("flag", " 获取到数据error" + error.getMessage());
                }
            }
        });

        // Uses the meeting endpoint rather than the task one, and fills the join-meeting badge.
        HttpRequest.GET(getActivity(), "https://workbench.example/gxyz_api/instruction/api/icrEventMeeting/listPageForUnJoin?page=1&limit=1&status=0",header, null, new BeanResponseListener<CountBean>() {
            @Override
            public void onResponse(CountBean main, Exception error) {
                if (error == null) {
                    if (main != null) {
                        tvJoinMeetingCount.setText(main.getCount() + "");
                    }
                } else {
                    Log.e("flag", " 获取到数据error" + error.getMessage());
                }
            }

        });
    }

    /**
     * Requests the home notice list with the same Bearer header and shows only the first returned
     * item in the banner.
     */
    public void getNotice() {
        String access_token = SPUtil.getSPInstance(getActivity()).getString("access_token");
        Parameter header = new Parameter().
                add("Authorization", "Bearer " + access_token);
        HttpRequest.GET(getActivity(), "https://workbench.example/gxyz_api/instruction/api/icrNotice/pageForHome?page=1&limit=1000000", header, null, new BeanResponseListener<NoticeBean>() {
            @Override
            public void onResponse(NoticeBean main, Exception error) {
                if (error == null) {
                    // A null body, null data or empty list leaves both the banner text and
                    // displayOne as they were.
                    if (main != null && main.getData() != null && main.getData().size() > 0) {
                        // Index 0 is taken as given by the server's ordering; no sorting happens
                        // here.
                        displayOne = main.getData().get(0);
                        tvNotice.setText(displayOne.getTitle());
                        // Focus is moved to the banner text after its title is set.
                        tvNotice.requestFocus();
                    }
                } else {
                    Log.e("flag", " 获取到数据error" + error.getMessage());
                }
            }
        });
    }


    /**
     * Routes each registered id to an activity. Several ids share one target and pass no extras,
     * so the opened screen cannot tell which tile was tapped.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_notice_detail:
                // Skipped while no notice has loaded. Otherwise the notice's pid is converted to a
                // String and sent under the extra "id".
                if (displayOne != null) {
                    String id = String.valueOf(displayOne.getPid());
                    Intent noticeIntent = new Intent(getActivity(), NoticeDetailActivity.class);
                    noticeIntent.putExtra("id", id);
                    startActivity(noticeIntent);
                }
                break;
            case R.id.iv_more_notice:
                Intent intent0 = new Intent(getActivity(), NoticeListActivity.class);
                startActivity(intent0);
                break;
            // The leader-task container and four of the badge rows all open the same task list.
            case R.id.leader_task_container:
            case R.id.ll_new_task:
            case R.id.ll_hangdling:
            case R.id.ll_over_time:
            case R.id.ll_supervise:
                Intent intent2 = new Intent(getActivity(), OATaskListActivity.class);
                startActivity(intent2);
                break;
            case R.id.zhihui_task_container:
                Intent intent3 = new Intent(getActivity(), ExceptionEventActivity.class);
                startActivity(intent3);
                break;
            // The rv_suggests entry and the join-meeting badge both open MeetingActivity.
            case R.id.rv_suggests:
            case R.id.ll_new_join_meeting:
                Intent intent = new Intent(getActivity(), MeetingActivity.class);
                startActivity(intent);
                break;
            // The rv_leaders entry and the file-receive badge both open the received-file list.
            case R.id.rv_leaders:
            case R.id.ll_receive_file:
                Intent intent1 = new Intent(getActivity(), ReceiveFileListActivity.class);
                startActivity(intent1);
                break;

        }
    }


}
