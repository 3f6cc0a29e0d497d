/*
 * Shows one published information item. initData requests it by the "id" intent extra with the
 * stored token as a Bearer header. The callback fills in the title, publishing unit, creation time
 * and a type label, renders the HTML body into tv_richText through RichText, and lists attachments
 * in rv_info. onCreate calls setContentView, initHeader, initView and then initData, so every
 * TextView and rv_info is assigned before the request goes out and its callback writes to them.
 */
package com.unicom.lygemergency.tuiroom;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zzhoujay.richtext.RichText;

public class InformationShowDetailActivity extends AppCompatActivity {

    /**
     * This empty placeholder is never set on rv_info; the callback swaps in an adapter that holds
     * the attachments.
     */
    private InforDetailAdapter mInforDetailAdapter = new InforDetailAdapter();

    private TextView tv_richText, tv_pubTitle, tv_pubName, tv_pubTime, tv_pubType;
    private RecyclerView rv_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_show_detail);
        initHeader();
        initView();
        initData();
    }

    private void initData() {
        String authorization = SPUtil.getSPInstance(InformationShowDetailActivity.this).getString("access_token");
        String auth = "Bearer " + authorization;

        HttpRequest.GET(InformationShowDetailActivity.this,
                "https://emergency-api.example/gxyz_api/instruction/api/icrInformationPublish/get",
                new Parameter().add("Authorization", auth),
                new Parameter().add("id", getIntent().getStringExtra("id")),
                new BeanResponseListener<InformationShowDetailBean>() {
                    @Override
                    public void onResponse(InformationShowDetailBean main, Exception error) {
                        if (error == null) {
                            String _main = main.toString();
                            if (_main != null) {
                                if (main.getData() != null) {
                                    InformationShowDetailBean.DataBeans data = main.getData();

                                    String textContent = data.getContent();
                                    // RichText parses the content string as HTML and renders it
                                    // into tv_richText, instead of showing the raw markup with
                                    // setText.
                                    RichText.fromHtml(textContent).into(tv_richText);
                                    // setText with null from these getters clears the view to
                                    // empty text.
                                    tv_pubTitle.setText(data.getTitle());
                                    tv_pubName.setText(data.getPublishUnitStr());
                                    tv_pubTime.setText(data.getCreateTime());
                                    // The null check is needed because a switch on a null String
                                    // throws NullPointerException. The switch maps the code string
                                    // to a label; for example, "2" gives the notice label. A null
                                    // type, or a code outside "0" to "4", leaves tv_pubType as the
                                    // layout set it.
                                    if (data.getPublishType() != null) {
                                        switch (data.getPublishType()) {
                                            case "0":
                                                tv_pubType.setText("预警信息");
                                                break;
                                            case "1":
                                                tv_pubType.setText("灾情信息");
                                                break;
                                            case "2":
                                                tv_pubType.setText("通知信息");
                                                break;
                                            case "3":
                                                tv_pubType.setText("新闻政策");
                                                break;
                                            case "4":
                                                tv_pubType.setText("其他");
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    // Only a non-null, non-empty attachment list builds and sets
                                    // an adapter; otherwise rv_info has no adapter and shows
                                    // nothing.
                                    if (data.getAttachmentInfoList() != null) {
                                        if (data.getAttachmentInfoList().size() > 0) {
                                            // The attachment list from the response is passed
                                            // straight in, together with this activity as context.
                                            mInforDetailAdapter = new InforDetailAdapter(data.getAttachmentInfoList(), InformationShowDetailActivity.this);
                                            rv_info.setAdapter(mInforDetailAdapter);
                                            mInforDetailAdapter.notifyDataSetChanged();
                                        }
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
        // These lookups must come before initData, because its callback writes to every one of
        // these fields.
        tv_richText = (TextView) findViewById(R.id.tv_richText);
        rv_info = (RecyclerView) findViewById(R.id.rv_info);
        tv_pubTitle = (TextView) findViewById(R.id.tv_pubTitle);
        tv_pubName = (TextView) findViewById(R.id.tv_pubName);
        tv_pubTime = (TextView) findViewById(R.id.tv_pubTime);
        tv_pubType = (TextView) findViewById(R.id.tv_pubType);

        if (TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            return;
        }
    }

    private void initHeader() {
        // Uses the same header setup as the other detail screen: a portrait lock, status-bar
        // styling through StatusBarUtil, the title text, and a back area that finishes the
        // activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = (TextView) findViewById(R.id.tv_titles);
        RelativeLayout back_container = (RelativeLayout) findViewById(R.id.back_container);
        tv_titles.setText("信息详情");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
