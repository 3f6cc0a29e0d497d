/*
 * Shows a modal loading dialog right away and returns it so the caller can dismiss it.
 */
package com.unicom.lygemergency.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 加载中遮罩
 */
public class MaskUtil {

    public static ProgressDialog showProgressDialog(String message, Activity activity) {
        return ProgressDialog.show(activity, null, message);
    }
}
