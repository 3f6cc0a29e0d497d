/*
 * Portrait detail screen for one organisation. It sets up the title bar, binds eight text views,
 * then sends one GET request built from the stored access token and the "unitId" and "orgId"
 * extras, and fills the views from the reply. A failed request is only logged. A reply whose
 * result code is not 200, or that has no data, shows its message in a toast instead.
 */
package com.unicom.lygemergency.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.ZhihuiOrgDetailBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

/**
 * 指挥体系：分组（单位下的组织）详情，由 "unitId"、"orgId" 查得
 */
public class GroupInfoActivity extends AppCompatActivity {
    /**
     * Bound in initView; the response callback writes to all of them, so they must be set before
     * any reply can arrive.
     */
    private TextView tv_orgName, tv_unitName, tv_contacts, tv_contactsPhone, tv_officeTelephone, tv_officeFax,
            tv_dutyTelephone, tv_duty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        initHeader();
        initView();
        // initView must come before initData, since the callback uses the fields initView sets.
        initData();
    }

    private void initData() {
        // The token from shared preferences gets a "Bearer " prefix and is sent in the first
        // Parameter under "Authorization".
        String access_token = "Bearer " + SPUtil.getSPInstance(this).getString("access_token");
        // The second Parameter carries unitId and orgId exactly as taken from the intent,
        // including null when an extra is missing.
        HttpRequest.GET(this, "https://api.example/gxyz_api/instruction/api/app/commandSystem/orgDetails",
                new Parameter().add("Authorization", access_token),
                new Parameter().add("unitId", getIntent().getStringExtra("unitId"))
                        .add("orgId", getIntent().getStringExtra("orgId")),
                new BeanResponseListener<ZhihuiOrgDetailBean>() {
                    @Override
                    public void onResponse(ZhihuiOrgDetailBean main, Exception error) {
                        // On a network or parse failure only a log line is written, and the views
                        // keep their layout text.
                        if (error != null) {
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                            return;
                        }
                        ZhihuiOrgDetailBean.DataBeans data = main.getData();
                        // For example, a resultCode of 500 shows resultMessage in a toast and
                        // leaves the views unchanged, and a 200 with null data does the same.
                        if (main.getResultCode() != 200 || data == null) {
                            Toast.makeText(GroupInfoActivity.this, main.getResultMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        tv_orgName.setText(data.getOrgName());
                        tv_unitName.setText(data.getReserveUnitName());
                        // contacts and duty are shown through toString and become an empty string
                        // when null; the other fields are set exactly as returned.
                        tv_contacts.setText(data.getContacts() == null ? "" : data.getContacts().toString());
                        tv_contactsPhone.setText(data.getContactsPhone());
                        tv_officeTelephone.setText(data.getOfficeTelephone());
                        tv_officeFax.setText(data.getOfficeFax());
                        tv_dutyTelephone.setText(data.getDutyTelephone());
                        tv_duty.setText(data.getDuty() == null ? "" : data.getDuty().toString());
                    }
                });
    }

    /**
     * Looks up all eight views in the layout loaded in onCreate, so it must run after
     * setContentView.
     */
    private void initView() {
        tv_orgName = findViewById(R.id.tv_orgName);
        tv_unitName = findViewById(R.id.tv_unitName);
        tv_contacts = findViewById(R.id.tv_contacts);
        tv_contactsPhone = findViewById(R.id.tv_contactsPhone);
        tv_officeTelephone = findViewById(R.id.tv_officeTelephone);
        tv_officeFax = findViewById(R.id.tv_officeFax);
        tv_dutyTelephone = findViewById(R.id.tv_dutyTelephone);
        tv_duty = findViewById(R.id.tv_duty);
    }

    /**
     * Sets portrait orientation and the status bar style through StatusBarUtil, puts the title in
     * the bar and makes the back area close the screen.
     */
    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("指挥体系");
        back_container.setOnClickListener(v -> finish());
    }
}
