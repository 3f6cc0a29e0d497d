/*
 * Stand-in for xwdz's QuietOkHttp (com.xwdz.http, not served by any registry): a multipart file upload over OkHttp
 * with the client the app installs; the reply body reaches the StringCallBack on the main thread.
 */
package com.xwdz.http;

import android.os.Handler;
import android.os.Looper;

import com.xwdz.http.callback.StringCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class QuietOkHttp {
    private static OkHttpClient sClient = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void setOkHttpClient(OkHttpClient client) {
        sClient = client;
    }

    public static PostFileWrapper postFile(String url) {
        return new PostFileWrapper(url);
    }

    public static final class PostFileWrapper {
        private final Request.Builder request = new Request.Builder();
        private final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);

        PostFileWrapper(String url) {
            request.url(url);
        }

        public PostFileWrapper uploadFile(String name, List<File> files) {
            for (File f : new ArrayList<>(files)) {
                String type = URLConnection.guessContentTypeFromName(f.getName());
                body.addFormDataPart(name, f.getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), f));
            }
            return this;
        }

        public PostFileWrapper addHeaders(String name, String value) {
            request.addHeader(name, value);
            return this;
        }

        public PostFileWrapper setTag(Object tag) {
            request.tag(tag);
            return this;
        }

        public void execute(StringCallBack callBack) {
            Call call;
            try {
                call = sClient.newCall(request.post(body.build()).build());
            } catch (RuntimeException e) {
                MAIN.post(() -> callBack.onFailure(null, e));
                return;
            }
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call c, IOException e) {
                    MAIN.post(() -> callBack.onFailure(c, e));
                }

                @Override
                public void onResponse(Call c, Response response) throws IOException {
                    String text = response.body() == null ? "" : response.body().string();
                    if (response.isSuccessful()) {
                        MAIN.post(() -> callBack.onResponse(c, text));
                    } else {
                        MAIN.post(() -> callBack.onFailure(c, new IOException("HTTP " + response.code())));
                    }
                }
            });
        }
    }
}
