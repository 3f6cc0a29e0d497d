/*
 * Opens a remote file by showing a progress dialog, downloading the file through
 * DownloadUtilsForName into CrashHandler.FILE_PATH under the given name, and handing it to an
 * installed app with an ACTION_VIEW intent. Each ending (empty URL, download failure, or a
 * finished download) dismisses the dialog and reports problems as toasts. openBrowser separately
 * sends a URL to a browser the user picks.
 */
package com.unicom.lygemergency.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class OpenFileUtils {
//    ----------FileProvider的authority须与AndroidManifest.xml  application中provider的authorities一致


    /**
     * 根据网络链接打开文件
     *
     * @param urlPath  网络链接
     * @param fileName 保存的文件名
     */
    public static void openFile(final Activity context, String urlPath, String fileName) {
        Log.e("flag", "调用openFile打开文件" + urlPath);
        final ProgressDialog progressDialog = MaskUtil.showProgressDialog("加载中...", context);
        // An empty URL stops before any download starts, and the dialog shown above is closed on
        // the UI thread.
        if (urlPath.toString().equals("")) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();

                }
            });

            return;

        }
        DownloadUtilsForName downloadUtilsForName = DownloadUtilsForName.get();
        downloadUtilsForName.download(urlPath, CrashHandler.FILE_PATH, fileName, new DownloadUtilsForName.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                Log.e("flag", "下载完成 文件地址:" + file.getAbsoluteFile());
                Log.e("flag", "下载完成 文件名字：" + file.getName());
                // 跳转页面
                Intent intent = new Intent(Intent.ACTION_VIEW);
                //允许系统创建新任务 ActivityTask
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= 24) {//7.0及以上通过FileProvider提供文件Uri
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(context, "com.unicom.lygemergency.fileprovider", file);
                    intent.setDataAndType(contentUri, FileOpen.getMimeTypeFromFile(file));
                } else {
                    // Older versions accept a plain file URI.
                    intent.setDataAndType(Uri.fromFile(file), FileOpen.getMimeTypeFromFile(file));
                }
                try {
                    // ActivityNotFoundException means no installed app handles this MIME type; the
                    // toast goes through runOnUiThread so it shows on the main thread whichever
                    // thread runs the callback.
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "没有找到打开该类型文件的程序", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // Reached both when a viewer opened and when none was found.
                progressDialog.dismiss();

            }

            @Override
            public void onDownloading(int progress) {
                // Progress is only logged; the dialog shows no percentage.
                Log.e("flag", "下载 zhong " + progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "没有找到打开该类型文件的程序", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();

                    }
                });


            }
        });

    }


    /*调用系统浏览器打开网址
     * @param context
     * @param url     跳转的网址*/
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // resolveActivity returns null when nothing can handle the URL, which would make
        // startActivity throw, so a toast is shown instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            // The chooser asks the user to pick a browser each time, even when a default is set.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

}
