/*
 * Stand-in for Tencent's TUIRoom component (com.tencent.liteav.tuiroom), a cloud real-time room service that can't be
 * had here: creating or entering a room opens the plain room screen ui.TUIRoomActivity, which shows the room number,
 * whether this user hosts it and the camera/microphone choice; the listener is then told with code 0. The project's
 * createRoom takes the user's token as a fifth argument; what the real module did with it is unknown, so it is unused.
 */
package com.tencent.liteav.tuiroom;

import android.content.Context;
import android.content.Intent;

import com.tencent.liteav.tuiroom.model.TUIRoomCoreDef;
import com.tencent.liteav.tuiroom.ui.TUIRoomActivity;

public abstract class TUIRoom {
    private static Room sInstance;

    /** One instance; it opens the room screen from the application of the latest caller. */
    public static synchronized TUIRoom sharedInstance(Context context) {
        if (sInstance == null) sInstance = new Room();
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    public abstract void setListener(TUIRoomListener listener);

    public abstract void createRoom(int roomId, TUIRoomCoreDef.SpeechMode speechMode, boolean isOpenCamera,
                                    boolean isOpenMicrophone, String token);

    public abstract void enterRoom(int roomId, boolean isOpenCamera, boolean isOpenMicrophone);

    private static final class Room extends TUIRoom {
        private Context mContext;
        private TUIRoomListener mListener;

        @Override
        public void setListener(TUIRoomListener listener) {
            mListener = listener;
        }

        @Override
        public void createRoom(int roomId, TUIRoomCoreDef.SpeechMode speechMode, boolean isOpenCamera,
                               boolean isOpenMicrophone, String token) {
            open(roomId, true, isOpenCamera, isOpenMicrophone);
            if (mListener != null) mListener.onRoomCreate(0, "create room success");
        }

        @Override
        public void enterRoom(int roomId, boolean isOpenCamera, boolean isOpenMicrophone) {
            open(roomId, false, isOpenCamera, isOpenMicrophone);
            if (mListener != null) mListener.onRoomEnter(0, "enter room success");
        }

        private void open(int roomId, boolean host, boolean camera, boolean mic) {
            Intent intent = new Intent(mContext, TUIRoomActivity.class)
                    .putExtra(TUIRoomActivity.EXTRA_ROOM_ID, roomId)
                    .putExtra(TUIRoomActivity.EXTRA_IS_HOST, host)
                    .putExtra(TUIRoomActivity.EXTRA_CAMERA, camera)
                    .putExtra(TUIRoomActivity.EXTRA_MICROPHONE, mic)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }
}
