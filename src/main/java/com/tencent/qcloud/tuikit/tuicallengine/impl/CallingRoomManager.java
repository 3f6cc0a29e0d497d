/*
 * Moves the logged-in user into a TRTC room for a call and takes them out again. enterRoom tunes
 * the shared TRTCCloud instance, builds entry parameters from the values held by TUIInternalLogin
 * and enters with a scene chosen from the media type. exitRoom stops local capture and leaves.
 * Both methods act on the process-wide TRTCCloud.sharedInstance, so settings made here stay on it
 * for later calls.
 */
package com.tencent.qcloud.tuikit.tuicallengine.impl;

import android.content.Context;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallengine.impl.base.TUILog;
import com.tencent.qcloud.tuikit.tuicallengine.utils.TUICallingConstants;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import org.json.JSONException;
import org.json.JSONObject;

public class CallingRoomManager {
    private final static String TAG = "CallingRoomManager";

    private Context              mContext;

    /**
     * The context is kept only to obtain the shared TRTCCloud instance.
     */
    public CallingRoomManager(Context context) {
        mContext = context;
    }

    public void enterRoom(int roomId, TUICallDefine.MediaType callType) {
        TRTCCloud mTRTCCloud = TRTCCloud.sharedInstance(mContext);
        // Beauty and encoder settings are applied only for video calls, so audio calls keep
        // whatever a previous video call set on the shared instance.
        if (TUICallDefine.MediaType.Video.equals(callType)) {
            TXBeautyManager beautyManager = mTRTCCloud.getBeautyManager();
            // 自然美颜
            beautyManager.setBeautyStyle(1);
            beautyManager.setBeautyLevel(6);
            // 设置视频分辨率
            TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
            param.videoResolution = 110;
            param.videoFps = 15;
            param.videoBitrate = 1000;
            param.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
            param.enableAdjustRes = true;
            mTRTCCloud.setVideoEncoderParam(param);
        }
        TUILog.i(TAG, "enterRoom userId: " + TUIInternalLogin.getLoginUser() + " roomId: " + roomId + " ,SDKAppID: " + TUIInternalLogin.getSdkAppId());
        // The app id, user and signature are read from TUIInternalLogin, so a login must have
        // completed first; before any login the app id is 0 and the signature null.
        TRTCCloudDef.TRTCParams trtcParams =
            new TRTCCloudDef.TRTCParams(TUIInternalLogin.getSdkAppId(), TUIInternalLogin.getLoginUser(), TUIInternalLogin.getUserSig(), roomId, "", "");
        // Entering as anchor lets this user publish audio and video rather than only receive.
        trtcParams.role = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        mTRTCCloud.setDefaultStreamRecvMode(true, true);
        // 组件化 setFramework
        setFramework(mContext);
        // Any media type other than Video, including Unknown, enters with the audio-call scene.
        mTRTCCloud.enterRoom(
                trtcParams, TUICallDefine.MediaType.Video.equals(callType) ? TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL : TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);
    }

    /**
     * Local preview and audio are stopped before leaving, so capture does not continue after
     * exitRoom.
     */
    public void exitRoom() {
        TUILog.i(TAG, "exitRoom userId: " + TUIInternalLogin.getLoginUser());
        TRTCCloud.sharedInstance(mContext).stopLocalPreview();
        TRTCCloud.sharedInstance(mContext).stopLocalAudio();
        TRTCCloud.sharedInstance(mContext).exitRoom();
    }

    /**
     * Sends a JSON request of the form
     * {"api":"setFramework","params":{"framework":1,"component":...}} through callExperimentalAPI.
     * A JSONException is only printed, so enterRoom still proceeds without the setting.
     */
    private void setFramework(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("api", "setFramework");
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("framework", 1);
            jsonParams.put("component", TUICallingConstants.component);
            jsonObject.put("params", jsonParams);
            TRTCCloud.sharedInstance(context).callExperimentalAPI(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
