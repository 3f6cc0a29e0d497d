package com.unicom.lygemergency.util;

import android.os.Environment;

/**
 * 应用文件目录（下载的附件存放处）
 */
public class CrashHandler {
    /**
     * Built once when the class loads. It ends in a slash so callers can append a file name.
     */
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/lygemergency/";
}
