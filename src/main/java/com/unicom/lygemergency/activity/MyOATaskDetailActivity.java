/*
 * Shows one OA task with its feedback records, its attachments and a link to its supervision
 * records. onCreate sets up the header and views, reads "id" and "executeStatus" from the Intent,
 * and binds OAFeedBackInfoAdapter to mList before loading. onResume loads again, so on first
 * display the load runs twice, and it runs again on each return, for example from the feedback
 * screen. initData fetches the task with a Bearer token built from SPUtil's "access_token", fills
 * the text views, refills mList and keeps the supervision records. It then calls initAttInfo,
 * which requests names for the feedback attachment ids and triggers the list refresh.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.OAFeedBackInfoAdapter;
import com.unicom.lygemergency.bean.MediaNameBean;
import com.unicom.lygemergency.bean.MytaskDetailBean;
import com.unicom.lygemergency.bean.OATaskDetailBean;
import com.unicom.lygemergency.util.OpenFileUtils;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的OA任务
 * OA任务详情页
 */
public class MyOATaskDetailActivity extends AppCompatActivity {

    private CoordinatorLayout coord;
    private AppBarLayout appbar;
    private TextView tv_size;
    private RecyclerView back_recycler;
    private OAFeedBackInfoAdapter adapter;
    /**
     * Both are set from the Intent in onCreate and sent as query parameters; a missing extra
     * replaces the "" default with null.
     */
    private String mId = "",executeStatus = "";
    private String receivestate = "";

    private TextView tv_titles;
    private TextView tv_back;
    private RelativeLayout back_container;

    private TextView task_content,task_state;
    private TextView task_pf_time;
    private TextView task_pf_name;

    private View vis_view;
    private TagFlowLayout task_flow;
    private boolean btnflag = true;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvContactPerson;
    private TextView tvContactPhone;
    private TextView tvExcuteCount;
    /**
     * The same instance is handed to the adapter in initRv, so responses clear and refill it in
     * place. Assigning a new list would leave the adapter showing the old one.
     */
    private List<OATaskDetailBean.DataBean.IcrTaskRecordBean> mList = new ArrayList<>();
    private TextView tvSupervise;
    /**
     * Replaced on each successful load and sent to the supervision screen as a Serializable extra,
     * which is why it is declared as ArrayList.
     */
    private ArrayList<OATaskDetailBean.DataBean.IcrTaskRecordBean> supervisionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_task_detail);
        initHeader();
        initView();
        //获取前一个页面传递过来的id
        Intent intent = getIntent();
        mId = intent.getStringExtra("id");
        executeStatus = intent.getStringExtra("executeStatus");
        Log.e("flag","获取上一个页面传输过来的id"+mId);

        // initRv needs back_recycler from initView, and initData comes after initRv so the
        // attachment callback finds the adapter set.
        initRv();
        initData();

    }

    /**
     * 初始化网络请求
     */
    private void initData() {
        SPUtil sharePreferenceInstance = SPUtil.getSPInstance(this);
        // Used as the Authorization header both here and in initAttInfo.
        final String token = "Bearer "+sharePreferenceInstance.getString("access_token");
        Log.e("flag","请求id："+mId);
        Log.e("flag","请求头:");
        HttpRequest.GET(MyOATaskDetailActivity.this,
                "https://service.example/gxyz_api/instruction/api/icrTaskExecute/get",
                new Parameter().add("Authorization",token),
                new Parameter().add("id",mId).add("executeStatus",executeStatus),
                new BeanResponseListener<OATaskDetailBean>() {
                    @Override
                    public void onResponse(OATaskDetailBean main, Exception error) {
                        // With no error, the response bean is assumed non-null. On error only a
                        // log is written, and the views keep their earlier contents.
                        if (error==null){
                            if (main.getData()!=null){
                                // The adapter is not notified in this callback. Only initAttInfo's
                                // callback notifies it, and that request is sent only when
                                // feedback records are present.
                                mList.clear();
                                Log.e("flag","获取任务详情成功");
                                OATaskDetailBean.DataBean data = main.getData();
                                // getIcrTask() is assumed non-null whenever data is present.
                                task_content.setText(data.getIcrTask().getTaskTitle());
                                task_pf_name.setText(data.getIcrTask().getPname());
                                task_pf_time.setText(data.getIcrTask().getCreateTime());
                                tvStartTime.setText(data.getIcrTask().getStartTime());
                                tvEndTime.setText(data.getIcrTask().getEndTime());
                                tvContactPerson.setText(data.getIcrTask().getPublisherName());
                                tvContactPhone.setText(data.getIcrTask().getPublisherPhone());
                                // Concatenating with "" turns the count into text, so the
                                // CharSequence overload of setText is used and the number is never
                                // read as a resource id.
                                tvExcuteCount.setText(""+data.getIcrTask().getExecutCount());
                                Log.e("任务详情信息:",main.getData().toString());
                                // The supervise list is cast to ArrayList below, so at runtime the
                                // bean must hold an ArrayList or null; anything else throws
                                // ClassCastException.
                                List<OATaskDetailBean.DataBean.IcrTaskRecordBean> icrTaskRecord = main.getData().getIcrTaskRecord();
                                //督办信息
                                 supervisionList = (ArrayList<OATaskDetailBean.DataBean.IcrTaskRecordBean>) main.getData().getSupervise();
                                if (icrTaskRecord!=null){
                                    mList.addAll(data.getIcrTaskRecord());
                                    initAttInfo(data.getIcrTaskRecord());
                                }else {
                                    Log.e("flag","反馈无");
                                }
                                // The tag row is built only here, from a new empty list, so it
                                // shows no attachment tags.
                                initTagInfo(new ArrayList<MytaskDetailBean.DataBeans.AttachmentListBeans>());
                            }
                        }else {
                            Log.e("flag"," 获取到数据error"+error.getMessage());
                        }
                    }
                });
    }

    //附件
    private void initTagInfo(List<MytaskDetailBean.DataBeans.AttachmentListBeans> attachmentList) {
        // Inflates one tag_fujian view per attachment, labelled with its file name. Tapping the
        // label asks for confirmation and, on OK, passes the attachment URL and file name read at
        // that position to OpenFileUtils.openFile.
        task_flow.setAdapter(new TagAdapter<MytaskDetailBean.DataBeans.AttachmentListBeans>(attachmentList) {
            @Override
            public View getView(FlowLayout parent, int position, MytaskDetailBean.DataBeans.AttachmentListBeans st) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_fujian, parent, false);
                TextView fj_name = inflate.findViewById(R.id.fj_name);
                fj_name.setText(attachmentList.get(position).getFileName());
                fj_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder buld = new AlertDialog.Builder(MyOATaskDetailActivity.this);
                        buld.setMessage("确定下载此文件？");
                        buld.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final String url2 = attachmentList.get(position).getAttachmentUrl();

                                //调用第三方的打开文件在手机上进行打开
                                OpenFileUtils.openFile(MyOATaskDetailActivity.this,url2,attachmentList.get(position).getFileName());
                            }
                        });
                        buld.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        buld.create();
                        buld.show();
                    }
                });


                return inflate;
            }
        });

    }

    //反馈附件
    private void initAttInfo(List<OATaskDetailBean.DataBean.IcrTaskRecordBean> uList) {
        SPUtil sharePreferenceInstance = SPUtil.getSPInstance(this);
        final String token = "Bearer "+sharePreferenceInstance.getString("access_token");

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < uList.size(); i++) {
            Log.e("flag","data的附件信息"+uList.get(i).getFeedbackAttachment());
        }
        // Gathers every record's comma-separated attachment ids into one string, each id followed
        // by a comma. Example: records holding "12,15", "" and "7" give "12,15,7,", with the empty
        // one skipped. A record whose attachment is null throws at equals.
        for (int i = 0; i < uList.size(); i++) {
            Object feedbackAttachment = uList.get(i).getFeedbackAttachment();
            if (!feedbackAttachment.equals("")){
                String s = feedbackAttachment.toString();
                String[] split = s.split(",");
                for (int j = 0; j < split.length; j++) {
                    sb.append(split[j]+",");
                }
            }

        }

        Log.e("flag","请求的附件id"+sb.toString());
        // Emptied before the request so names from an earlier load are dropped; refilled only when
        // the response carries data.
        mFileNames.clear();
        HttpRequest.GET(MyOATaskDetailActivity.this,
                "https://service.example/gxyz_api/instruction/api/icrAttachment/show/attInfo",
                new Parameter().add("Authorization",token),
                new Parameter().add("ids",sb.toString()),
                new BeanResponseListener<MediaNameBean>() {
                    @Override
                    public void onResponse(MediaNameBean main, Exception error) {
                        // When the adapter is set, every non-error branch notifies it. This
                        // redraws the feedback rows that initData refilled into mList.
                        if (error==null){
                            String string = main.toString();
                            if (string!=null){
                                List<MediaNameBean.DataBeans> data = main.getData();
                                if (data!=null){
                                    Log.e("flag","获取到附件数据 "+data.toString());
                                    mFileNames.addAll(data);
                                    if (adapter!=null){
                                        adapter.notifyDataSetChanged();
                                    }
                                }else {
                                    if (adapter!=null){
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }else {
                                //未获取到数据
                                if (adapter!=null){
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }else {
                            Log.e("flag"," 获取到数据error"+error.getMessage());
                        }
                    }
                });


    }
    /**
     * Holds the attachment name records from the last attInfo response that carried data.
     */
    private List<MediaNameBean.DataBeans> mFileNames = new ArrayList<MediaNameBean.DataBeans>();

    //初始化RecyclerView
    private void initRv() {
        adapter = new OAFeedBackInfoAdapter(mList,this);
        back_recycler.setAdapter(adapter);
    }

    private void initView() {
        tvStartTime = findViewById(R.id.task_starttime);
        tvEndTime = findViewById(R.id.task_endtime);
        tvContactPerson = findViewById(R.id.task_contact_person);
        tvContactPhone = findViewById(R.id.task_contact_phone);
        tvExcuteCount = findViewById(R.id.task_run_count);

        back_recycler = findViewById(R.id.back_recycler);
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


        // Both views are hidden here and then made visible again by initShow below, so they end up
        // visible.
        tv_size.setVisibility(View.GONE);
        back_recycler.setVisibility(View.GONE);
        initShow();


        //督办动态
        tvSupervise.setOnClickListener(view->{
            // The extra holds supervisionList as it is at tap time, which stays empty until a load
            // succeeds.
            Intent intent = new Intent(MyOATaskDetailActivity.this,MyOATaskSupervisionListActivity.class);
            intent.putExtra("list",supervisionList);
            startActivity(intent);
        });

    }

    //显示反馈列表
    private void initShow() {
        tv_size.setVisibility(View.VISIBLE);
        back_recycler.setVisibility(View.VISIBLE);
    }

    //隐藏反馈列表
    private void initHide() {
        tv_size.setVisibility(View.GONE);
        back_recycler.setVisibility(View.GONE);
    }

    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);     //强制为竖屏
        StatusBarUtil.setTranslucentStatus(this);//设置全透明状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setStatusBarDarkTheme(this,false);

        tv_titles = (TextView) findViewById(R.id.tv_titles);
        tv_back = (TextView) findViewById(R.id.tv_back);
        back_container = (RelativeLayout) findViewById(R.id.back_container);

        tv_back.setText("反馈");
        tv_back.setVisibility(View.VISIBLE);
        tv_titles.setText("任务详情");
        //返回按钮
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOATaskDetailActivity.this.finish();
            }
        });
        // Any non-null "flag" extra hides the feedback button, leaving only back navigation.
        if (getIntent().getStringExtra("flag")!=null){
            tv_back.setVisibility(View.GONE);
        }
        //反馈按钮
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // taskContent carries whatever task_content shows at tap time, which is empty if
                // the task has not loaded yet; "type" is fixed to "oa".
                Intent intent = new Intent(MyOATaskDetailActivity.this,OATaskFeedBackActivity.class);
                intent.putExtra("id",mId);
                intent.putExtra("taskContent",task_content.getText());
                intent.putExtra("type","oa");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here lets feedback submitted on another screen appear when the user returns.
        initData();
    }
}
