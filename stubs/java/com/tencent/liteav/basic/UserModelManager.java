/* Stand-in for the TUIRoom demo's UserModelManager (see UserModel): holds the signed-in user in memory. */
package com.tencent.liteav.basic;

public class UserModelManager {
    private static final UserModelManager sInstance = new UserModelManager();
    private UserModel mUserModel;

    public static UserModelManager getInstance() {
        return sInstance;
    }

    public synchronized UserModel getUserModel() {
        return mUserModel;
    }

    public synchronized void setUserModel(UserModel model) {
        mUserModel = model;
    }
}
