/*
 * Runs the login screen: on start it loads a verification image, asks for runtime permissions and
 * checks any stored token, and the login form shows only when there is no token or the check
 * fails. A successful token check or password login both save the user's profile under shared
 * SPUtil keys and then start the same chain: getSdkInfo fetches the IM app id, getUserSign fetches
 * a signature, imLogin signs in to Tencent IM, and only a successful IM login opens HomeActivity.
 * Each step runs in the previous step's network callback, so a failure at any step stops the chain
 * with a toast or log. mVerifyKey links the image shown in img_code to the next login request.
 */
package com.unicom.lygemergency;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.kongzue.baseokhttp.HttpRequest;
import com.kongzue.baseokhttp.listener.BeanResponseListener;
import com.kongzue.baseokhttp.util.Parameter;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.unicom.lygemergency.activity.HomeActivity;
import com.unicom.lygemergency.bean.LoginBean;
import com.unicom.lygemergency.bean.LoginBeans;
import com.unicom.lygemergency.bean.SdkInfoBean;
import com.unicom.lygemergency.bean.UserSignBean;
import com.unicom.lygemergency.bean.VerifyCodeBean;
import com.unicom.lygemergency.util.LogUtils;
import com.unicom.lygemergency.util.SPUtil;
import com.unicom.lygemergency.util.StatusBarUtil;

import java.util.List;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    CheckBox cb_remember;
    EditText et_username;
    private EditText et_pwd;

    /**
     * checkPermissions needs every entry here granted before it skips the request, and
     * onRequestPermissionsResult checks only the first result, which belongs to READ_PHONE_STATE
     * for this array.
     */
    private final static String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.SYSTEM_ALERT_WINDOW
    };

    private LinearLayout llLogin;
    private Button btnLogin;
    private EditText et_code;
    private ImageView img_code;
    /**
     * Replaced by each successful initCode response and sent with the login body; a login before
     * the first response sends the initial value.
     */
    private String mVerifyKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unicom_activity_main);
        initStatusBar();

        // initView must run first, because initClick and checkToken use the view fields it
        // assigns.
        initView();
        initClick();

        initCode();
        // When any listed permission is missing, the whole array is requested with code 100, and
        // the overlay permission is also requested through PermissionX, whose reason dialog and
        // denial toast are separate from onRequestPermissionsResult.
        if (!checkPermissions()) {
            requestPermissions(permissions, 100);
            PermissionX.init(this).permissions(Manifest.permission.SYSTEM_ALERT_WINDOW)
                    .onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                            String message = "App需要您同意以下权限才能正常使用";
                            scope.showRequestReasonDialog(deniedList, message, "允许", "拒绝");
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (!allGranted) {
                                Toast.makeText(MainActivity.this, "您拒绝了权限，App将有可能不能正常使用", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
        //已经登录的情况验证token有效性
        checkToken();
    }

    //状态栏
    private void initStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorTextGreen));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
    }

    //检查token
    private void checkToken() {
        // A stored token hides the form at once so it does not appear while the check runs; a
        // failed check shows it again.
        String token = SPUtil.getSPInstance(this).getString("access_token");
        if (TextUtils.isEmpty(token)) {
            llLogin.setVisibility(View.VISIBLE);
        } else {
            llLogin.setVisibility(View.GONE);
        }
        //检查token
        String url = "https://api.emergency.example/gxyz_api/oauth/checkToken";
        // The check runs even with no stored token, and the header is then just the prefix; a
        // non-200 result or an error leaves the form visible.
        String tokenStar = "Bearer " + token;
        // The Parameter here is the header set for the GET, so the token travels as an
        // Authorization header and the request has no query parameters.
        HttpRequest.GET(this, url, new Parameter().add("Authorization", tokenStar), null, new BeanResponseListener<LoginBean>() {
            @Override
            public void onResponse(LoginBean main, Exception error) {
                if (error == null) {
                    // The 200 tested is the resultCode field in the response body, not the HTTP
                    // status; the token the server returns replaces the stored one.
                    if (main.getResultCode() == 200) {
                        String token = main.getData().getToken();
                        String phone = main.getData().getPhone();
                        SPUtil.getSPInstance(MainActivity.this).putString("access_token", token);
                        SPUtil.getSPInstance(MainActivity.this).putString("phone", phone);
                        SPUtil.getSPInstance(MainActivity.this).putString("user_name", main.getData().getUserName());
                        SPUtil.getSPInstance(MainActivity.this).putString("user_type", main.getData().getUserType());
                        SPUtil.getSPInstance(MainActivity.this).putString("real_name", main.getData().getRealName());
                        SPUtil.getSPInstance(MainActivity.this).putString("avatar", main.getData().getHeadAttachmentUrl());
                        SPUtil.getSPInstance(MainActivity.this).putString("orgName", main.getData().getOrgName());
                        SPUtil.getSPInstance(MainActivity.this).putString("roleType", main.getData().getRoleType());

                        // The phone number, not a user id, becomes the IM user id, as in the
                        // password login path.
                        getSdkInfo(phone, token);
                    } else {
                        llLogin.setVisibility(View.VISIBLE);
                    }
                } else {
                    error.printStackTrace();
                    llLogin.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    //初始化控件
    private void initView() {
        llLogin = findViewById(R.id.llLogin);
        btnLogin = findViewById(R.id.unicom_btn_login);
        et_username = findViewById(R.id.et_username);
        et_pwd = findViewById(R.id.et_pwd);
        img_code = findViewById(R.id.img_code);
        et_code = findViewById(R.id.et_code);

        cb_remember = findViewById(R.id.cb_private);
    }

    private void initCode() {
        String url = "https://api.emergency.example/gxyz_api/oauth/auth/getVerifyCode";
        // Requests a new verification image; a non-200 result changes nothing, and a missing image
        // still updates mVerifyKey while the old picture stays on screen.
        HttpRequest.GET(this, url, null, new BeanResponseListener<VerifyCodeBean>() {
            @Override
            public void onResponse(VerifyCodeBean main, Exception error) {
                if (error == null) {
                    if (main.getResultCode() == 200) {
                        VerifyCodeBean.DataBeans data = main.getData();
                        mVerifyKey = data.getVerifyKey();
                        if (data.getImageBase64() != null) {
                            //base64图片转换bitMap
                            Bitmap bitmap = sendImage(data.getImageBase64());
                            // Glide shows the decoded Bitmap; if decoding returned null, the image
                            // view gets no valid picture.
                            Glide.with(MainActivity.this).load(bitmap).into(img_code);
                        }
                    }
                } else {
                    LogUtils.e("flag", " 获取到数据error" + error.getMessage());
                }
            }
        });
    }

    //初始化事件
    private void initClick() {
        // Tapping the image fetches a new one, which also replaces mVerifyKey, so the code typed
        // must match the latest image.
        img_code.setOnClickListener(v -> {
            initCode();
        });

        // Fills the username with the account from the last successful login and the password
        // saved while remember-me was checked.
        String lastLoginAccount = SPUtil.getSPInstance(this).getString("last_success_login_userid");
        if (!TextUtils.isEmpty(lastLoginAccount)) {
            et_username.setText(lastLoginAccount);
        }

        String lastLoginPwd = SPUtil.getSPInstance(this).getString("user_pwd");
        if (!TextUtils.isEmpty(lastLoginPwd)) {
            et_pwd.setText(lastLoginPwd);
        }

        btnLogin.setOnClickListener(view -> {
            // The username and password are trimmed, but the verification code at the
            // setVerifyCode call is sent as typed.
            String userId = et_username.getText().toString().trim();
            String pwd = et_pwd.getText().toString().trim();
            LogUtils.e("flags", "url=" + "https://api.emergency.example/gxyz_api/oauth/auth/login" + "?userName=" + userId);
            try {
                LoginBeans loginBeans = new LoginBeans();
                loginBeans.setUserName(userId);
                loginBeans.setPassword(pwd);
                loginBeans.setVerifyKey(mVerifyKey);
                loginBeans.setVerifyCode(et_code.getText().toString());
                loginBeans.setDeviceType("app");
                // The request body is built by parsing loginBeans.toString() as JSON, so that
                // method must return a JSON object; a parse failure falls to the catch below and
                // shows the failure toast.
                JSONObject jsonObject = new JSONObject(loginBeans.toString());
                String url = "https://api.emergency.example/gxyz_api/oauth/auth/login";
                HttpRequest.JSONPOST(this, url, jsonObject, new BeanResponseListener<LoginBean>() {
                    @Override
                    public void onResponse(LoginBean main, Exception error) {
                        if (error == null) {
                            // On success, this path also stores user_id_login and the last
                            // account, which the token check path does not write.
                            if (main.getResultCode() == 200) {
                                String token = main.getData().getToken();
                                String phone = main.getData().getPhone();
                                String userId = main.getData().getUserId();
                                SPUtil.getSPInstance(MainActivity.this).putString("access_token", token);
                                SPUtil.getSPInstance(MainActivity.this).putString("user_id_login", userId);
                                SPUtil.getSPInstance(MainActivity.this).putString("phone", phone);

                                SPUtil.getSPInstance(MainActivity.this).putString("user_name", main.getData().getUserName());
                                SPUtil.getSPInstance(MainActivity.this).putString("user_type", main.getData().getUserType());
                                SPUtil.getSPInstance(MainActivity.this).putString("real_name", main.getData().getRealName());
                                SPUtil.getSPInstance(MainActivity.this).putString("avatar", main.getData().getHeadAttachmentUrl());
                                SPUtil.getSPInstance(MainActivity.this).putString("orgName", main.getData().getOrgName());
                                SPUtil.getSPInstance(MainActivity.this).putString("roleType", main.getData().getRoleType());

                                // Stores the raw field text, so leading or trailing spaces kept
                                // here are trimmed only when the next login is sent.
                                SPUtil.getSPInstance(MainActivity.this).putString("last_success_login_userid", et_username.getText().toString());

                                // The checkbox is read when the response arrives: checked saves
                                // the trimmed password under user_pwd, and unchecked deletes it,
                                // so initClick fills nothing next time.
                                if (!cb_remember.isChecked()) {
                                    SPUtil.getSPInstance(MainActivity.this).removeKey("user_pwd");
                                } else {
                                    SPUtil.getSPInstance(MainActivity.this).putString("user_pwd", pwd);
                                }

                                //登录腾讯IM
                                getSdkInfo(phone, token);
                            } else {
                                ToastUtils.showShort("登录失败请重试");
                            }
                        } else {
                            error.printStackTrace();
                            ToastUtils.showShort("登录失败请重试");
                        }
                    }

                });
            } catch (Exception e) {
                // Catches exceptions thrown while building or sending the request, such as a JSON
                // parse failure, not failures reported to the response callback.
                e.printStackTrace();
                ToastUtils.showShort("登录失败请重试");
            }
        });
        //记住密码
        cb_remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The rememberme flag only restores the checkbox state; the password itself is
                // saved or removed in the login callback.
                if (b) {
                    SPUtil.getSPInstance(MainActivity.this).putBoolean("rememberme", true);
                } else {
                    SPUtil.getSPInstance(MainActivity.this).removeKey("rememberme");
                }
            }
        });
        // Restoring the state after the listener is attached means a saved true fires the
        // listener, which writes true again.
        cb_remember.setChecked(SPUtil.getSPInstance(this).getBoolean("rememberme"));
    }

    //去首页
    private void gotoHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    /**
     * The first parameter receives the phone number from both callers; the token is used only in
     * the Authorization header.
     */
    final void getSdkInfo(String userId, String token) {
        String url = "https://api.emergency.example/gxyz_api/instruction/api/icrEventMeeting/getSdkInfo";
        String tokenStar = "Bearer " + token;
        HttpRequest.GET(this, url, new Parameter().add("Authorization", tokenStar), null, new BeanResponseListener<SdkInfoBean>() {
            @Override
            public void onResponse(SdkInfoBean main, Exception error) {
                if (error == null) {
                    if (main.isSuccessful()) {
                        // The app id arrives as a string and must be a decimal integer, for
                        // example "123" becomes 123; Integer.parseInt throws NumberFormatException
                        // otherwise, and nothing in this callback catches it.
                        int appId = Integer.parseInt(main.getData().getAppId());
                        // Saved as an int, separate from the signature stored by getUserSign.
                        SPUtil.getSPInstance(MainActivity.this).putInt("app_id", appId);
                        getUserSign(userId, appId, token);
                    } else {
                        ToastUtils.showShort("登录失败请重试");
                    }
                } else {
                    LogUtils.e("flag", " 获取到数据error" + error.getMessage());
                    ToastUtils.showShort("登录失败请重试");
                }
            }
        });
    }

    /**
     * Passes userId and appId through unchanged to imLogin; the token serves only as the bearer
     * header for this request.
     */
    private void getUserSign(String userId, int appId, String token) {
        String tokenStar = "Bearer " + token;
        String url = "https://api.emergency.example/gxyz_api/instruction/api/icrEventMeeting/getUserSign";
        HttpRequest.GET(this, url, new Parameter().add("Authorization", tokenStar), null, new BeanResponseListener<UserSignBean>() {
            @Override
            public void onResponse(UserSignBean main, Exception error) {
                if (error == null) {
                    if (main.isSuccessful()) {
                        String userSign = main.getData().getUserSig();
                        // The signature is saved before the IM login, so it stays stored even if
                        // imLogin then fails.
                        SPUtil.getSPInstance(MainActivity.this).putString("user_sign", userSign);
                        imLogin(userId, appId, userSign);
                    } else {
                        ToastUtils.showShort("登录失败请重试");
                    }
                } else {
                    LogUtils.e("flag", " 获取到数据error" + error.getMessage());
                    ToastUtils.showShort("登录失败请重试");
                }
            }
        });
    }

    private void imLogin(String userId, int appId, String userSign) {
        // The application context is passed, so the IM login is not tied to this activity; on
        // error only the code and description are logged and a toast shown, with no retry.
        TUILogin.login(getApplicationContext(),
                appId,
                userId,
                userSign,
                new TUICallback() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.d("TUILogin", "onError: code = " + code + ",desc = " + desc);
                        ToastUtils.showShort("登录失败请重试");
                    }

                    @Override
                    public void onSuccess() {
                        Log.d("TUILogin", "onSuccess: "); //若登录成功，直接进入主界面
                        ToastUtils.showShort("登录成功");
                        // Home opens only after the IM login succeeds; a valid token or correct
                        // password alone does not open it.
                        gotoHome();
                    }
                }
        );
    }

    /**
     * 字符串转成Bitmap类型
     */
    public Bitmap sendImage(String imgAddress) {
        // Base64.DEFAULT accepts standard base64 with line breaks, and badly formed input throws
        // IllegalArgumentException; decodeByteArray returns null if the bytes are not a supported
        // image.
        byte[] encodeByte = Base64.decode(imgAddress, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        return bitmap;
    }

    /**
     * 检查权限
     */
    private boolean checkPermissions() {
        // Starts true, so below API 23, where permissions are granted at install, the check passes
        // without a query.
        boolean b = true;
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                // Once one permission is missing, b stays false and the short-circuit skips the
                // remaining checkSelfPermission calls; for example, a denied second entry means
                // entries three onward are not queried.
                b = b && checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
        }
        return b;
    }

    /**
     * 检查地理位置权限
     */
    private void checkImeiPermission() {
        // Requests fine location with the same code 100, so its result comes back through
        // onRequestPermissionsResult; a grant there calls this method again, which then only logs.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        } else {
            Log.e("flag", "有权限开启百度");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 is shared by the initial array request and the single location request, so
        // grantResults[0] means READ_PHONE_STATE for the first and fine location for the second.
        if (requestCode == 100) {
            // 如果请求被取消了，那么结果数组就是空的
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkImeiPermission();
            } else {
                Toast.makeText(this, "权限已被用户拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
