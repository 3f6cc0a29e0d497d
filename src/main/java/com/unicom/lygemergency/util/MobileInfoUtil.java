/*
 * Reads the device identifier from the telephony service; a missing permission becomes an empty
 * string instead of an exception.
 */
package com.unicom.lygemergency.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机信息
 */
public class MobileInfoUtil {

    //设备的 IMEI，无权限读取时为空串
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return manager.getDeviceId();
        } catch (SecurityException e) {
            return "";
        }
    }
}
