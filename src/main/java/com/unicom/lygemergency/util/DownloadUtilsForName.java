/*
 * Downloads a URL into a named file through a single shared OkHttp client. The call is queued, and
 * the listener hears progress, success or failure from OkHttp's worker thread, so any UI work must
 * be posted to the main thread.
 */
package com.unicom.lygemergency.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 按指定文件名下载文件到指定目录；回调在下载线程上
 */
public class DownloadUtilsForName {
    private static DownloadUtilsForName downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Lazy singleton without locking; every caller shares one client and its connection pool.
     */
    public static DownloadUtilsForName get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtilsForName();
        }
        return downloadUtil;
    }

    public void download(String url, String saveDir, String fileName, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures, such as no connection or a timeout, arrive here before any
                // file is created.
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                File file = new File(dir, fileName);
                // Try-with-resources closes the response on every path, including the early
                // throws.
                try (Response r = response) {
                    // A non-2xx status goes to the catch below, so the caller gets
                    // onDownloadFailed with the status code.
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    if (!dir.exists() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                    // contentLength is -1 when the server sends no length. Then no progress is
                    // reported, but the file is still written.
                    long total = r.body().contentLength();
                    long sum = 0;
                    // FileOutputStream truncates an existing file of the same name, so a repeat
                    // download replaces it.
                    try (InputStream is = r.body().byteStream(); OutputStream fos = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int len; (len = is.read(buf)) != -1; ) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Uses long arithmetic so large files do not overflow: 4096 of 8192
                            // bytes gives 50.
                            if (total > 0) listener.onDownloading((int) (sum * 100 / total));
                        }
                    }
                    // Runs only after both streams are closed, so the file is complete when the
                    // listener reads it.
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
