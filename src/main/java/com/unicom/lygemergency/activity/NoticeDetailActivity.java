/*
 * Loads one notice by the "id" extra and shows its title, creation time, issuing organization and
 * HTML content, then lists any attachments as tappable links. initData sends one authenticated GET
 * with the id in the query string; on success it fills the text views and, when attachments exist,
 * stores them in filesList and builds one link view per file. Tapping a link asks for confirmation
 * and then hands a download URL for that file to openBrowser. The request is made only from
 * onCreate, so the attachment views are added once per activity instance.
 */
package com.unicom.lygemergency.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.CollectionUtils;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.NoticeDetailResp;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailActivity extends AppCompatActivity {

    private TextView tvPublishDept;
    private TextView tvTime;
    private  TextView tvContent;
    private TextView tvTitle;
    private LinearLayout llAttament;
    /**
     * Stays empty until a response with attachments replaces it, just before initAttamentView
     * reads it.
     */
    List<NoticeDetailResp.DataBean.TaskAttachmentListBean> filesList = new ArrayList<>();

    private   String noticeId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notice_detail);

        // Must be read before initData, which puts it into the request URL.
        noticeId = getIntent().getStringExtra("id");
        initHeader();
        initView();
        initData();

    }

    private void initView() {

        tvPublishDept = findViewById(R.id.tv_dept);
        tvTime =findViewById(R.id.tv_publish_time);
        tvContent = findViewById(R.id.tv_content);
        tvTitle = findViewById(R.id.tv_title);
        llAttament =findViewById(R.id.ll_attament);
    }

    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //改变当前状态栏
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("公告详情");

        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        String token = SPUtil.getSPInstance(NoticeDetailActivity.this).getString("access_token");
        // builder's params
        Parameter builderParams = new Parameter()
                .add("Authorization",
                        "Bearer " + token);
        // The id travels in the URL itself, so the request-parameter argument is null and only the
        // Authorization header is sent.
        HttpRequest.GET(this, "https://api.example/gxyz_api/instruction/api/icrNotice/get?id="+noticeId, builderParams,null,new BeanResponseListener<NoticeDetailResp>(){
            @Override
            public void onResponse(NoticeDetailResp main, Exception error) {
                if (error == null) {
                    if(main!=null){
                        // Html.fromHtml turns the content's HTML markup into styled text instead
                        // of showing the tags literally.
                        tvContent.setText(Html.fromHtml(main.getData().getContent()));
                        tvTitle.setText(main.getData().getTitle());
                        tvTime.setText(main.getData().getCreateTime());
                        tvPublishDept.setText(main.getData().getCreateOrgName());
                        // CollectionUtils.isNotEmpty is false for both a null and an empty list,
                        // so no attachment views are built in either case.
                        if(CollectionUtils.isNotEmpty(main.getData().getTaskAttachmentList())){

                            filesList = main.getData().getTaskAttachmentList();
                            initAttamentView();
                        }

                    }

                }else {
                    Log.e("flag"," 获取到数据error"+error.getMessage());
                }
            }
        });

    }

    /**
     * Appends one TextView per attachment to llAttament without clearing it first, so it must run
     * only once per screen or the links would repeat.
     */
    private void initAttamentView() {
        for (NoticeDetailResp.DataBean.TaskAttachmentListBean taskAttachment : filesList) {
            TextView textView = new TextView(this);
            LinearLayout.LayoutParams parentparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // Layout margins are in pixels, so this gap is 10 px regardless of screen density.
            parentparams.leftMargin =10;
            textView.setLayoutParams(parentparams);
            textView.setText(taskAttachment.getFileName());
            textView.setTextColor(getResources().getColor(R.color.blue));
            // The pid is kept as the view's tag so the click handler reads the id from the tapped
            // view itself.
            textView.setTag (taskAttachment.getPid() );
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(NoticeDetailActivity.this);
                    builder.setMessage("确定下载此文件？");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A pid whose string form is empty shows an error toast instead of
                            // opening a URL.
                            if(TextUtils.isEmpty(v.getTag().toString())){
                                Toast.makeText(NoticeDetailActivity.this,"文件获取失败",Toast.LENGTH_SHORT).show();
                            }else{
                                // The id and need-download=1 go into the query string, and the
                                // resulting URL is opened outside the app rather than fetched
                                // here.
                                String url = "https://api.example/gxyz_api/instruction/api/icrAttachment/show/file?id=" +v.getTag().toString()+"&need-download=1";
                                openBrowser(NoticeDetailActivity.this, url);
                            }
                        }
                    });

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
            llAttament.addView(textView);

        }
    }

    // 打开浏览器
    public static void openBrowser(Context context, String url) {

        // Builds an ACTION_VIEW intent for the URL; resolveActivity returns null when no installed
        // app can handle it, and then only a toast is shown.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());

            // The chooser lists every app that can open the URL each time instead of going
            // straight to a saved default.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            // The toast is built from the application context, which is valid whatever kind of
            // Context was passed in.
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
