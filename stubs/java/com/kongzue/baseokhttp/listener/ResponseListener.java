/* Stand-in for BaseOkHttp's ResponseListener (see HttpRequest): gets the reply body as text. */
package com.kongzue.baseokhttp.listener;

public abstract class ResponseListener {
    public abstract void onResponse(String response, Exception error);

    /** Called by HttpRequest on the main thread with the body, or with the error. */
    public void response(String body, Exception error) {
        onResponse(body, error);
    }
}
