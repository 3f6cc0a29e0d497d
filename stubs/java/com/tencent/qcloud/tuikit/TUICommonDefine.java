/* Stand-in for TUIKit's TUICommonDefine (com.tencent.qcloud.tuikit; Tencent's call engine can't be had here): the
 * callback kinds, room id and network-quality types the vendored tuicallengine files use. */
package com.tencent.qcloud.tuikit;

public class TUICommonDefine {
    public interface Callback {
        void onSuccess();

        void onError(int errCode, String errMsg);
    }

    public interface ValueCallback<T> {
        void onSuccess(T data);

        void onError(int errCode, String errMsg);
    }

    public interface PlayCallback {
        void onPlaying(String userId);

        void onLoading(String userId);

        void onError(String userId, int errCode, String errMsg);
    }

    /**
     * Empty in this stub, unlike TUIKit's RoomId, which holds intRoomId and strRoomId.
     */
    public static class RoomId {
    }

    /** In the order of TRTC's quality numbers 0..6, which index it. */
    public enum NetworkQuality {
        Unknown, Excellent, Good, Poor, Bad, VeryBad, Down
    }

    public static class NetworkQualityInfo {
        public String userId;
        public NetworkQuality quality;
    }
}
