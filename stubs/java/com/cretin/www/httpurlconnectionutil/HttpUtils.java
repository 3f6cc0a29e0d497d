/*
 * Stand-in for the HttpURLConnection helper library (com.cretin.www.httpurlconnectionutil), which no registry
 * serves: a GET on a worker thread with HttpURLConnection; the body or the error reaches the listener on the main
 * thread.
 */
package com.cretin.www.httpurlconnectionutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cretin.www.httpurlconnectionutil.callback.HttpCallbackStringListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void doGet(Context context, String url, HttpCallbackStringListener listener) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                String body = new String(out.toByteArray(), StandardCharsets.UTF_8);
                MAIN.post(() -> listener.onFinish(body));
            } catch (IOException e) {
                MAIN.post(() -> listener.onError(e));
            }
        }).start();
    }
}
