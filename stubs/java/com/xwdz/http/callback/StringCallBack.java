/*
 * Stand-in for xwdz's StringCallBack (com.xwdz.http.callback, not served by any registry): the reply body as text,
 * or the failure; called on the main thread.
 */
package com.xwdz.http.callback;

import okhttp3.Call;

public abstract class StringCallBack {
    public abstract void onFailure(Call call, Exception e);

    protected abstract void onSuccess(Call call, String response);

    /** Hands a successful reply to {@link #onSuccess} (which is protected, so the request class can't call it). */
    public final void onResponse(Call call, String response) {
        onSuccess(call, response);
    }
}
