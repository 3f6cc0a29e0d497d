/*
 * Plain stand-in for Tencent's TUICore sign-in (TUILogin), a cloud service that can't be had here: signing in
 * succeeds for a non-empty user signature and fails otherwise.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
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
