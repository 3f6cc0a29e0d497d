/*
 * Saves the login data of a UnicomTokenBean handed over in the launching Intent (real name, access
 * token and a "Bearer " token type) through SPUtil. It then sends the token to a checkToken
 * endpoint and, when the answer arrives, stores the roleType from the response's "data" object. A
 * button separately saves a token typed by the user as "jfToken" in the SharedPreferences file
 * named SPUtil.NAME, then moves on to HomeActivity and closes this screen. The check answers
 * through a callback, so the button does not wait for roleType to be stored.
 */
package com.unicom.lygemergency.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.cretin.www.httpurlconnectionutil.HttpUtils;
import com.cretin.www.httpurlconnectionutil.callback.HttpCallbackStringListener;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.bean.UnicomTokenBean;
import com.unicom.lygemergency.util.LogUtils;
import com.unicom.lygemergency.util.MobileInfoUtil;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MoniActivity extends AppCompatActivity {


    /**
     * Opened on the file named SPUtil.NAME; in this class only the button handler writes to it.
     */
    private SharedPreferences preferences;
    private String user,  password;
    private String ip = "203.0.113.10",port = "8089";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moni);
        preferences = getSharedPreferences(SPUtil.NAME, MODE_PRIVATE);

        EditText etToken = findViewById(R.id.etToken);
        Button btnGoHome = findViewById(R.id.btnGoHome);
        btnGoHome.setOnClickListener(view -> {
            String token = etToken.getText().toString();
            // An empty field shows a toast and returns, so nothing is saved and the screen stays
            // open.
            if(TextUtils.isEmpty(token)){
                ToastUtils.showShort("token 不能为空");
                return;
            }

            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so leaving the screen does not wait for the write.
            preferences.edit().putString("jfToken", token)
                    .apply();
            checkPermissionAndLogin();

        });

        Intent intent = getIntent();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);     //强制为竖屏
        StatusBarUtil.setTranslucentStatus(this);//设置全透明状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setStatusBarDarkTheme(this,false);

        //获取到联通用户登录信息
        UnicomTokenBean bean = (UnicomTokenBean) intent.getExtras().getSerializable("token");
        // Precondition: the Intent must carry extras with a UnicomTokenBean under "token". With no
        // extras or no such entry, the bean lookup throws inside onCreate.
        String realName = bean.getRealName();
        String roleType = bean.getRoleType();
        String token = bean.getToken();
        Log.e("flag","获取到数据realName"+realName);
        Log.e("flag","获取到数据roleType:"+roleType);
        Log.e("flag","获取到数据token1:"+!TextUtils.isEmpty(token));
        SPUtil sharePreferenceInstance = SPUtil.getSPInstance(MoniActivity.this);
        sharePreferenceInstance.putString("real_name",realName);
        sharePreferenceInstance.putString("access_token",token);
        sharePreferenceInstance.putString("token_type", "Bearer ");
        //校验token是否有效
        String url_checkToken = "https://service.example/gxyz_api/oauth/checkToken" + token;
        Log.e("flag","请求的地址信息");
        // The token is appended straight onto the end of the URL path, with no separator or query
        // key.
        HttpUtils.doGet(MoniActivity.this, url_checkToken, new HttpCallbackStringListener() {
            @Override
            public void onFinish(String certification) {
                LogUtils.e("flag","checkTokenUrl:"+(certification != null));
                if (certification != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(certification);
                        // A missing "data" gives "" from optString, and parsing "" throws
                        // JSONException, which is only printed. In that case, as with a null
                        // response or onError, the stored roleType stays unchanged.
                        String data = jsonObject.optString("data");
                        JSONObject jsonObject1 = new JSONObject(data);
                        String roleType = jsonObject1.optString("roleType");
                        String userName = jsonObject1.optString("userName");
                        String jfUserName = jsonObject1.optString("jfUserName");
                        String password = jsonObject1.optString("password");
                        String imei = jsonObject1.optString("imei");

                        Log.e("flag","获取到了数据角色类型"+roleType);
                        sharePreferenceInstance.putString("roleType",roleType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e("flag","e"+e);
            }
        });
    }

    private void checkPermissionAndLogin(){
        gotoHome();
    }

    private void gotoHome(){
        Intent intent = new Intent(MoniActivity.this,HomeActivity.class);
        startActivity(intent);

        // Finishing removes this screen from the back stack, so Back from HomeActivity does not
        // return to the token field.
        finish();
    }

    private void login(String uname) {
        String imei = MobileInfoUtil.getIMEI(MoniActivity.this);
        if (TextUtils.isEmpty(imei)){
            imei = "";
        }
        Log.e("tag","imei"+imei);
    }

}
