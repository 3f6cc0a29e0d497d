/* Stand-in for the TUIRoom demo's GenerateGlobalConfig (com.tencent.liteav.debug), whose test signature needs a
 * cloud account's secret that can't be had here: a plain test signature derived from the user id, empty for an empty
 * id, which is all the sign-in stand-in checks. */
package com.tencent.liteav.debug;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class GenerateGlobalConfig {
    public static String genTestUserSig(String userId) {
        if (TextUtils.isEmpty(userId)) return "";
        return Base64.encodeToString(("test-sig:" + userId).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
