/*
 * Plain stand-in for Tencent's TUICore sign-in (TUILogin), a cloud service that can't be had here: signing in
 * succeeds for a non-empty user signature and fails otherwise. The older init/login pair hands on to the IM
 * stand-in (com.tencent.imsdk.v2.V2TIMManager).
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    public static boolean init(Context context, int sdkAppId, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        return V2TIMManager.getInstance().initSDK(context, sdkAppId, config);
    }

    public static void login(String userId, String userSig, V2TIMCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, callback);
    }

    /**
     * Unlike TUICore's, this login never signs in to V2TIMManager, which stays logged out.
     */
    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            if (callback != null) callback.onError(6017, "invalid userId or userSig");
            return;
        }
        if (callback != null) callback.onSuccess();
    }

    public static void logout(TUICallback callback) {
        if (callback != null) callback.onSuccess();
    }
}
