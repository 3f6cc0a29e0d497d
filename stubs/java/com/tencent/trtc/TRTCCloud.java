/*
 * Stand-in for the TRTC SDK (com.tencent.trtc.TRTCCloud), Tencent's real-time audio/video cloud, which can't be had
 * here (native libraries): one process-wide instance that keeps the settings and the room it was told to enter;
 * no media is sent or received.
 */
package com.tencent.trtc;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;

public class TRTCCloud {
    private static TRTCCloud sInstance;
    private final TXBeautyManager mBeautyManager = new TXBeautyManager();
    private TRTCCloudDef.TRTCVideoEncParam mEncParam;
    private TRTCCloudDef.TRTCParams mRoom;
    private int mScene;
    private int mVolumeInterval;
    private boolean mAutoRecvAudio, mAutoRecvVideo;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) sInstance = new TRTCCloud();
        return sInstance;
    }

    public TXBeautyManager getBeautyManager() {
        return mBeautyManager;
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        mEncParam = param;
    }

    public void enableAudioVolumeEvaluation(int intervalMs) {
        mVolumeInterval = intervalMs;
    }

    public void setDefaultStreamRecvMode(boolean autoRecvAudio, boolean autoRecvVideo) {
        mAutoRecvAudio = autoRecvAudio;
        mAutoRecvVideo = autoRecvVideo;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams param, int scene) {
        mRoom = param;
        mScene = scene;
    }

    /**
     * Does nothing in this stub, unlike the TRTC SDK, which stops the camera preview.
     */
    public void stopLocalPreview() {
    }

    public void stopLocalAudio() {
    }

    public void exitRoom() {
        mRoom = null;
    }

    public String callExperimentalAPI(String jsonStr) {
        return null;
    }
}
