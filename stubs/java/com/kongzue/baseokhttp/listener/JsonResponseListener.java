/* Stand-in for BaseOkHttp's JsonResponseListener (see HttpRequest): gets the reply as a JsonMap. */
package com.kongzue.baseokhttp.listener;

import com.kongzue.baseokhttp.util.JsonMap;

public abstract class JsonResponseListener extends ResponseListener {
    public abstract void onResponse(JsonMap main, Exception error);

    @Override
    public final void onResponse(String response, Exception error) {
    }

    @Override
    public void response(String body, Exception error) {
        onResponse(error == null ? JsonMap.parse(body) : null, error);
    }
}
