/*
 * Plain stand-in for Tencent's TUIContact ContactUtils (hands on to TUIChat), a cloud service that can't be had
 * here: starting a chat opens a plain screen (TUIPeerActivity) naming the peer.
 */
package com.tencent.qcloud.tuikit.tuicontact.util;

import com.tencent.qcloud.tuicore.TUIPeerActivity;

public class ContactUtils {
    public static void startChatActivity(String chatId, int chatType, String chatName, String draft) {
        TUIPeerActivity.open("聊天", chatId, chatName);
    }
}
