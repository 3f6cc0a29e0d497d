/* Stand-in for TUICallEngine's log helper (see TUICallDefine), handed on to android.util.Log. */
package com.tencent.qcloud.tuikit.tuicallengine.impl.base;

import android.util.Log;

public class TUILog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
