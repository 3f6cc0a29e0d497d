/*
 * Shows one directory person's details: it reads an "id" extra and the stored access token,
 * fetches that user's record, and fills the name, phone and organisation views and the avatar.
 * onCreate binds the views first, then attaches the click handlers, then starts the request, so
 * the response callback can write into views that already exist. The phone number from the
 * response is kept in a field. The message, voice-call and video-call handlers use it as the user
 * ID and do nothing until it is set.
 */
package com.unicom.lygemergency.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.UserDetailBean;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;
import com.unicom.lygemergency.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class UnicomPerDetailActivity extends AppCompatActivity {

    private TextView tv_name;
    private ImageView img_def;
    private TextView tv_phone;
    private LinearLayout ll_im;
    /**
     * Null until the detail response arrives. The three action handlers return early while it is
     * empty, so taps made before loading finishes are ignored.
     */
    private String phone;
    private RelativeLayout rl_msg;
    private RelativeLayout rl_voice;
    private RelativeLayout rl_video;
    private TextView tv_username;
    private TextView tvOrg;
    private ImageView img_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unicom_per_detail);
        // initView must run before initViewListener because the listeners are set on fields that
        // initView assigns. InitData runs last because its callback writes into those views.
        initHeader();
        initView();
        initViewListener();
        InitData();
    }

    private void InitData() {
        final String id = getIntent().getStringExtra("id");
        String token = SPUtil.getSPInstance(this).getString("access_token");
        // Builds the bearer value from the saved token: a token "abc" gives "Bearer abc".
        final String header = "Bearer " + token;
        Log.e("flag", "id:" + id);
        Log.e("flag", "header:" + id);
        String url = "https://service.example/gxyz_api/instruction/api/icrUser/get";
        Log.e("flag", "url:" + url);
        // The first Parameter goes out as a request header and the second as the "id" query
        // parameter. The listener gets either a parsed UserDetailBean or a non-null error.
        HttpRequest.GET(this, url,
                new Parameter().add("Authorization", header),
                new Parameter().add("id", id),
                new BeanResponseListener<UserDetailBean>() {
                    @Override
                    public void onResponse(final UserDetailBean main, Exception error) {
                        if (error == null) {
                            if (main.toString() != null) {
                                UserDetailBean.DataBeans data = main.getData();
                                if (data != null) {
                                    Log.e("flag", "获取通讯录人员详细信息成功");
                                    // The name and phone labels are filled only when realName is
                                    // present, while the username and organisation labels below
                                    // are set in every case.
                                    if (data.getRealName() != null) {
                                        tv_name.setText(data.getRealName());
                                        tv_phone.setText(data.getPhone());
                                    }
                                    // The IM action row is hidden when there is no phone number,
                                    // because calls and chat address the user by that number.
                                    ll_im.setVisibility(TextUtils.isEmpty(data.getPhone()) ? View.GONE : View.VISIBLE);
                                    phone = data.getPhone();
                                    tv_username.setText(data.getRealName());
                                    tvOrg.setText(data.getOrgName());
                                    // The dial icon is only ever hidden here and never shown
                                    // again, so it keeps its layout visibility whenever a phone
                                    // exists.
                                    if (TextUtils.isEmpty(data.getPhone())){
                                        img_phone.setVisibility(View.GONE);
                                    }
                                    img_phone.setOnClickListener(v -> {
                                        // ACTION_DIAL opens the dialer with the number filled in
                                        // but does not place the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + main.getData().getPhone()));

                                        startActivity(intent);
                                    });

                                    // A non-empty avatar path that does not start with "http" is
                                    // treated as relative and prefixed with the server's
                                    // attachment base. Absolute URLs are left as they are.
                                    if (StringUtil.isNoEmpty(data.getHeadAttachmentUrl())
                                            && !data.getHeadAttachmentUrl().startsWith("http")) {
                                        data.setHeadAttachmentUrl("https://service.example//attr" + data.getHeadAttachmentUrl());
                                    }

                                    // Glide shows the default picture while loading and also when
                                    // the URL is null or fails to load.
                                    Glide.with(UnicomPerDetailActivity.this)
                                            .load(data.getHeadAttachmentUrl())
                                            .placeholder(R.drawable.icon_defaultpic_info)
                                            .error(R.drawable.icon_defaultpic_info)
                                            .into(img_def);
                                }
                            }
                        } else {
                            // Failures are only logged, so the screen keeps the layout's default
                            // texts.
                            Log.e("flag", " 获取到数据error" + error.getMessage());
                        }

                    }


                });
    }

    private void initView() {
        tv_name = findViewById(R.id.tv_name);
        img_def = findViewById(R.id.img_def);
        tv_phone = findViewById(R.id.tv_phone);
        ll_im = findViewById(R.id.ll_im);
        rl_msg = findViewById(R.id.rl_msg);
        rl_voice = findViewById(R.id.rl_voice);
        rl_video = findViewById(R.id.rl_video);
        tv_username = findViewById(R.id.tv_username);
        tvOrg = findViewById(R.id.tvOrg);
        img_phone = findViewById(R.id.img_phone);

    }

    private void initViewListener() {
        rl_video.setOnClickListener(v -> {
            if (TextUtils.isEmpty(phone))
                return;
            Map<String, Object> audioCallParam = new HashMap();
            audioCallParam.put("userIDs", new String[]{phone});
            audioCallParam.put("type", "video");
            // Starts a call through the TUICore "TUICallingService" "call" service with a
            // single-element userIDs array holding the phone number. The voice handler differs
            // only in type "audio".
            TUICore.callService("TUICallingService", "call", audioCallParam);
        });
        rl_voice.setOnClickListener(v -> {
            if (TextUtils.isEmpty(phone))
                return;
            Map<String, Object> audioCallParam = new HashMap();
            audioCallParam.put("userIDs", new String[]{phone});
            audioCallParam.put("type", "audio");
            TUICore.callService("TUICallingService", "call", audioCallParam);
        });
        rl_msg.setOnClickListener(v -> {
            if (TextUtils.isEmpty(phone))
                return;
            // Opens chat with the phone number as the peer ID and the realName shown in
            // tv_username as the title.
            ContactUtils.startChatActivity(phone, 1, tv_username.getText().toString(), "");
        });
    }

    /**
     * Locks the screen to portrait, makes the status bar translucent, sets the title and makes the
     * back area finish the activity.
     */
    private void initHeader() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //强制竖屏
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("人员信息");
        back_container.setOnClickListener(v -> finish());
    }
}
