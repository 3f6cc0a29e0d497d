/*
 * Shared constants for the call engine: ability flag bits, package messages, user custom status
 * strings, component codes, and the key names and values used in call signaling data.
 */
package com.tencent.qcloud.tuikit.tuicallengine.utils;

public class TUICallingConstants {
    /**
     * Ability flags are long values on bits 16, 17 and 18, so they can be combined with bitwise OR
     * and tested with AND against an ability mask.
     */
    public static final long   CALLING_BASIC_ABILITY                 = 0x10000;
    public static final long   CALLING_MULTI_OR_GROUP_CALL           = 0x20000;
    public static final long   CALLING_ADD_USER                      = 0x20000;
    public static final long   CALLING_MULTI_PLATFORM                = 0x40000;
    public static final String CALLING_PACKAGE_NOT_PURCHASED         = "You do not have TUICallKit package, please open the free experience in the console（https://console.cloud.tencent.com/im/detail）or purchase the official package（https://buy.cloud.tencent.com/avc）";
    public static final String CALLING_PACKAGE_NOT_SUPPORT           = "The package you purchased does not support this ability. You can refer to \"Service Activation\" to purchase: https://buy.cloud.tencent.com/avc";
    public static final String CALLING_USER_CUSTOM_STATUS_CALL_WAIT  = "call_wait";
    public static final String CALLING_USER_CUSTOM_STATUS_CALL_ACCEPT = "call_accept";

    public static final int           TC_TRTC_FRAMEWORK    = 1;     // 当前设备正在使用腾讯云实时音视频
    public static final int           TC_TUICALLING_COMPONENT = 3;     // 当前设备正在使用TUICalling组件
    public static final int           TC_TIMCALLING_COMPONENT = 10;    // 当前设备正在使用TIMCalling组件
    /**
     * The VALUE_ entries are final, while the KEY_ and SIGNALING_EXTRA_KEY_ entries below are not,
     * so any code can reassign them and every later reader sees the change.
     */
    public static final int 	        VALUE_VERSION = 4;
    public static final String        VALUE_BUSINESS_ID = "av_call";
    public static final String        VALUE_PLATFORM = "Android";
    public static final String	      VALUE_CMD_AUDIO_CALL = "audioCall";
    public static final String        VALUE_CMD_VIDEO_CALL = "videoCall";
    public static final String        VALUE_CMD_HAND_UP = "hangup";
    public static final String        VALUE_CMD_LINE_BUSY = "lineBusy";
    public static final String        VALUE_CMD_SWITCH_TO_AUDIO = "switchToAudio";
    /**
     * VALUE_MSG_LINE_BUSY holds the same text as VALUE_CMD_LINE_BUSY, so a string comparison
     * cannot tell the two apart.
     */
    public static final String        VALUE_MSG_LINE_BUSY = "lineBusy";
    public static final String        VALUE_MSG_SYNC_INFO = "sync_info";

    /**
     * Both are mutable static ints; SIGNALING_EXTRA_KEY_TIME_OUT holds a number, unlike the other
     * SIGNALING_EXTRA_KEY_ names, which hold key strings.
     */
    public static int MAX_USERS = 8;
    public static int SIGNALING_EXTRA_KEY_TIME_OUT = 30;

    public static String KEY_VERSION = "version";
    public static String KEY_PLATFORM = "platform";
    public static String KEY_BUSINESS_ID = "businessID";
    public static String KEY_DATA = "data";
    public static String KEY_ROOM_ID = "room_id";
    public static String KEY_CMD = "cmd";
    public static String KEY_USERIDS = "userIDs";
    public static String KEY_MESSAGE = "message";
    public static String KEY_CALLACTION = "call_action";
    public static String KEY_CALLID = "callid";
    public static String KEY_USER = "user";
    public static String KEY_INVITE_TIME = "inviteTime";
    public static String KEY_IN_CALL_USERIDS = "inCallUserIDs";

    /**
     * SIGNALING_EXTRA_KEY_ROOM_ID and KEY_ROOM_ID hold the same string, room_id.
     */
    public static String SIGNALING_EXTRA_KEY_CALL_TYPE = "call_type";
    public static String SIGNALING_EXTRA_KEY_ROOM_ID = "room_id";
    public static String SIGNALING_EXTRA_KEY_LINE_BUSY = "line_busy";
    public static String SIGNALING_EXTRA_KEY_CALL_END = "call_end";
    public static String SIGNALING_EXTRA_KEY_SWITCH_AUDIO_CALL = "switch_to_audio_call";

    /**
     * Declaration order fixes the ordinals: GROUP_CALL is 0, MULTI_CALL 1 and SINGLE_CALL 2, so
     * reordering changes ordinal() and the order of values().
     */
    public enum Scene {
        GROUP_CALL,
        MULTI_CALL,
        SINGLE_CALL,
    }

    /**
     * Defaults to TC_TUICALLING_COMPONENT, which is 3; because it is not final, it can be set at
     * runtime to another TC_ code.
     */
    public static int component = TC_TUICALLING_COMPONENT;
}
