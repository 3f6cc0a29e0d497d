/*
 * Shows the details of one task. onCreate locks the screen to portrait and sets up the header,
 * looks up the views, then requests the task by the "id" extra of the launching intent. The
 * response callback fills three text fields and builds one clickable chip per attachment. It also
 * relabels three label/value rows according to the task type. The response data is kept in mData,
 * which the attachment-name click reads to open the first attachment; before a response arrives
 * that click does nothing. The views must be found before the request is sent, because the
 * callback writes straight into them.
 */
package com.unicom.lygemergency.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.TaskManagerNewBean;
import com.unicom.lygemergency.util.OpenFileUtils;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class TaskManagerDetailActivity extends AppCompatActivity {
    private TextView tv_leader_name;
    private TextView tv_time;
    private TextView tv_content;
    private TextView tv_fujian_name;
    private TagFlowLayout manager_flow;
    private TextView tv_type;
    private TextView tv_item2;
    private TextView tv_item2_content;
    private TextView tv_item3;
    private TextView tv_item3_content;
    private TextView tv_item4;
    private TextView tv_item4_content;
    /**
     * Starts as an empty bean rather than null, so the attachment-name click can run its checks
     * before any response. The response callback replaces it with whatever getData returns, which
     * may be null.
     */
    private TaskManagerNewBean.DataBeans mData = new TaskManagerNewBean.DataBeans();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: every later init step looks views up in this layout, and findViewById
        // would return null before it.
        setContentView(R.layout.activity_task_manager_detail);
        initHeader();
        initView();
        // Runs after initView because the asynchronous response callback sets text on the views
        // found there.
        initData();
        initClick();
    }

    /**
     * Wires the single attachment-name view; the chips built in initTag get their own listeners.
     */
    private void initClick() {
        tv_fujian_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chain of checks covers a null bean, a null list and an empty list; in each
                // case the tap is ignored. Otherwise it opens the first attachment at once,
                // without the confirmation dialog the chips show.
                if (mData != null && mData.getAttachmentList() != null && !mData.getAttachmentList().isEmpty()) {
                    OpenFileUtils.openFile(TaskManagerDetailActivity.this, mData.getAttachmentList().get(0).getAttachmentUrl(), mData.getAttachmentList().get(0).getFileName());
                }
            }
        });

    }

    private void initView() {
        tv_leader_name = findViewById(R.id.tv_leader_name);
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);
        tv_fujian_name = findViewById(R.id.tv_fujian_name);
        manager_flow = findViewById(R.id.manager_flow);
        initTaskType();
    }

    /**
     * Collects the type label and the three label/value row pairs that the task-type switch in the
     * response callback rewrites.
     */
    private void initTaskType() {
        tv_type = findViewById(R.id.tv_type);
        tv_item2 = findViewById(R.id.tv_item2);
        tv_item2_content = findViewById(R.id.tv_item2_content);
        tv_item3 = findViewById(R.id.tv_item3);
        tv_item3_content = findViewById(R.id.tv_item3_content);
        tv_item4 = findViewById(R.id.tv_item4);
        tv_item4_content = findViewById(R.id.tv_item4_content);
    }

    private void initData() {
        Log.e("flag", "获取到事件id ");
        String ticket = SPUtil.getSPInstance(this).getString("access_token");
        // The first Parameter carries the Authorization header, built as "Bearer " plus the token
        // stored under access_token. The second sends the intent's "id" extra as the request
        // parameter. The listener receives the reply already mapped to a TaskManagerNewBean,
        // together with any error.
        HttpRequest.GET(this,
                "https://emergency.example/gxyz_api/instruction/api/icrEventMission/get",
                new Parameter()
                        .add("Authorization", "Bearer " + ticket),
                new Parameter() //添加请求参数
                        .add("id", getIntent().getStringExtra("id")),
                new BeanResponseListener<TaskManagerNewBean>() {
                    @Override
                    public void onResponse(TaskManagerNewBean main, Exception error) {
                        // Only the success path touches the views. A failed request is just logged
                        // and leaves the screen as the layout drew it.
                        if (error == null) {
                            //请求成功
                            String string = main.toString();
                            if (string != null) {
                                TaskManagerNewBean.DataBeans data = main.getData();
                                // Stored for the attachment-name click even when null; that click
                                // checks for null before use.
                                mData = main.getData();
                                if (data != null) {
                                    tv_leader_name.setText(data.getLiableOrgStr());
                                    tv_time.setText(data.getCreateTime());
                                    tv_content.setText(data.getContent());
                                    // Chips are built only for a non-empty list. Otherwise the
                                    // flow layout never gets an adapter and shows nothing.
                                    if (data.getAttachmentList() != null && data.getAttachmentList().size() > 0) {
                                        initTag(data.getAttachmentList());
                                    }

                                    // Task types "1" to "4" each set the type label and all three
                                    // row label/value pairs. Types "2" and "3" show the same
                                    // accepted-by value in row four. Types "3" and "4" read the
                                    // same rectification person and content fields under different
                                    // labels. Any other value takes the default branch, and the
                                    // rows keep their layout text.
                                    switch (data.getTaskType()) {
                                        case "1":
                                            tv_type.setText("通报企业");
                                            tv_item2.setText("通报日期");
                                            tv_item2_content.setText(data.getNotificationDate());
                                            tv_item3.setText("通报对象");
                                            tv_item3_content.setText(data.getNotificationObject());
                                            tv_item4.setText("通报内容");
                                            tv_item4_content.setText(data.getNotificationContent());
                                            break;
                                        case "2":
                                            tv_type.setText("责令整改");
                                            tv_item2.setText("检查对象");
                                            tv_item2_content.setText(data.getInspectObject());
                                            tv_item3.setText("违法事实");
                                            tv_item3_content.setText(data.getIllegalFact());
                                            tv_item4.setText("受理人");
                                            tv_item4_content.setText(data.getInstructRectificationAcceptedBy());
                                            break;
                                        case "3":
                                            tv_type.setText("建议立案");
                                            tv_item2.setText("当事人");
                                            tv_item2_content.setText(data.getRectificationPerson());
                                            tv_item3.setText("案情记录");
                                            tv_item3_content.setText(data.getRectificationContent());
                                            tv_item4.setText("受理人");
                                            tv_item4_content.setText(data.getInstructRectificationAcceptedBy());
                                            break;
                                        case "4":
                                            tv_type.setText("整改");
                                            tv_item2.setText("整改日期");
                                            // An absent rectification date leaves the row empty;
                                            // otherwise its toString() value is shown.
                                            tv_item2_content.setText(data.getRectificationDate() != null ? data.getRectificationDate().toString() : "");
                                            tv_item3.setText("整改人");
                                            tv_item3_content.setText(data.getRectificationPerson());
                                            tv_item4.setText("整改内容");
                                            tv_item4_content.setText(data.getRectificationContent());
                                            break;
                                        default:
                                            break;

                                    }
                                }
                            } else {
                                Log.e("flag", "数据异常" + error);
                            }
                        } else {
                            //请求失败，打印错误信息
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                });
    }

    /**
     * Gives the flow layout one chip per attachment, in list order. The adapter asks getView for
     * each position, and each call inflates a fresh tag_fujian view.
     */
    private void initTag(List<TaskManagerNewBean.DataBeans.AttachmentListBeans> attachmentList) {
        manager_flow.setAdapter(new TagAdapter<TaskManagerNewBean.DataBeans.AttachmentListBeans>(attachmentList) {
            @Override
            public View getView(FlowLayout parent, int position, TaskManagerNewBean.DataBeans.AttachmentListBeans filescfj) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.tag_fujian, parent, false);
                TextView fj_name = view.findViewById(R.id.fj_name);
                // Reads by position from the captured list, which is the same element the adapter
                // passes in as filescfj.
                fj_name.setText(attachmentList.get(position).getFileName());
                fj_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a chip asks for confirmation first. Only the positive button
                        // opens the file, and the negative one just dismisses the dialog.
                        final AlertDialog.Builder builder = new AlertDialog.Builder(TaskManagerDetailActivity.this);
                        builder.setMessage("确定下载此文件？");

                        //设置正面按钮
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the attachment at the chip's position, using its URL and
                                // file name, through the same helper the attachment-name click
                                // uses.
                                OpenFileUtils.openFile(TaskManagerDetailActivity.this, attachmentList.get(position).getAttachmentUrl(), attachmentList.get(position).getFileName());
                            }
                        });

                        //设置反面按钮
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create();
                        builder.show();


                    }
                });
                return view;
            }

        });
    }

    /**
     * Locks the orientation to portrait, sets up the status bar through StatusBarUtil, sets the
     * title text and makes the back area finish this activity.
     */
    private void initHeader() {
        // 设置activity为竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // StatusBar Set
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = (TextView) findViewById(R.id.tv_titles);
        RelativeLayout back_container = (RelativeLayout) findViewById(R.id.back_container);
        tv_titles.setText("查看任务");

        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
