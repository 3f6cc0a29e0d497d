/* Stand-in for the TUIRoom demo's AvatarConstant (see UserModel): names of the default avatars a new user is
 * given at random; nothing here loads them. */
package com.tencent.liteav.basic;

public class AvatarConstant {
    public static final String[] USER_AVATAR_ARRAY = {"avatar1", "avatar2", "avatar3", "avatar4"};
}
