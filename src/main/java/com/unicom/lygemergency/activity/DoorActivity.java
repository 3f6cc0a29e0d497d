/*
 * Entry screen with three buttons. The video button builds a UserModel from the typed user id with
 * a random avatar and a locally generated signature, stores it in the UserModelManager singleton,
 * initializes TUILogin and logs in. On success getUserInfo reads that model back, fetches the
 * user's profile and opens either the room screen or the profile screen, then finishes. The other
 * two buttons only open InformationShowActivity or MainActivity.
 */
package com.unicom.lygemergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.basic.AvatarConstant;
import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;
import com.tencent.liteav.debug.GenerateGlobalConfig;
import com.tencent.liteav.tuiroom.ui.TUIRoomActivity;
import com.tencent.qcloud.tuicore.TUILogin;
import com.unicom.lygemergency.MainActivity;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.tuiroom.InformationShowActivity;
import com.unicom.lygemergency.tuiroom.ProfileActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DoorActivity extends AppCompatActivity {

    public static final String TAG = "DoorActivity";
    // 即时通信 IM 的 SDKAppID（占位值）
    private static final int SDK_APP_ID = 0;
    private Button btn_video;
    private Button btn_login;
    private EditText ex_user;
    private Button btn_loginpage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door);
        btn_video = findViewById(R.id.btn_video);
        btn_login = findViewById(R.id.btn_login);
        ex_user = findViewById(R.id.ex_user);
        btn_loginpage = findViewById(R.id.btn_loginpage);
        btn_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input stops here with a toast, and no login is attempted.
                if (TextUtils.isEmpty(ex_user.getText().toString())){
                    Toast.makeText(DoorActivity.this, "请输入用户id", Toast.LENGTH_SHORT).show();
                }else{
                    String inputUserId = ex_user.getText().toString().trim();
                    final UserModel userModel = new UserModel();
                    userModel.userId = inputUserId;
                    // The typed id doubles as the display name until getUserInfo replaces it with
                    // the server nickname.
                    userModel.userName = inputUserId;

                    // nextInt(length) yields an index from 0 to length-1; if the array held 10
                    // entries, e.g., any of indexes 0 through 9 could be picked.
                    int randomUserAvatarIndex = new Random().nextInt(AvatarConstant.USER_AVATAR_ARRAY.length);
                    String pickedUserAvatar = AvatarConstant.USER_AVATAR_ARRAY[randomUserAvatarIndex];

                    userModel.userAvatar = pickedUserAvatar;
                    // The signature is computed locally from the user id and is passed with that
                    // id to TUILogin.login below.
                    userModel.userSig = GenerateGlobalConfig.genTestUserSig(userModel.userId);
                    // Storing the model in the singleton is required because getUserInfo takes no
                    // parameter and reads the model back from UserModelManager.
                    UserModelManager.getInstance().setUserModel(userModel);
                    // 使用demo的用户登录信息，仅供参考！
                    // 应用侧需要调用 V2TIMManager.getInstance().login() 登录即时通信 IM，或调用 TUILogin.login() 登录 TRTC 场景组件。
                    V2TIMSDKConfig config = new V2TIMSDKConfig();

                    //SDK 日志参数
                    config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);
                    // init runs before login on every tap, using SDK_APP_ID; the kicked-offline
                    // and signature-expired callbacks do nothing.
                    TUILogin.init(DoorActivity.this, SDK_APP_ID, null, new V2TIMSDKListener() {
                        @Override
                        public void onKickedOffline() {

                        }

                        @Override
                        public void onUserSigExpired() {

                        }
                    });
                    // Login is asynchronous and the profile lookup starts only from onSuccess, so
                    // a failed login shows a toast and a log line and leaves the user on this
                    // screen.
                    TUILogin.login(userModel.userId, userModel.userSig, new V2TIMCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.showLong("登录失败", code, msg);
                            Log.d(TAG, "login fail code: " + code + " msg:" + msg);
                        }

                        @Override
                        public void onSuccess() {
                            Toast.makeText(DoorActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                            Log.d(TAG, "login onSuccess");
                            getUserInfo();
                        }
                    });

                }
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DoorActivity.this, InformationShowActivity.class);
                // Opened with FLAG_ACTIVITY_NEW_TASK, and this screen is not finished, so it stays
                // underneath.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        btn_loginpage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the button above, opening MainActivity instead.
                Intent intent = new Intent(DoorActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    /**
     * Looks up the profile of the user just logged in and decides the next screen by whether that
     * profile is complete.
     */
    private void getUserInfo() {
        final UserModelManager userModelManager = UserModelManager.getInstance();
        final UserModel userModel = userModelManager.getUserModel();
        final List<String> userIdList = new ArrayList<>();
        userIdList.add(userModel.userId);
        Log.d(TAG, "setUserInfo: userIdList = " + userIdList);
        V2TIMManager.getInstance().getUsersInfo(userIdList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfoList) {
                // A null or empty result returns without navigating or finishing, leaving the user
                // on this screen.
                if (v2TIMUserFullInfoList == null || v2TIMUserFullInfoList.isEmpty()) {
                    return;
                }
                // Only one id was requested, so the first entry is that user's profile.
                V2TIMUserFullInfo v2TIMUserFullInfo = v2TIMUserFullInfoList.get(0);
                //获取用户昵称和头像
                String userName = v2TIMUserFullInfo.getNickName();
                String userIcon = v2TIMUserFullInfo.getFaceUrl();

                Log.d(TAG, "onSuccess: userName = " + userName + " , userAvatar = " + userIcon);
                // Both nickname and face URL must be non-empty; a nickname with a blank face URL,
                // e.g., still leads to ProfileActivity.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userIcon)) {
                    // The server values overwrite the typed id name and the random avatar before
                    // the model is stored again.
                    userModel.userAvatar = userIcon;
                    userModel.userName = userName;
                    userModelManager.setUserModel(userModel);
                    //登录成功之后，直接跳转到音视频会话界面。
                    Intent intent = new Intent(DoorActivity.this, TUIRoomActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    //用户名或头像为空时跳转到个人信息设置界面。
                    Intent intent = new Intent(DoorActivity.this, ProfileActivity.class);
                    startActivity(intent);
                }
                // Runs after either navigation, so this screen closes once a profile has been
                // received.
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                // A lookup failure is only logged; the user is already logged in but stays on this
                // screen.
                Log.e(TAG, "get group info list fail, code:" + code + " msg: " + desc);
            }
        });
    }
}
