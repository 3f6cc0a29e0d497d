/*
 * Stand-in for TUICore's FileUtil (com.tencent.qcloud.tuicore.util; Tencent's TUICore can't be had here): the name,
 * extension and a readable file path of a picked document. A content:// document is copied into the app's cache so
 * that the path can be opened as a plain File.
 */
package com.tencent.qcloud.tuicore.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    private static Context sContext;

    public static String getFileName(Context context, Uri uri) {
        sContext = context.getApplicationContext();
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int i = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (i >= 0) name = c.getString(i);
                }
            } catch (RuntimeException ignored) {
            }
        }
        if (name == null) name = uri.getLastPathSegment();
        return name;
    }

    public static String getFileExtensionFromUrl(String url) {
        if (url == null) return "";
        int dot = url.lastIndexOf('.');
        return dot < 0 ? "" : url.substring(dot + 1).toLowerCase();
    }

    public static String getPathFromUri(Uri uri) {
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) return uri.getPath();
        String name = sContext == null ? null : getFileName(sContext, uri);
        if (name == null) return null;
        File dir = new File(sContext.getCacheDir(), "picked");
        dir.mkdirs();
        File out = new File(dir, name);
        try (InputStream in = sContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
