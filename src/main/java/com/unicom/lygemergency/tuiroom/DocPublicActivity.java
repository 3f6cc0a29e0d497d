/*
 * Shows the attachments shared in one meeting. onCreate sets the layout, then initHeader wires the
 * title and back button, initView finds rv_share, and initData requests the attachment page for
 * the "meetingId" intent extra with the stored token as a Bearer header. On a response with a
 * non-empty data list, each entry's attachment object is collected into mList, and a new
 * DocShareAdapter over mList is set on rv_share.
 */
package com.unicom.lygemergency.tuiroom;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class DocPublicActivity extends AppCompatActivity {

    /**
     * This placeholder is built with no data and is never attached; the response callback replaces
     * it with an adapter over mList.
     */
    private DocShareAdapter mDocShareAdapter = new DocShareAdapter();

    /**
     * mList grows with each response and is never cleared, but initData runs once per onCreate, so
     * it is filled once.
     */
    private List<DocShareBean.DataBeans.AttachmentVoBeans> mList = new ArrayList<>();
    private RecyclerView rv_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_public);
        initHeader();
        initView();
        initData();
    }

    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = (TextView) findViewById(R.id.tv_titles);
        RelativeLayout back_container = (RelativeLayout) findViewById(R.id.back_container);
        tv_titles.setText("文件共享");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        String meetingId = getIntent().getStringExtra("meetingId");
        String authorization = SPUtil.getSPInstance(DocPublicActivity.this).getString("access_token");
        String auth = "Bearer " + authorization;
        HttpRequest.GET(DocPublicActivity.this,
                "https://emergency-api.example/gxyz_api/instruction/api/icrGroupAttachment/page",
                new Parameter().add("Authorization", auth),
                new Parameter().add("meetingId", meetingId),
                new BeanResponseListener<DocShareBean>() {
                    @Override
                    public void onResponse(DocShareBean main, Exception error) {
                        if (error == null) {
                            String _main = main.toString();
                            if (_main != null) {
                                if (main.getData() != null) {
                                    List<DocShareBean.DataBeans> data = main.getData();
                                    // An empty list leaves rv_share with no adapter, so nothing is
                                    // drawn.
                                    if (data.size()>0){
                                        for (int i = 0; i < data.size(); i++) {
                                            // Each getAttachmentVo() result is added without a
                                            // null check, so DocShareAdapter receives whatever the
                                            // server sent, null entries included.
                                            mList.add(data.get(i).getAttachmentVo());
                                        }
                                        // The adapter is created and set only after every entry is
                                        // in mList, so no notify call is needed afterwards.
                                        mDocShareAdapter = new DocShareAdapter(mList,DocPublicActivity.this);
                                        rv_share.setAdapter(mDocShareAdapter);
                                    }
                                }
                            } else {
                                Log.e("flag", "数据异常" + error);
                            }
                        } else {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }
                    }
                }
        );
    }

    private void initView() {
        rv_share = (RecyclerView) findViewById(R.id.rv_share);
    }
}
