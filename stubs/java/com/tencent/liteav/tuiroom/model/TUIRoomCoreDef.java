/* Stand-in for Tencent TUIRoom's TUIRoomCoreDef (see TUIRoom): the speech mode a room is created with. */
package com.tencent.liteav.tuiroom.model;

public class TUIRoomCoreDef {
    public enum SpeechMode {
        FREE_SPEECH
    }
}
