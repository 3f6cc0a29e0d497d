/*
 * Holds the state of one call as public fields that callers read and write directly: identifiers,
 * the local role, the media type and status, the invitation details and the call parameters. clear
 * puts every field back to an empty default so one instance can be reused for the next call.
 * toString renders all the fields in one line for logging.
 */
package com.tencent.qcloud.tuikit.tuicallengine.impl;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

import java.util.ArrayList;
import java.util.List;

public class CallingInfo {
    public String                    callId;
    public int                       roomId;
    public String                    groupId;
    /**
     * The enum fields start at the None or Unknown constants, which are the same values clear
     * restores, so an unused instance and a cleared one agree on them.
     */
    public TUICallDefine.Role        callRole        = TUICallDefine.Role.None;
    public TUICallDefine.MediaType   callMediaType   = TUICallDefine.MediaType.Unknown;
    public TUICallDefine.Status      callStatus      = TUICallDefine.Status.None;
    public String                    inviter;
    public boolean                   isInRoom;
    public List<String>              inviteeList     = new ArrayList<>();
    public boolean                   handleInDevice;
    public String                    recvData;
    public long                      beginTime;
    public TUICallDefine.CallParams  callParams      = new TUICallDefine.CallParams();

    /**
     * Strings become the empty string here, although a new instance starts with them null, so a
     * null check sees the two states differently. The list and the params are replaced with new
     * objects rather than emptied, so references taken before the clear keep their old contents.
     */
    public void clear() {
        this.callId = "";
        this.roomId = 0;
        this.groupId = "";
        this.callRole = TUICallDefine.Role.None;
        this.callMediaType = TUICallDefine.MediaType.Unknown;
        this.callStatus = TUICallDefine.Status.None;
        this.inviter = "";
        this.isInRoom = false;
        this.inviteeList = new ArrayList<>();
        this.handleInDevice = false;
        this.recvData = "";
        this.beginTime = 0L;
        this.callParams = new TUICallDefine.CallParams();
    }

    @Override
    public String toString() {
        return "CallingInfo{" +
                "callId='" + this.callId +
                ", roomId=" + this.roomId +
                ", groupId='" + this.groupId +
                ", callRole=" + this.callRole +
                ", callMediaType=" + this.callMediaType +
                ", callStatus=" + this.callStatus +
                ", inviter='" + this.inviter +
                ", isInRoom=" + this.isInRoom +
                ", inviteeList=" + this.inviteeList +
                ", handleInDevice=" + this.handleInDevice +
                ", recvData='" + this.recvData +
                ", beginTime=" + beginTime +
                ", callParams=" + this.callParams + '}';
    }
}
