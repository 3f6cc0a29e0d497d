/* Stand-in for the IM SDK's user profile (see V2TIMManager): the stand-in keeps no nickname or face. */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private final String userID;
    private String nickName;
    private String faceUrl;

    V2TIMUserFullInfo(String userID) {
        this.userID = userID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
