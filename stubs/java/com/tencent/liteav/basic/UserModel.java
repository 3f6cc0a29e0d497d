/* Stand-in for the TUIRoom demo's UserModel (com.tencent.liteav.basic; Tencent's demo modules can't be had here):
 * the signed-in user's id, name, avatar and signature. */
package com.tencent.liteav.basic;

public class UserModel {
    public String userId;
    public String userName;
    public String userAvatar;
    public String userSig;
}
