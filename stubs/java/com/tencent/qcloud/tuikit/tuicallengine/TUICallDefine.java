/* Stand-in for TUICallEngine's TUICallDefine (Tencent's call engine can't be had here): the call role, media type,
 * status and parameters the vendored impl files use. */
package com.tencent.qcloud.tuikit.tuicallengine;

public class TUICallDefine {
    public enum Role {
        None
    }

    /**
     * No Audio value in this stub, unlike the engine's MediaType.
     */
    public enum MediaType {
        Unknown, Video
    }

    public enum Status {
        None
    }

    public static class CallParams {
    }
}
