/*
 * Stand-in for the BaseOkHttp library (com.kongzue.baseokhttp), which no registry serves: the calls this app makes,
 * written from its callers. Requests go through OkHttp; the reply reaches the listener on the main thread.
 */
package com.kongzue.baseokhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kongzue.baseokhttp.listener.ResponseListener;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.baseokhttp.util.Parameter;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Parameter headers = new Parameter();
    private ResponseListener listener;

    private HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest build(Context context, String url) {
        return new HttpRequest(url);
    }

    public HttpRequest addHeaders(String key, String value) {
        headers.add(key, value);
        return this;
    }

    public HttpRequest setResponseListener(ResponseListener listener) {
        this.listener = listener;
        return this;
    }

    public void doGet() {
        send(new Request.Builder().url(url).get(), headers, listener);
    }

    public static void GET(Context context, String url, Parameter parameter, ResponseListener listener) {
        GET(context, url, null, parameter, listener);
    }

    public static void GET(Context context, String url, Parameter headers, Parameter parameter, ResponseListener listener) {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        if (parameter != null) {
            for (Map.Entry<String, Object> e : parameter.entrySet()) {
                b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        send(new Request.Builder().url(b.build()).get(), headers, listener);
    }

    /** A form post; a multipart one when a parameter is a File. */
    public static void POST(Context context, String url, Parameter headers, Parameter parameter, ResponseListener listener) {
        boolean multipart = false;
        if (parameter != null) {
            for (Object v : parameter.values()) multipart |= v instanceof File;
        }
        RequestBody body;
        if (multipart) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> e : parameter.entrySet()) {
                if (e.getValue() instanceof File) {
                    File f = (File) e.getValue();
                    mb.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
                } else {
                    mb.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
                }
            }
            body = mb.build();
        } else {
            FormBody.Builder fb = new FormBody.Builder();
            if (parameter != null) {
                for (Map.Entry<String, Object> e : parameter.entrySet()) fb.add(e.getKey(), String.valueOf(e.getValue()));
            }
            body = fb.build();
        }
        send(new Request.Builder().url(url).post(body), headers, listener);
    }

    public static void JSONPOST(Context context, String url, JSONObject json, ResponseListener listener) {
        JSONPOST(context, url, null, json.toString(), listener);
    }

    public static void JSONPOST(Context context, String url, Parameter headers, JsonMap json, ResponseListener listener) {
        JSONPOST(context, url, headers, json.toString(), listener);
    }

    public static void JSONPOST(Context context, String url, Parameter headers, String json, ResponseListener listener) {
        send(new Request.Builder().url(url).post(RequestBody.create(JSON, json)), headers, listener);
    }

    private static void send(Request.Builder request, Parameter headers, ResponseListener listener) {
        if (headers != null) {
            for (Map.Entry<String, Object> e : headers.entrySet()) request.addHeader(e.getKey(), String.valueOf(e.getValue()));
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    deliver(listener, body, null);
                } else {
                    deliver(listener, null, new IOException("HTTP " + response.code() + " " + body));
                }
            }
        });
    }

    private static void deliver(ResponseListener listener, String body, Exception error) {
        if (listener != null) MAIN.post(() -> listener.response(body, error));
    }
}
