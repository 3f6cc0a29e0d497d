/*
 * Plain stand-in for Tencent's TUICore service registry (TUICallKit registered as "TUICallingService"), a cloud
 * service that can't be had here: an audio or video call opens a plain screen (TUIPeerActivity) naming the callees.
 */
package com.tencent.qcloud.tuicore;

import java.util.Map;

public class TUICore {
    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        if ("TUICallingService".equals(serviceName) && "call".equals(method) && param != null) {
            String[] userIDs = (String[]) param.get("userIDs");
            String title = "video".equals(param.get("type")) ? "视频通话" : "语音通话";
            TUIPeerActivity.open(title, userIDs == null ? "" : String.join(",", userIDs), null);
        }
        return null;
    }
}
