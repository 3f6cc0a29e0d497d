/* Stand-in for TUICallEngine's engine (see TUICallDefine): only its main-thread helper, handed on to a main Handler. */
package com.tencent.qcloud.tuikit.tuicallengine;

import android.os.Handler;
import android.os.Looper;

public class TUICallEngineImpl {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }
}
