/*
 * Shows one received document, passed as the "value" extra, and lists its attachments as links
 * that download through a browser. onCreate reads the extra, then initHeader sets up the title
 * bar, and initView fills in the department, time, level and HTML content before starting the
 * attachment request. initData then requests the document again by its pid. When the attachment
 * response arrives, its entries are appended to filesList, and initAttamentView turns each one
 * into a clickable TextView inside llAttament. A tap asks for confirmation in a dialog and then
 * opens the attachment URL through an app chooser.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.BaseBean;
import com.unicom.lygemergency.bean.FileReceiveBean;
import com.unicom.lygemergency.bean.MediaNameBean;
import com.unicom.lygemergency.constants.ReceiveLevelEnum;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;
import com.unicom.lygemergency.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceiveFileDetailActivity extends AppCompatActivity {

    private TextView tvPublishDept;
    private TextView tvTime;
    private TextView tvLevel;
    private TextView tvContent;
    private LinearLayout llAttament;
    /**
     * Filled only by the attachment response; initAttamentView builds a view for every entry it
     * holds at the moment it runs.
     */
    List<MediaNameBean.DataBeans> filesList = new ArrayList<>();
    private FileReceiveBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recevice_file_detail);
        // Read before initData runs, because that request is built from this bean's pid.
        dataBean = (FileReceiveBean.DataBean) getIntent().getSerializableExtra("value");
        initHeader();
        initView();
        initData();
    }

    private void initView() {
        tvPublishDept = (TextView) findViewById(R.id.tv_dept);
        tvTime = (TextView) findViewById(R.id.tv_publish_time);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvContent = (TextView) findViewById(R.id.tv_content);
        llAttament = (LinearLayout) findViewById(R.id.ll_attament);
        FileReceiveBean.DataBean bean = (FileReceiveBean.DataBean) getIntent().getSerializableExtra("value");
        if (bean != null) {
            tvPublishDept.setText(bean.getPublishUnitStr());
            tvTime.setText(bean.getPublishTime());
            // ReceiveLevelEnum.getText converts the stored publish level into its display label.
            tvLevel.setText(ReceiveLevelEnum.getText(bean.getPublishLevel()));
            // Content is HTML, so it is rendered through Html.fromHtml; empty content leaves the
            // view as the layout set it.
            if (StringUtil.isNoEmpty(bean.getContent())) {
                tvContent.setText(Html.fromHtml(bean.getContent()));
            }
            // All attachment ids are sent together as the ids parameter of a single request.
            getAttament(bean.getAttachmentIds());
        }
    }

    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(ReceiveFileDetailActivity.this);
        StatusBarUtil.setRootViewFitsSystemWindows(ReceiveFileDetailActivity.this, false);
        StatusBarUtil.setStatusBarDarkTheme(ReceiveFileDetailActivity.this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("收文详情");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        String token = "Bearer " + SPUtil.getSPInstance(ReceiveFileDetailActivity.this).getString("access_token");

        // Requests the document by its pid with the bearer token; the listener only logs a
        // failure.
        HttpRequest.GET(ReceiveFileDetailActivity.this, "https://emergency-platform.example/gxyz_api/instruction/api/icrFilePublish/get",
                new Parameter().add("Authorization", token),
                new Parameter()
                        .add("fileId", dataBean.getPid()),
                new BeanResponseListener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean object, Exception error) {
                        if (error != null) {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                            return;
                        }
                    }
                });
    }

    private void getAttament(String key) {
        String token = "Bearer " + SPUtil.getSPInstance(ReceiveFileDetailActivity.this).getString("access_token");

        HttpRequest.GET(ReceiveFileDetailActivity.this, "https://emergency-platform.example/gxyz_api/instruction/api/icrAttachment/show/attInfo",
                new Parameter().add("Authorization", token),
                new Parameter()
                        .add("ids", key),
                new BeanResponseListener<MediaNameBean>() {
                    @Override
                    public void onResponse(MediaNameBean object, Exception error) {
                        if (error != null) {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                            return;
                        }
                        String msg = object.toString();
                        if (msg != null) {
                            List<MediaNameBean.DataBeans> data = object.getData();
                            // A null data list adds nothing. Otherwise the entries are appended to
                            // filesList before the views are built.
                            if (data != null) {
                                Log.e("flag", "获取到附件数据 " + data.toString());
                                filesList.addAll(data);
                                initAttamentView();
                            }
                        }
                    }
                });
    }

    /**
     * Creates one blue TextView per attachment with a 10-pixel left margin, and stores the
     * attachment pid in its tag for the click handler to read.
     */
    private void initAttamentView() {
        for (MediaNameBean.DataBeans bean : filesList) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams parentparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            parentparams.leftMargin = 10;
            tv.setLayoutParams(parentparams);
            tv.setText(bean.getFileName());
            tv.setTextColor(getResources().getColor(R.color.blue));
            tv.setTag(bean.getPid());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ReceiveFileDetailActivity.this);
                    builder.setMessage("确定下载此文件？");
                    //  确定按钮
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The tag holds the pid set when the view was built; an empty pid
                            // stops with a toast instead of opening a URL.
                            if (TextUtils.isEmpty(v.getTag().toString())) {
                                Toast.makeText(ReceiveFileDetailActivity.this, "文件获取失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The pid becomes the id query parameter of the file URL, followed by
                            // need-download=1.
                            String url = "https://emergency-platform.example/gxyz_api/instruction/api/icrAttachment/show/file?id=" + v.getTag().toString() + "&need-download=1";
                            openBrowser(ReceiveFileDetailActivity.this, url);
                        }
                    });
                    //  取消按钮
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // 创建提示框
                    builder.create();
                    // 显示提示框
                    builder.show();
                }
            });
            llAttament.addView(tv);
        }
    }

    /**
     * Opens url with ACTION_VIEW through a chooser titled for picking a browser; when no installed
     * app can handle the intent, it shows a toast and starts nothing.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
