/* Stand-in for the IM SDK's init settings (see V2TIMManager): only the log level. */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_DEBUG = 3;

    private int logLevel;

    public void setLogLevel(int logLevel) {
        // The level is only stored here; the IM SDK filters its logs by it.
        this.logLevel = logLevel;
    }
}
