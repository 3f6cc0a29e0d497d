/*
 * Presents the meeting hub, where three tappable areas open the room-creation activity, the
 * room-join activity, or fire an implicit intent with a custom document action. It also holds a
 * login chain against the Tencent IM SDK that must run in order. TenccentUserLogin builds and
 * registers a UserModel from stored preferences, initialises TUILogin with the stored app id and
 * logs in. Only on login success does getUserInfo fetch the user's profile, which sends the user
 * to ProfileActivity when the nickname or avatar is missing and otherwise opens creation (type 0)
 * or joining (type 1).
 */
package com.unicom.lygemergency.tuiroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import com.tencent.liteav.tuiroom.ui.CreateRoomActivity;
import com.tencent.liteav.tuiroom.ui.JoinRoomActivity;
import com.tencent.qcloud.tuicore.TUILogin;
import com.unicom.lygemergency.R;
import com.unicom.lygemergency.util.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MeetingFragment extends Fragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_metting, container, false);

        initView(view);

        return view;
    }

    private void initView(View view) {

        // Each area maps to one private method; the creation and join handlers go straight to
        // their activities without running the login chain below.
        view.findViewById(R.id.ll_creates).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createRoom();
            }
        });
        view.findViewById(R.id.ll_joins).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinRoom();
            }
        });
        view.findViewById(R.id.ll_shares).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDoc();
            }
        });

    }

    private void createRoom() {

        Intent intent = new Intent(getActivity(), CreateRoomActivity.class);
        // FLAG_ACTIVITY_NEW_TASK starts the activity as a new task rather than stacking it in the
        // hosting activity's task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    private void joinRoom() {

        Intent intent1 = new Intent(getActivity(), JoinRoomActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent1);

    }

    private void shareDoc() {

        // An implicit intent with only a custom action; startActivity throws
        // ActivityNotFoundException if no installed activity declares a filter for it.
        Intent intent = new Intent("com.unicom.lygemergency.tuiroom.action.doc");
        startActivity(intent);
    }

    //腾讯登录
    private void TenccentUserLogin(int type) {

        // The stored phone value serves as both user id and display name until getUserInfo
        // replaces the name with the server nickname.
        String userId = SPUtil.getSPInstance(getActivity()).getString("phone");
        String userSign = SPUtil.getSPInstance(getActivity()).getString("user_sign");
        UserModel userModel = new UserModel();
        userModel.userId = userId;
        userModel.userName = userId;
        // nextInt returns a value in [0, length), so with five avatars the index is 0 to 4 and
        // always valid for the array.
        int index = new Random().nextInt(AvatarConstant.USER_AVATAR_ARRAY.length);
        String cover = AvatarConstant.USER_AVATAR_ARRAY[index];
        userModel.userAvatar = cover;
        userModel.userSig = userSign;
        UserModelManager userModelManager = UserModelManager.getInstance();
        userModelManager.setUserModel(userModel);
        //增加打印日志等级
        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        v2TIMSDKConfig.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_DEBUG);

        // Integer.parseInt throws NumberFormatException if the stored app id is missing or not
        // numeric, which would end this method before login.
        String app_id = SPUtil.getSPInstance(getActivity()).getString("app_id");
        TUILogin.init(getActivity(), Integer.parseInt(app_id), null, new V2TIMSDKListener() {
            @Override
            public void onKickedOffline() {
            }

            @Override
            public void onUserSigExpired() {
            }
        });
        // Uses the same id and signature just placed on the registered model, so the logged-in
        // identity matches what getUserInfo will query.
        TUILogin.login(userModel.userId, userModel.userSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                ToastUtils.showLong("视频服务登录失败", code, desc);
                Log.d("Metting", "login fail code: " + code + " msg:" + desc);

            }

            @Override
            public void onSuccess() {
                Toast.makeText(getActivity(), "登录成功", Toast.LENGTH_SHORT).show();
                Log.d("Metting", "login onSuccess");
                // The profile is fetched only from this success callback, so getUserInfo never
                // runs without a logged-in session.
                getUserInfo(type);
            }
        });
    }

    /**
     * Reads back the model registered in TenccentUserLogin and asks the SDK for that one user's
     * profile; the callback mutates the same model object and registers it again.
     */
    private void getUserInfo(int type){

        UserModelManager userModelManager = UserModelManager.getInstance();
        UserModel userModel = userModelManager.getUserModel();
        List<String> userIdList = new ArrayList<>();
        userIdList.add(userModel.userId);
        Log.d("Metting", "setUserInfo: userIdList = " + userIdList);
        V2TIMManager.getInstance().getUsersInfo(userIdList,
                new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                    @Override
                    public void onSuccess(List<V2TIMUserFullInfo> v2TIMGroupInfoResults) {
                        // A null or empty result ends the chain silently, with no screen opened
                        // and no message shown.
                        if (v2TIMGroupInfoResults == null || v2TIMGroupInfoResults.isEmpty()) {
                            return;
                        }
                        // Only one id was requested, so the first entry is taken as that user's
                        // profile.
                        V2TIMUserFullInfo fullInfo = v2TIMGroupInfoResults.get(0);
                        String userName = fullInfo.getNickName();
                        String userAvatar = fullInfo.getFaceUrl();
                        Log.d("Metting", "onSuccess: userName = " + userName + " , userAvatar = " + userAvatar);
                        // Either value empty sends the user to ProfileActivity and skips opening
                        // any room screen, regardless of type.
                        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userAvatar)) {
                            Intent intent = new Intent(getActivity(), ProfileActivity.class);
                            startActivity(intent);
                            return;
                        }
                        // Only 0 and 1 are handled; any other type finishes the fetch without
                        // opening anything.
                        switch (type) {
                            case 0: {
                                // The server nickname and avatar replace the phone-number name and
                                // random avatar set before login, and the model is registered
                                // again before the room screen opens.
                                userModel.userAvatar = userAvatar;
                                userModel.userName = userName;
                                userModelManager.setUserModel(userModel);
                                Intent tuiintent = new Intent(getActivity(), CreateRoomActivity.class);
                                tuiintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(tuiintent);
                            }
                            break;
                            case 1:
                                userModel.userAvatar = userAvatar;
                                userModel.userName = userName;
                                userModelManager.setUserModel(userModel);
                                Intent intent = new Intent(getActivity(), JoinRoomActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                break;
                        }

                    }

                    @Override
                    public void onError(int code, String desc) {
                        // A failed fetch is only logged; nothing is shown to the user and no
                        // screen is opened.
                        Log.e("Metting", "get group info list fail, code:" + code + " msg: " + desc);
                    }
                });

    }
}
