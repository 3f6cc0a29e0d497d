package com.unicom.lygemergency.util;

import android.util.Log;

public class LogUtils {
    // 是否打印log，true标识显示log，false标识不显示log
    public static boolean isDebug = true;

    /**
     * 自定义Log打印信息
     * @param flag 自定义参数
     * @param info 自定义log信息
     */
    public static void e(String flag, String info){
        // When isDebug is false, nothing is logged; the flag is public and mutable, so any caller
        // can switch logging at runtime.
        if (isDebug){
            Log.e(flag,info);
        }

    }
}
