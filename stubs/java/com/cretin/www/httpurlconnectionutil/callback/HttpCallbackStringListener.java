/* Stand-in for the HttpURLConnection helper library's text callback (see HttpUtils). */
package com.cretin.www.httpurlconnectionutil.callback;

public interface HttpCallbackStringListener {
    void onFinish(String response);

    void onError(Exception e);
}
