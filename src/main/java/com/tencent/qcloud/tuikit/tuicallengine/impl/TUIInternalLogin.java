/*
 * Keeps one process-wide record of the app id and user signature used to log in to the IM SDK, and
 * performs that login. login initializes the SDK and logs in only when no user is logged in or the
 * signature is flagged as expired; otherwise it reports success at once. getSdkAppId and
 * getUserSig return the stored values, which room entry uses. getLoginUser and isUserLogined ask
 * V2TIMManager directly instead.
 */
package com.tencent.qcloud.tuikit.tuicallengine.impl;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tuikit.TUICommonDefine;

public class TUIInternalLogin {
    /**
     * A value of 0 means no app id is stored; internalLogin relies on this to tell a first login
     * from a switch to another app.
     */
    private int sdkAppId = 0;
    private String userSig;

    private TUIInternalLogin() {}

    public static TUIInternalLogin getInstance() {
        return TUIInternalLoginHolder.loginInstance;
    }

    public static void login(Context context, int sdkAppId, String userId, String userSig, boolean isUserSigExpired, TUICommonDefine.Callback callback) {
        TUIInternalLogin.getInstance().internalLogin(context, sdkAppId, userId, userSig, isUserSigExpired, callback);
    }

    /**
     * When a different, non-zero app id was stored before, the old session is logged out with no
     * callback and the SDK is uninitialized before the new values are stored. For example, with
     * 1400 stored, a login with 1500 takes that path, while a login with 1400 again skips it.
     */
    private void internalLogin(Context context, int sdkAppId, String userId, String userSig, boolean isUserSigExpired, TUICommonDefine.Callback callback) {
        if (this.sdkAppId != 0 && this.sdkAppId != sdkAppId) {
            logout(null);
            V2TIMManager.getInstance().unInitSDK();
        }
        this.sdkAppId = sdkAppId;
        this.userSig = userSig;
        // An expired signature forces a fresh init and login even while a user is logged in. In
        // any other logged-in state the stored values are updated, but no login happens.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGOUT || isUserSigExpired) {
            V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
            v2TIMSDKConfig.setLogLevel(4);
            // A false result from initSDK is reported as error -1, and no login is attempted.
            boolean initRes = V2TIMManager.getInstance().initSDK(context, sdkAppId, v2TIMSDKConfig);
            if (initRes) {
                // The SDK login result goes straight to the caller's callback; a null callback is
                // accepted on every path.
                V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                    }
                });
            } else {
                if (null != callback) {
                    callback.onError(-1, "init failed");
                }
            }
        } else {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }

    private void logout(TUICommonDefine.Callback callback) {
        // These snapshots are taken before the asynchronous logout starts. The signature is
        // compared by reference, so a new login that stores an equal but separate string still
        // counts as newer.
        final int appIdAtLogout = sdkAppId;
        final String sigAtLogout = userSig;
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // A successful logout resets these to 0 and null, unless a newer login has stored
                // other values meanwhile, and getSdkAppId and getUserSig then return them.
                if (sdkAppId == appIdAtLogout && userSig == sigAtLogout) {
                    sdkAppId = 0;
                    userSig = null;
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        });
    }

    public static int getSdkAppId() {
        return TUIInternalLogin.getInstance().sdkAppId;
    }

    public static String getUserSig() {
        return TUIInternalLogin.getInstance().userSig;
    }

    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    /**
     * The holder class gives a lazily created singleton: the instance is built when getInstance
     * first touches this class, and JVM class initialization ensures that happens once.
     */
    private static class TUIInternalLoginHolder {
        private static final TUIInternalLogin loginInstance = new TUIInternalLogin();
    }
}
