/* Stand-in for the IM SDK's connection listener (see V2TIMManager); the stand-in session is never kicked off. */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
