/*
 * Shows the contact details of one person, identified by the "unitId" and "userId" extras, and
 * lets the user dial that person's numbers. onCreate finds the views, registers this activity as
 * the click listener, then requests userDetails with both IDs. The response fills name, unit,
 * post, office phone and contact phone. The dial icons later read their numbers back from those
 * phone TextViews, so dialing uses whatever the response last put there.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.ZhihuiUserDetail;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

public class PerInGroupInfoActivity extends AppCompatActivity implements   View.OnClickListener{
    private RelativeLayout rl_msg, rl_voice, rl_video;
    //联系人姓名、电话
    private TextView tv_groupName;
    private TextView tv_bumen;
    /**
     * Tapping these opens the dialer with the contact phone and the office phone respectively.
     */
    private ImageView iv_connectdial,iv_officedial;//联系人拨打电话
    private TextView tvOfficeName;
    private TextView tv_officephone;
    private TextView tv_connectphone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_per_in_group_info);
        initHeader();
        initView();
        // Comes after initView, since it attaches listeners to the views that initView looks up.
        initClick();
        initData();
    }

    private void initClick() {
        rl_msg.setOnClickListener(this);
        rl_voice.setOnClickListener(this);
        rl_video.setOnClickListener(this);
        iv_connectdial.setOnClickListener(this);
        iv_officedial.setOnClickListener(this);
    }

    /**
     * Both extras are sent as the second Parameter, with the Authorization entry built from the
     * stored access_token. The UI is filled only when the request succeeds and main.getData() is
     * non-null. Otherwise the layout's existing text stays and an error is only logged.
     */
    private void initData() {
        Intent intent = getIntent();
        String unitId = intent.getStringExtra("unitId");
        String userId = intent.getStringExtra("userId");
        Log.e("flag","获取到信息:"+unitId);
        Log.e("flag","获取到信息1:"+userId);

        String tokenString = SPUtil.getSPInstance(PerInGroupInfoActivity.this)
                .getString("access_token");
        String access_token = "Bearer "+tokenString;
        HttpRequest.GET(this, "https://api.emergency.example/gxyz_api/instruction/api/app/commandSystem/userDetails",
                new Parameter().add("Authorization",access_token),
                new Parameter().add("unitId",unitId).add("userId",userId),
                new BeanResponseListener<ZhihuiUserDetail>() {
                    @Override
                    public void onResponse(ZhihuiUserDetail main, Exception error) {
                        if (error==null){
                             String string = main.toString();
                            if(string!=null){
                                ZhihuiUserDetail.DataBeans data = main.getData();
                                if(data!=null){
                                    Log.e("flag","获取到了人员信息"+data.toString());
                                    tv_bumen.setText(data.getReserveUnitName());//部门
                                    tv_groupName.setText(data.getRealName());//名称
                                    // The post is shown only when non-empty, wrapped in full-width
                                    // brackets: a post of "Director" becomes "（Director）". An
                                    // empty post leaves tvOfficeName unchanged.
                                    if (!TextUtils.isEmpty(data.getPost())){
                                        tvOfficeName.setText("（"+data.getPost()+"）");
                                    }
                                    // These two fields are the source of the numbers that onClick
                                    // dials.
                                    tv_officephone.setText(data.getOfficePhone());//办公电话
                                    tv_connectphone.setText(data.getPhone());//联系电话
                                }
                            }

                        }else{
                            Log.e("flag"," 获取到数据error"+error.getMessage());
                        }
                    }
                });
    }

    private void initView() {
         tv_groupName = findViewById(R.id.tv_groupName);//联系人姓名
        tv_bumen = findViewById(R.id.tv_bumen);//所属机构
        tvOfficeName = findViewById(R.id.tvOfficeName);//岗位
        tv_officephone = findViewById(R.id.tv_officephone);//办公电话
        tv_connectphone = findViewById(R.id.tv_connectphone);//联系电话
        rl_msg = findViewById(R.id.unicom_rl_msg);
        rl_voice = findViewById(R.id.unicom_rl_voice);
        rl_video = findViewById(R.id.unicom_rl_video);
        iv_connectdial=findViewById(R.id.iv_connectdial);
        iv_officedial=findViewById(R.id.iv_officedial);
    }

    private void initHeader() {
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //透明状态栏
        StatusBarUtil.setTranslucentStatus(this);
        //状态栏适配
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //状态栏字体颜色
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        TextView tv_titles = findViewById(R.id.tv_titles);
        RelativeLayout back_container = findViewById(R.id.back_container);
        tv_titles.setText("指挥体系");
        back_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Only the two dial icons have cases here. Each one first checks that its phone field is not
     * empty, so an unfilled field never opens the dialer with a bare "tel:" URI.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_connectdial:
                if(!TextUtils.isEmpty(tv_connectphone.getText())){
                    callPhone(tv_connectphone.getText().toString());
                }
                break;
            case R.id.iv_officedial:
                if(!TextUtils.isEmpty(tv_officephone.getText())){
                    callPhone(tv_officephone.getText().toString());
                }
                break;

        }
    }

    //打电话
    public void callPhone(String phoneNum){
        Intent Intent1 = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phoneNum));
        startActivity(Intent1);
    }
}
