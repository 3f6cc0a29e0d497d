/*
 * Adapts one of three callback kinds so that every result is handed to
 * TUICallEngineImpl.runOnMainThread instead of being delivered on the caller's thread. Each
 * constructor fills just one of the three fields, and each method null-checks the field it
 * targets, so calling a method meant for another kind does nothing. The two-argument onError
 * reaches a Callback or a ValueCallback, while the three-argument onError, onPlaying and onLoading
 * reach only a PlayCallback.
 */
package com.tencent.qcloud.tuikit.tuicallengine.utils;

import com.tencent.qcloud.tuikit.TUICommonDefine;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallEngineImpl;

public class ICallback<T> {
    private TUICommonDefine.ValueCallback<T> mValueCallback;
    private TUICommonDefine.Callback         mCallback;
    private TUICommonDefine.PlayCallback     mPlayCallback;

    public ICallback(TUICommonDefine.Callback callback) {
        mCallback = callback;
    }

    /**
     * Takes a raw ValueCallback, so its type argument is not checked against T; a mismatch shows
     * up only when the listener uses the data.
     */
    public ICallback(TUICommonDefine.ValueCallback callback) {
        mValueCallback = callback;
    }

    public ICallback(TUICommonDefine.PlayCallback callback) {
        mPlayCallback = callback;
    }

    public void onSuccess() {
        TUICallEngineImpl.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onSuccess();
                }
            }
        });
    }

    /**
     * The Runnable captures data as passed here, so the listener receives that same reference once
     * the main-thread task runs.
     */
    public void onSuccess(T data) {
        TUICallEngineImpl.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mValueCallback != null) {
                    mValueCallback.onSuccess(data);
                }
            }
        });
    }

    public void onPlaying(String userId) {
        TUICallEngineImpl.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mPlayCallback != null) {
                    mPlayCallback.onPlaying(userId);
                }
            }
        });
    }

    public void onLoading(String userId) {
        TUICallEngineImpl.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mPlayCallback != null) {
                    mPlayCallback.onLoading(userId);
                }
            }
        });
    }

    /**
     * Checks both the plain and the value listener; because each constructor sets only one field,
     * at most one of them is non-null and the error is delivered once.
     */
    public void onError(final int errCode, final String errMsg) {
        TUICallEngineImpl.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onError(errCode, errMsg);
                }
                if (mValueCallback != null) {
                    mValueCallback.onError(errCode, errMsg);
                }
            }
        });
    }

    public void onError(String userId, final int errCode, final String errMsg) {
        TUICallEngineImpl.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mPlayCallback != null) {
                    mPlayCallback.onError(userId, errCode, errMsg);
                }
            }
        });
    }
}
