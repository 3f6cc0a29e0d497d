/*
 * Maps a file's extension to a MIME type for opening it, falling back to the wildcard type.
 */
package com.unicom.lygemergency.util;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 按文件扩展名得到打开方式（MIME 类型）
 */
public class FileOpen {

    public static String getMimeTypeFromFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        return type == null ? "*/*" : type;
    }
}
