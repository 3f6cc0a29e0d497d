/*
 * Shows one task's details for the id in the launching intent, lets the user receive or end the
 * task, opens the feedback screen, and lists earlier feedback rows and attached files. Each
 * refresh sends a GET to the task-details endpoint with a Bearer token read from shared
 * preferences, fills the header texts and the status badge from receiveStatus ("0", "1" or "2"),
 * and copies the feedback rows into mList. mList and mFileNames are the same list objects held by
 * the BackInfoAdapter built in initRv, so callbacks change them in place and then notify the
 * adapter; a second request turns the feedback attachment ids into file names. The header action
 * and the feedback button each re-fetch the details and choose what to do from the status in that
 * fresh response, not from what is on screen. A non-null "flag" extra hides both buttons, and no
 * later branch shows them again.
 */
package com.unicom.lygemergency.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.BackInfoAdapter;
import com.unicom.lygemergency.bean.MediaNameBean;
import com.unicom.lygemergency.bean.MytaskDetailBean;
import com.unicom.lygemergency.util.OpenFileUtils;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The status badge, button labels, button visibility and both lists are rebuilt from each details
 * response, so repeated refreshes from onResume or after a receive or end overwrite the screen
 * rather than pile up.
 */
public class MyTaskDetailActivity extends AppCompatActivity {
    private TextView tv_titles;
    private TextView tv_back;
    private RelativeLayout back_container;
    private RecyclerView back_recycler;
    private Button btn_fb;
    /**
     * Task id from the "id" extra. It is sent as the id query parameter, as missionId on the
     * receive and end calls, and passed to the feedback and supervise screens. If the extra is
     * absent, getStringExtra returns null, which replaces this empty default.
     */
    private String mId = "";
    private String receivestate = "";
    private BackInfoAdapter adapter;
    private TextView tv_size;
    /**
     * Set to false when the "flag" extra is present. The status "1" branches make the feedback
     * button visible only while this is true, so neither button reappears on a flagged screen.
     */
    private boolean btnflag = true;
    private TextView tvSupervise;
    private AppBarLayout appbar;
    private CoordinatorLayout coord;
    private TextView task_content;
    private TextView task_pf_name;
    private TextView task_pf_time;
    private TagFlowLayout task_flow;
    private View vis_view;
    private TextView task_state;
    /**
     * Feedback rows shown by the adapter. The same list object is handed to BackInfoAdapter in
     * initRv, so it must be cleared and refilled in place, never reassigned, or the adapter would
     * keep showing the old list.
     */
    private List<MytaskDetailBean.DataBeans.FeedbackListBeans> mList = new ArrayList<>();
    /**
     * File-name records for the attachment ids gathered from all feedback rows. initAttInfo fills
     * this list, and it is shared with the adapter in the same way as mList.
     */
    private List<MediaNameBean.DataBeans> mFileNames = new ArrayList<>();


    /**
     * Order matters here: initHeader and initView bind the views before the extras are read and
     * the flag hides btn_fb, and initRv creates the adapter before any request is sent, so the
     * adapter null checks in the callbacks pass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_detail);
        initHeader();
        initView();
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        Log.e("flag", "获取上一个页面传输过来的id" + mId);
        // Only the presence of "flag" matters; its value is never read. initHeader makes the same
        // check to hide tv_back.
        String flag = intent.getStringExtra("flag");
        if (flag != null) {
            btn_fb.setVisibility(View.GONE);
            btnflag = false;
        }
        initRv();
        initData();
        initFeedBackData();

    }

    private void initFeedBackData() {

    }


    /**
     * Refreshes the whole screen from the details endpoint without changing the task: badge,
     * labels, feedback rows and attachment tags. It runs from onResume and again after a
     * successful receive or end in initDataText. Unlike initDataBtn and initDataText, it never
     * notifies the adapter itself; when the feedback list is non-null, the adapter is refreshed
     * once initAttInfo's file-name request returns.
     */
    private void initData() {
        //        获取token
        String s = SPUtil.getSPInstance(MyTaskDetailActivity.this).getString("access_token");
        // The token is read from preferences on every call, so a token replaced there is used by
        // the next request.
        final String header = "Bearer " + s;
        Log.e("flag", "请求url：https://api.tasks.example/gxyz_api/instruction/api/icrEventMission/details/app");
        Log.e("flag", "请求id：" + mId);

        HttpRequest.GET(MyTaskDetailActivity.this,
                "https://api.tasks.example/gxyz_api/instruction/api/icrEventMission/details/app",
                new Parameter().add("Authorization", header),//3.设置参数（可多次使用来添加多个头）
                new Parameter().add("id", mId),//3.设置参数（可压入多个key和对应参数值）
                new BeanResponseListener<MytaskDetailBean>() {
                    @Override
                    public void onResponse(MytaskDetailBean main, Exception error) {

                        // On error only a log line is written, and the screen keeps what the
                        // previous response put there.
                        if (error == null) {
                            if (main.getData() != null) {
                                // Cleared before the status check so the rows added below come
                                // only from this response; if feedbackList is null, the list
                                // simply stays empty.
                                mList.clear();

                                Log.e("flag", "获取任务详情成功");
                                final MytaskDetailBean.DataBeans data = main.getData();
                                String receiveStatus1 = data.getReceiveStatus();  //获取接收状态
                                // A null status skips the switch, because switching on a null
                                // String throws. It falls through to the else branch, which shows
                                // the not-yet-received look and leaves content, organisation name
                                // and time untouched.
                                if (receiveStatus1 != null) {
                                    task_content.setText(data.getContent());
                                    task_pf_name.setText(data.getCreateOrgName());
                                    task_pf_time.setText(data.getCreateTime());
                                    Log.e("任务详情信息:", main.getData().toString());
                                    receivestate = data.getReceiveStatus();
                                    // Per the trailing notes, "0" is waiting for receipt, "1" is
                                    // in progress and "2" is completed. Any other value, an empty
                                    // string included, matches no case and leaves the badge and
                                    // buttons as they were.
                                    switch (data.getReceiveStatus()) {
                                        case "0":
                                            btn_fb.setVisibility(View.GONE);
                                            // The tv_back click handler reads this label to word
                                            // its dialog, so each status sets it: the receive
                                            // label for "0" and the end label for "1".
                                            tv_back.setText("接收任务");
                                            task_state.setText("待接收");
                                            task_state.setBackground(getResources().getDrawable(R.mipmap.bg_small_ready));
                                            break;   //待接收
                                        case "1":
                                            // btnflag gates only visibility; the label and badge
                                            // below are updated either way.
                                            if(btnflag){
                                                btn_fb.setVisibility(View.VISIBLE);
                                                tv_back.setVisibility(View.VISIBLE);
                                            }
                                            tv_back.setText("结束任务");
                                            task_state.setText("执行中");
                                            task_state.setBackground(getResources().getDrawable(R.mipmap.bg_small_doing));
                                            break;  //执行中
                                        case "2":
                                            // A completed task offers no action, so both buttons
                                            // are hidden whatever btnflag is.
                                            tv_back.setVisibility(View.GONE);
                                            btn_fb.setVisibility(View.GONE);
                                            task_state.setText("已完成");
                                            task_state.setBackground(getResources().getDrawable(R.mipmap.bg_small_done));
                                            break; //已完成
                                        default:
                                    }
                                } else {
                                    tv_back.setText("接收任务");
                                    task_state.setText("待接收");
                                    task_state.setBackground(getResources().getDrawable(R.mipmap.bg_small_ready));
                                }

                                // When feedback exists, the rows are added now and the attachment
                                // names are fetched. The adapter refresh happens in that second
                                // request's callback, after mFileNames has been filled.
                                List<MytaskDetailBean.DataBeans.FeedbackListBeans> feedbackList = main.getData().getFeedbackList();
                                if (feedbackList != null) {
                                    mList.addAll(data.getFeedbackList());
                                    initAttInfo(data.getFeedbackList());

                                } else {
                                    Log.e("flag", "反馈无");
                                }

                                // These are the task's own attachments, kept apart from the
                                // feedback attachments. They are rebuilt on every refresh by
                                // replacing the flow layout's adapter.
                                initTagInfo(data.getAttachmentList());
                            }

                        } else {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }

                    }
                });
    }

    /**
     * Shows each task attachment as a tag labelled with its file name. Tapping a tag asks for
     * confirmation and then passes the attachment URL and file name to OpenFileUtils.openFile. The
     * adapter and click handlers capture the list passed in, so each tag refers to the response
     * that built it.
     */
    private void initTagInfo(final List<MytaskDetailBean.DataBeans.AttachmentListBeans> attachmentList) {
        task_flow.setAdapter(new TagAdapter(attachmentList) {
            @Override
            public View getView(FlowLayout parent, final int position, Object o) {

                // attachToRoot is false, so the view is returned unattached and the TagFlowLayout
                // adds it itself.
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_fujian, parent, false);
                TextView fj_name = inflate.findViewById(R.id.fj_name);
                fj_name.setText(attachmentList.get(position).getFileName());
                // position is final, so the dialog callback, which runs later, still reads this
                // tag's entry from attachmentList.
                fj_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //弹出提示下载对话框
                        final AlertDialog.Builder builder = new AlertDialog.Builder(MyTaskDetailActivity.this);
                        builder.setMessage("确定下载此文件？");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        OpenFileUtils.openFile(MyTaskDetailActivity.this, attachmentList.get(position).getAttachmentUrl(), attachmentList.get(position).getFileName());
                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create();
                        builder.show();
                    }
                });
                return inflate;
            }
        });

    }

    /**
     * Gathers every attachment id referenced by the feedback rows into one comma-separated string
     * and asks the attachment-info endpoint for their names, which then fill mFileNames for the
     * adapter. Example: rows with ids "3,7", "" and "9" give "3,7,9,". The empty entry is skipped,
     * and every id, the last one included, is followed by a comma.
     */
    private void initAttInfo(List<MytaskDetailBean.DataBeans.FeedbackListBeans> data) {
//        获取token
        String s = SPUtil.getSPInstance(MyTaskDetailActivity.this).getString("access_token");
        String header = "Bearer " + s;
        StringBuffer stringBuffer = new StringBuffer();

        // This first loop only logs each row's raw ids; the second loop builds the request value.
        for (int i = 0; i < data.size(); i++) {
            Log.e("flag", "data的附件信息" + data.get(i).getAttachmentIds());
        }

        for (int i = 0; i < data.size(); i++) {
            Object attachmentIds = data.get(i).getAttachmentIds();
            // attachmentIds is typed Object, so only a value equal to the empty String is skipped.
            // Anything else goes through toString before splitting.
            if (!attachmentIds.equals("")) {
                // String.split drops trailing empty strings, so "3,7," yields only "3" and "7",
                // and no extra comma builds up.
                String[] split = attachmentIds.toString().split(",");
                for (int j = 0; j < split.length; j++) {
                    stringBuffer.append(split[j] + ",");

                }
            }
        }
        Log.e("flag", "请求的附件id" + stringBuffer.toString());
        // Emptied before the request so names from an earlier refresh are not kept beside the new
        // ones. The adapter is not notified here, only in the response.
        mFileNames.clear();
        HttpRequest.GET(MyTaskDetailActivity.this,
                "https://api.tasks.example/gxyz_api/instruction/api/icrAttachment/show/attInfo",
                new Parameter().add("Authorization", header),//3.设置参数（可多次使用来添加多个头）
                new Parameter().add("ids", stringBuffer.toString()),//3.设置参数（可压入多个key和对应参数值）
                new BeanResponseListener<MediaNameBean>() {
                    @Override
                    public void onResponse(MediaNameBean main, Exception error) {

                        // Every path except a request error notifies the adapter, so the feedback
                        // rows added in initData appear even when no names come back. On error
                        // this callback pushes no change to the adapter.
                        if (error == null) {
                            String s1 = main.toString();
                            if (s1 != null) {
                                List<MediaNameBean.DataBeans> data = main.getData();
                                if (data != null) {
                                    Log.e("flag", "获取到附件数据 " + data.toString());
                                    mFileNames.addAll(data);
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }


                        } else {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }

                    }
                });
    }


    /**
     * The adapter is created once. Later refreshes reuse it through notifyDataSetChanged on the
     * shared lists rather than building a new one.
     */
    private void initRv() {
        adapter = new BackInfoAdapter(mList, MyTaskDetailActivity.this, mFileNames);
        back_recycler.setAdapter(adapter);
    }

    /**
     * Binds the body views and their click handlers. It runs before onCreate reads the extras, so
     * handlers that need mId read the field when clicked instead of capturing it now.
     */
    private void initView() {
        back_recycler = (RecyclerView) findViewById(R.id.back_recycler);
        btn_fb = findViewById(R.id.btn_fb);
        tv_size = findViewById(R.id.tv_size);
        tvSupervise = findViewById(R.id.tvSupervise);
        appbar = findViewById(R.id.appbar);
        coord = findViewById(R.id.coord);
        vis_view = findViewById(R.id.vis_view);
        task_pf_time = findViewById(R.id.task_pf_time);
        task_pf_name = findViewById(R.id.task_pf_name);
        task_content = findViewById(R.id.task_content);
        task_state = findViewById(R.id.task_state);
        task_flow = findViewById(R.id.task_flow);


        // The next call, initShow, makes both visible again, so after initView the count label and
        // the list are shown.
        tv_size.setVisibility(View.GONE);
        back_recycler.setVisibility(View.GONE);
        initShow();
        // Opens the supervise screen for this task. The lambda reads mId through the activity at
        // click time, so it sees the value set in onCreate.
        tvSupervise.setOnClickListener(view -> TaskSuperviseDetailActivity.start(MyTaskDetailActivity.this, mId));
        // The feedback button does not open the feedback screen directly. initDataBtn first
        // re-fetches the details and opens it only for status "0" or "1".
        btn_fb.setOnClickListener(v -> {
            initDataBtn();
        });
    }

    /**
     * Makes the feedback count label and the feedback list visible; initHide reverses it.
     */
    private void initShow() {
        tv_size.setVisibility(View.VISIBLE);
        back_recycler.setVisibility(View.VISIBLE);
    }

    private void initHide() {
        tv_size.setVisibility(View.GONE);
        back_recycler.setVisibility(View.GONE);
    }

    /**
     * Sets up the title bar: fixed portrait orientation, status-bar styling through StatusBarUtil,
     * a back area that finishes the activity, and the header action tv_back. The label of tv_back
     * words the confirmation dialog.
     */
    private void initHeader() {
        //竖向设置
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //设置标题栏状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        tv_titles = (TextView) findViewById(R.id.tv_titles);
        tv_back = (TextView) findViewById(R.id.tv_back);
        back_container = (RelativeLayout) findViewById(R.id.back_container);
        // This is the default label until the first details response sets it from the status.
        tv_back.setText("接收任务");
        tv_titles.setText("任务详情");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        String flag = intent.getStringExtra("flag");
        // This is the same presence check as in onCreate. A flagged screen never shows the header
        // action, so its click handler below cannot fire.
        if (flag != null) {  //传来的是空则显示
            tv_back.setVisibility(View.GONE);
        }
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label chooses only the dialog wording. After confirmation, initDataText
                // picks the action from the status in a fresh response, so an out-of-date label
                // cannot end a task the server still reports as not received.
                String s = tv_back.getText().toString();
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MyTaskDetailActivity.this);
                builder.setTitle("提示：");
                builder.setMessage(s.equals("结束任务") ? "确定结束任务？" : "确定接收任务？");
                builder.setCancelable(true);

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog closes first, then the request starts. The result shows only
                        // as a toast and the follow-up refresh.
                        initDataText();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();


            }
        });

    }

    /**
     * Handles the feedback button. It re-fetches the details, updates the screen as initData does,
     * and acts on the fresh status. For "0" and "1" it opens TaskFeedBackActivity with the task
     * id; only "1" also passes the task content as "taskContent". For "2" it shows a completed
     * toast and hides both buttons.
     */
    private void initDataBtn() {
        //        获取token
        String s = SPUtil.getSPInstance(MyTaskDetailActivity.this).getString("access_token");
        String header = "Bearer " + s;

        HttpRequest.GET(MyTaskDetailActivity.this,
                "https://api.tasks.example/gxyz_api/instruction/api/icrEventMission/details/app",
                new Parameter().add("Authorization", header),//3.设置参数（可多次使用来添加多个头）
                new Parameter().add("id", mId),//3.设置参数（可压入多个key和对应参数值）
                new BeanResponseListener<MytaskDetailBean>() {
                    @Override
                    public void onResponse(MytaskDetailBean main, Exception error) {

                        if (error == null) {
                            if (main.getData() != null) {
                                mList.clear();

                                Log.e("flag", "获取任务详情成功");
                                final MytaskDetailBean.DataBeans data = main.getData();
                                String receiveStatus1 = data.getReceiveStatus();  //获取接收状态
                                if (receiveStatus1 != null) {
                                    task_content.setText(data.getContent());
                                    task_pf_name.setText(data.getCreateOrgName());
                                    task_pf_time.setText(data.getCreateTime());
                                    Log.e("任务详情信息:", main.getData().toString());
                                    receivestate = data.getReceiveStatus();
                                    switch (data.getReceiveStatus()) {
                                        case "0":
                                            btn_fb.setVisibility(View.GONE);
                                            tv_back.setText("接收任务");
                                            task_state.setText("待接收");
                                            task_state.setBackground(getResources().getDrawable(R.mipmap.bg_small_ready));
                                            // Reached when the server reports the task as not yet
                                            // received at tap time; the feedback screen gets the
                                            // id but no content extra.
                                            Intent intent = new Intent(MyTaskDetailActivity.this, TaskFeedBackActivity.class);

                                            intent.putExtra("id", mId);

                                            startActivity(intent);
                                            break;   //待接收
                                        case "1":
                                            if(btnflag){
                                                btn_fb.setVisibility(View.VISIBLE);
                                                tv_back.setVisibility(View.VISIBLE);
                                            }

                                            tv_back.setText("结束任务");
                                            task_state.setText("执行中");
                                            task_state.setBackground(getResources().getDrawable(R.mipmap.bg_small_doing));
                                            //启动意图
                                            Intent intent1 = new Intent(MyTaskDetailActivity.this, TaskFeedBackActivity.class);
                                            intent1.putExtra("id", mId);
                                            intent1.putExtra("taskContent", data.getContent());
                                            startActivity(intent1);
                                            break;  //执行中
                                        case "2":
                                            btn_fb.setVisibility(View.GONE);
                                            tv_back.setVisibility(View.GONE);
                                            task_state.setText("已完成");
                                            // The toast explains why nothing opens: the button was
                                            // tapped, but the server already reports the task as
                                            // completed.
                                            Toast.makeText(MyTaskDetailActivity.this, "贵单位已完成任务", Toast.LENGTH_SHORT).show();
                                            task_state.setBackground(getResources().getDrawable(R.mipmap.bg_small_done));
                                            break; //已完成
                                        default:
                                    }
                                } else {
                                    tv_back.setText("接收任务");
                                    task_state.setText("待接收");
                                    task_state.setBackground(getResources().getDrawable(R.mipmap.bg_small_ready));
                                }

                                // The feedback list is refilled here from this response, because
                                // mList was cleared above. The refresh in onResume also refills it
                                // when the user returns.
                                List<MytaskDetailBean.DataBeans.FeedbackListBeans> feedbackList = main.getData().getFeedbackList();
                                // Unlike initData, this path does not request attachment names, so
                                // mFileNames keeps whatever the last initData call loaded.
                                if (feedbackList != null) {
                                    mList.addAll(feedbackList);
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }

                    }
                });
    }

    /**
     * Runs after the header dialog is confirmed. It re-fetches the details and, from the fresh
     * status, sends the matching action: "" or "0" calls the receive endpoint and "1" calls the
     * end-task endpoint, each with missionId in the query string and the Bearer header. Each
     * success shows a toast and calls initData, so the screen follows the new status; a failure is
     * only logged. Status "2" sends nothing and reports the task as already complete.
     */
    private void initDataText() {
        //        获取token
        String s = SPUtil.getSPInstance(MyTaskDetailActivity.this).getString("access_token");
        String header = "Bearer " + s;
        HttpRequest.GET(MyTaskDetailActivity.this,
                "https://api.tasks.example/gxyz_api/instruction/api/icrEventMission/details/app",
                new Parameter().add("Authorization", header),//3.设置参数（可多次使用来添加多个头）
                new Parameter().add("id", mId),//3.设置参数（可压入多个key和对应参数值）
                new BeanResponseListener<MytaskDetailBean>() {
                    @Override
                    public void onResponse(MytaskDetailBean main, Exception error) {

                        if (error == null) {
                            if (main.getData() != null) {
                                mList.clear();

                                Log.e("flag", "获取任务详情成功");
                                final MytaskDetailBean.DataBeans data = main.getData();
                                String receiveStatus1 = data.getReceiveStatus();  //获取接收状态
                                if (receiveStatus1 != null) {
                                    task_content.setText(data.getContent());
                                    task_pf_name.setText(data.getCreateOrgName());
                                    task_pf_time.setText(data.getCreateTime());
                                    Log.e("任务详情信息:", main.getData().toString());
                                    receivestate = data.getReceiveStatus();
                                    switch (data.getReceiveStatus()) {
                                        // Here an empty status counts as not yet received, whereas
                                        // in initData and initDataBtn the same value matches no
                                        // case.
                                        case "":
                                        case "0":
                                            btn_fb.setVisibility(View.GONE);
                                            tv_back.setText("接收任务");
                                            task_state.setText("待接收");
                                            task_state.setBackground(getResources().getDrawable(R.mipmap.bg_small_ready));
                                            Log.e("flag", "任务id" + mId);
                                            //接口请求：待接收接收任务
                                            //        获取token
                                            String header = "Bearer " + SPUtil.getSPInstance(MyTaskDetailActivity.this).getString("access_token");
                                            // The action request is built apart from the details
                                            // call. Its success body is only logged, and the new
                                            // state is read back through initData.
                                            HttpRequest.build(MyTaskDetailActivity.this, "https://api.tasks.example/gxyz_api/instruction/api/icrEventMission/receive?missionId=" + mId)
                                                    .addHeaders("Authorization", header)//3.设置请求头（可多次使用来添加多个头）
                                                    .setResponseListener(new ResponseListener() {
                                                        @Override
                                                        public void onResponse(String response, Exception error) {
                                                            if (error == null) {
                                                                Log.e("flag", "response" + response.toString());
                                                                Toast.makeText(MyTaskDetailActivity.this, "任务接收成功", Toast.LENGTH_SHORT).show();
                                                                initData();
                                                            } else {
                                                                Log.e("flag", "任务接受失败：" + error.getMessage());
                                                            }
                                                        }
                                                    })
                                                    .doGet();
                                            break;   //待接收
                                        case "1":
                                            // Unlike the other two status "1" branches, this one
                                            // leaves tv_back's visibility alone, since tv_back was
                                            // visible for its click to lead here.
                                            if(btnflag){
                                                btn_fb.setVisibility(View.VISIBLE);
                                            }

                                            tv_back.setText("结束任务");
                                            task_state.setText("执行中");
                                            task_state.setBackground(getResources().getDrawable(R.mipmap.bg_small_doing));
                                            String header1 = "Bearer " + SPUtil.getSPInstance(MyTaskDetailActivity.this).getString("access_token");
                                            Log.e("flag", "post信息 mId:" + mId);

                                            HttpRequest.build(MyTaskDetailActivity.this, "https://api.tasks.example/gxyz_api/instruction/api/icrEventMission/endTask?missionId=" + mId)
                                                    .addHeaders("Authorization", header1)
                                                    .setResponseListener(new ResponseListener() {
                                                        @Override
                                                        public void onResponse(String response, Exception error) {
                                                            // On success, initData re-reads the task so the
                                                            // badge and buttons follow whatever status the
                                                            // server now reports.
                                                            if (error == null) {
                                                                Log.e("flag", "response" + response.toString());
                                                                Toast.makeText(MyTaskDetailActivity.this, "结束成功", Toast.LENGTH_SHORT).show();
                                                                //重新请求数据
                                                                initData();
                                                            } else {
                                                                Log.e("flag", "任务接受失败：" + error.getMessage());
                                                            }
                                                        }
                                                    })
                                                    .doGet();
                                            break;  //执行中
                                        case "2":
                                            btn_fb.setVisibility(View.GONE);
                                            tv_back.setVisibility(View.GONE);
                                            task_state.setText("已完成");
                                            Toast.makeText(MyTaskDetailActivity.this, "贵单位已完成任务", Toast.LENGTH_SHORT).show();
                                            task_state.setBackground(getResources().getDrawable(R.mipmap.bg_small_done));
                                            break; //已完成
                                        default:
                                    }
                                } else {
                                    // With a null status only the labels change; no receive or end
                                    // request is sent.
                                    tv_back.setText("接收任务");
                                    task_state.setText("待接收");
                                    task_state.setBackground(getResources().getDrawable(R.mipmap.bg_small_ready));
                                }

                                // Rows are refilled from the response taken before the action;
                                // after a successful action, the refresh replaces them again.
                                List<MytaskDetailBean.DataBeans.FeedbackListBeans> feedbackList = main.getData().getFeedbackList();
                                if (feedbackList != null) {
                                    mList.addAll(feedbackList);
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }

                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every return to this screen, for example when TaskFeedBackActivity or the
        // supervise screen closes, so newly added feedback and status changes appear.
        initData();
    }
}
