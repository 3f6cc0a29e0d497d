/* Stand-in for Tencent TUIRoom's listener (see TUIRoom): told when the room screen has been created or entered. */
package com.tencent.liteav.tuiroom;

public interface TUIRoomListener {
    void onRoomCreate(int code, String message);

    void onRoomEnter(int code, String message);
}
