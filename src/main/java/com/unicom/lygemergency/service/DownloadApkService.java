/*
 * Started service that downloads an installer on a background thread and saves it under the app's
 * private files directory. It then opens the system installer for the file through a content URI
 * on the main thread. Each start request runs its own thread and stops itself by its start id once
 * the install is launched or the download fails.
 */
package com.unicom.lygemergency.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包（extra "url"、"version"），下载完成后交给系统安装程序
 */
public class DownloadApkService extends Service {
    /**
     * Tied to the main looper so that install, startActivity and the Toast run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no url, so the request is dropped at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        String url = intent.getStringExtra("url");
        String version = intent.getStringExtra("version");
        // Network I/O may not run on Android's main thread, so the download and file writing
        // happen here. A missing url makes the request build throw, which lands in the catch
        // below.
        new Thread(() -> {
            // For example, version "2.0" gives files/apk/lygemergency_2.0.apk, and an existing
            // file of that name is overwritten.
            File apk = new File(new File(getFilesDir(), "apk"), "lygemergency_" + version + ".apk");
            try {
                download(url, apk);
                mainHandler.post(() -> {
                    install(apk);
                    // stopSelf with this start id stops the service only if no later start request
                    // has arrived.
                    stopSelf(startId);
                });
            } catch (Exception e) {
                Log.e("DownloadApkService", "下载失败", e);
                mainHandler.post(() -> {
                    Toast.makeText(this, "下载失败，请重试", Toast.LENGTH_SHORT).show();
                    stopSelf(startId);
                });
            }
        }, "download-apk").start();
        return START_NOT_STICKY;
    }

    private void download(String url, File apk) throws Exception {
        // Creates the apk folder on first use; FileOutputStream fails if the folder is missing.
        apk.getParentFile().mkdirs();
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-2xx status such as 404 throws and reaches the failure Toast instead of writing
            // an error page to disk.
            if (!response.isSuccessful()) throw new IllegalStateException("HTTP " + response.code());
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buf = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            }
        }
    }

    private void install(File apk) {
        // The authority must match the FileProvider declared for this app, and the apk folder must
        // be among its shared paths, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, "com.unicom.lygemergency.fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Read permission lets the installer open the content URI; NEW_TASK is required because a
        // Service has no activity task to launch into.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
