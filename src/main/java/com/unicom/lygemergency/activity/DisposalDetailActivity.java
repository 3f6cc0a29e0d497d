/*
 * Shows one leader instruction in detail. onCreate sets up the header, binds the views and
 * leader-only controls once, then initData fetches the record by id and fills the name, time,
 * content, status icons, forwarding timeline and attachment tags. The instruction id starts as the
 * intent's "id" extra and is replaced by the pid from each response, while the event id comes only
 * from the response. The two forwarding buttons read both fields when tapped, and onResume repeats
 * the request whenever the screen returns to the foreground.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.adapter.DisposalDetailAdapter;
import com.unicom.lygemergency.bean.LeaderSuggetDetailBean;
import com.unicom.lygemergency.util.OpenFileUtils;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DisposalDetailActivity extends AppCompatActivity {

    private RecyclerView rv_timeline;
    private LinearLayout hide_container;
    private RelativeLayout zhuanban_container,ducu_container;
    private DisposalDetailAdapter mDisposalDetailAdapter;
    private TextView tv_leader_name,tv_time,tv_content,tv_fujian_name;
    private ImageView img_send,img_ducu;
    /**
     * mId holds the event id and mPid the instruction id; both start empty, are overwritten by
     * each successful response, and the click handlers read them at click time rather than
     * capturing them when the listeners are set.
     */
    private String mId = "",mPid = "";
    private TagFlowLayout leader_tag;
    /**
     * Backing list handed to DisposalDetailAdapter by reference; it has to be changed in place
     * with clear and addAll, not reassigned, or the adapter would keep drawing the old list.
     */
    List<LeaderSuggetDetailBean.DataBeans.LeaderForwardListBeans> mList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disposal_detail);
        // Order matters: views must be bound before getActor touches hide_container and the two
        // containers, and mPid must be set before initData sends it.
        initHeader();
        initView();
        getActor();
        mPid = getIntent().getStringExtra("id");
        initData();

    }

    private void getActor() {
        // Only the exact extra value "1" counts as a leader; any other value hides the forwarding
        // controls.
        if (getIntent().getStringExtra("isLeader").equals("1")){
            hide_container.setVisibility(View.VISIBLE);
        }else {
            hide_container.setVisibility(View.GONE);
        }
        zhuanban_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DisposalDetailActivity.this,DuAndZhuanActivity.class);
                // Sends the event id from the last response, or an empty string if the user taps
                // before any response has arrived.
                intent.putExtra("eventId",mId);
                intent.putExtra("pid",mPid);
                // The two handlers differ only in this type value: "1" here and "2" for
                // ducu_container below.
                intent.putExtra("type","1");
                startActivity(intent);
            }
        });
        ducu_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DisposalDetailActivity.this,DuAndZhuanActivity.class);
                intent.putExtra("eventId",mId);
                intent.putExtra("pid",mPid);
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
    }

    private void initData() {

        // The stored access token is prefixed with "Bearer " and sent as the Authorization header,
        // while the instruction id goes as the id request parameter.
        String token = "Bearer " + SPUtil.getSPInstance(this).getString("access_token");
        Log.e("flag","请求id:" + mPid);
        Log.e("flag","请求Url:https://emergency-api.example/gxyz_api/instruction/api/icrLeaderInstruction/get");
        // The callback receives either a parsed bean or an error; only the error branch logs, so
        // on failure the views keep whatever they showed before.
        HttpRequest.GET(this,"https://emergency-api.example/gxyz_api/instruction/api/icrLeaderInstruction/get",new Parameter().add("Authorization",token),new Parameter().add("id",mPid), new BeanResponseListener<LeaderSuggetDetailBean>() {
            @Override
            public void onResponse(LeaderSuggetDetailBean main, Exception error) {
                if (error == null){
                    // Clearing first keeps a repeated request, for example from onResume, from
                    // appending the same forwarding entries a second time.
                    mList.clear();
                    String result = main.toString();
                    if (result != null){
                        Log.e("flag","领导批示详情获取成功");
                        LeaderSuggetDetailBean. DataBeans dataBeans = main.getData();
                        if (dataBeans != null){
                            if (dataBeans.getInstructionUser() != null){
                                tv_leader_name.setText(dataBeans.getInstructionUser().toString());
                            }else {
                                // Falls back to a fixed administrator label when the response has
                                // no instruction user.
                                tv_leader_name.setText("管理员");
                            }
                            mId = dataBeans.getEventId();
                            // Replacing mPid here means later reloads and both forwarding buttons
                            // use the pid returned by the server, not the id originally passed in
                            // the intent.
                            mPid = dataBeans.getPid();
                            tv_time.setText(dataBeans.getInstructionDate());
                            tv_content.setText(dataBeans.getContent());
                            // The attachment label is always set to the no-attachment text; real
                            // attachments are shown separately through leader_tag.
                            tv_fujian_name.setText("暂无附件");
                            if (dataBeans.getIsZD() != null){
                                // isZD picks the status icons: "0" shows only img_send, "1" only
                                // img_ducu, "2" both, and any other value hides both; when isZD is
                                // null neither icon is touched.
                                switch (dataBeans.getIsZD().toString()){
                                    case "0":
                                        img_send.setVisibility(View.VISIBLE);
                                        img_ducu.setVisibility(View.GONE);
                                        break;
                                    case "1":
                                        img_send.setVisibility(View.GONE);
                                        img_ducu.setVisibility(View.VISIBLE);
                                        break;
                                    case "2":
                                        img_send.setVisibility(View.VISIBLE);
                                        img_ducu.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        img_send.setVisibility(View.GONE);
                                        img_ducu.setVisibility(View.GONE);
                                        break;
                                }
                            }
                            // Refills the shared list and reports the whole data set as changed,
                            // which makes the adapter redraw every timeline row.
                            mList.addAll(dataBeans.getLeaderForwardList());
                            mDisposalDetailAdapter.notifyDataSetChanged();
                            // The tag view is rebuilt only when an attachment list is present; a
                            // null list leaves any earlier tags in place.
                            if (dataBeans.getAttachmentList() != null){
                                initTag(dataBeans.getAttachmentList());
                            }
                        }
                    }
                }else {
                    Log.e("flag"," 获取到数据error"+error.getMessage());
                }
            }
        });
    }

    /**
     *设置附件
     */
    private void initTag(List<LeaderSuggetDetailBean.DataBeans.AttachmentListBeans> attachmentList) {
        // Each attachment becomes one inflated tag showing its file name, and tapping it asks for
        // confirmation before passing the URL and name to OpenFileUtils.openFile.
        leader_tag.setAdapter(new TagAdapter(attachmentList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_fujian, parent, false);
                TextView tvName = view.findViewById(R.id.fj_name);
                // position indexes the same attachmentList given to the adapter, so the shown name
                // and the opened URL always come from one entry.
                tvName.setText(attachmentList.get(position).getFileName());
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(DisposalDetailActivity.this);
                        builder.setMessage("确定下载此文件？");
                        builder.setPositiveButton("确定",new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog,int which){
                                OpenFileUtils.openFile(DisposalDetailActivity.this,attachmentList.get(position).getAttachmentUrl(),attachmentList.get(position).getFileName());
                            }
                        });
                        builder.setNegativeButton("取消",new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog,int which){
                                // Cancel only closes the dialog; nothing is opened or downloaded.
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

    private void initView() {
        rv_timeline = findViewById(R.id.rv_timeline);
        hide_container = findViewById(R.id.hide_container);
        zhuanban_container = findViewById(R.id.zhuanban_container);
        ducu_container = findViewById(R.id.ducu_container);
        tv_leader_name = findViewById(R.id.tv_leader_name);
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);
        tv_fujian_name = findViewById(R.id.tv_fujian_name);
        img_send = findViewById(R.id.img_send);
        img_ducu = findViewById(R.id.img_ducu);
        leader_tag = findViewById(R.id.leader_tag);


        // Same leader check as getActor; the flag is also passed to DisposalDetailAdapter as its
        // third argument.
        if (getIntent().getStringExtra("isLeader").equals("1")){
            hide_container.setVisibility(View.VISIBLE);
            mDisposalDetailAdapter = new DisposalDetailAdapter(mList,DisposalDetailActivity.this,true);
        }else {
            mDisposalDetailAdapter = new DisposalDetailAdapter(mList,DisposalDetailActivity.this,false);
            hide_container.setVisibility(View.GONE);
        }
        // The adapter is attached while mList is still empty; rows appear only after initData
        // fills the list.
        rv_timeline.setAdapter(mDisposalDetailAdapter);
    }

    private void initHeader() {
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置状态栏透明
        StatusBarUtil.setTranslucentStatus(this);
        //状态栏不覆盖根布局
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置状态栏深色浅色切换
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("详情");

        // The back area just finishes this activity, returning to whatever screen started it.
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests the detail each time the screen returns to the foreground, for example after
        // DuAndZhuanActivity is closed.
        initData();
    }
}
