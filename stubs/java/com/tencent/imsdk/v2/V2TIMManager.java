/*
 * Stand-in for Tencent's IM SDK manager (com.tencent.imsdk.v2.V2TIMManager), a cloud service that can't be had here:
 * one in-memory session; signing in succeeds for a non-empty user id and signature and fails otherwise; the stand-in
 * keeps no profiles, so a user's info carries no nickname or face. Callbacks are answered at once.
 */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager sInstance = new V2TIMManager();
    private boolean mInited;
    private String mLoginUser;

    public static V2TIMManager getInstance() {
        return sInstance;
    }

    public boolean initSDK(Context context, int sdkAppId, V2TIMSDKConfig config) {
        mInited = true;
        return true;
    }

    public void unInitSDK() {
        mInited = false;
        mLoginUser = null;
    }

    public void login(String userId, String userSig, V2TIMCallback callback) {
        if (!mInited || TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            if (callback != null) callback.onError(6017, mInited ? "invalid userId or userSig" : "sdk not init");
            return;
        }
        mLoginUser = userId;
        if (callback != null) callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        mLoginUser = null;
        if (callback != null) callback.onSuccess();
    }

    public int getLoginStatus() {
        return mLoginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED;
    }

    public String getLoginUser() {
        return mLoginUser;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (mLoginUser == null) {
            callback.onError(6014, "not logged in");
            return;
        }
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) list.add(new V2TIMUserFullInfo(id));
        callback.onSuccess(list);
    }
}
