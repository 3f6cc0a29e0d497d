/*
 * Covers the login form, session resume from a stored token, and the token handoff screen. Each
 * test starts from fresh preferences, and tests that need the in-process server without logging in
 * start it directly. The wrong-password test waits for a new captcha key and submits that key's
 * code, so only the password is wrong. The handoff tests build a token bean from JSON and pass it
 * to MoniActivity in the "token" extra.
 */
package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.unicom.lygemergency.activity.HomeActivity;
import com.unicom.lygemergency.activity.MoniActivity;
import com.unicom.lygemergency.bean.UnicomTokenBean;
import com.unicom.lygemergency.stub.PlatformServer;
import com.unicom.lygemergency.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @org.junit.Before
    public void setUp() {
        TestSupport.freshPrefs();
    }

    private static SPUtil sp() {
        return SPUtil.getSPInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void passwordLoginReachesHomeAndStoresTheUser() {
        TestSupport.login();
        // After login the token, the user fields, the last user id, the app id and the user
        // signature are all stored.
        assertFalse(sp().getString("access_token").isEmpty());
        assertEquals("13800001001", sp().getString("phone"));
        assertEquals("张伟", sp().getString("real_name"));
        assertEquals("zhangwei", sp().getString("last_success_login_userid"));
        assertEquals(1400000001, sp().getInt("app_id"));
        assertFalse(sp().getString("user_sign").isEmpty());
    }

    @Test
    public void wrongPasswordStaysOnTheForm() {
        PlatformServer server = PlatformServer.start();
        // Remembers the key served before this screen opens, so the wait below passes only after
        // the screen has asked for a fresh captcha.
        String before = server.lastVerifyKey();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil(() -> server.lastVerifyKey() != null && !server.lastVerifyKey().equals(before));
        ((EditText) main.findViewById(R.id.et_username)).setText(TestSupport.USER);
        ((EditText) main.findViewById(R.id.et_pwd)).setText("wrong");
        ((EditText) main.findViewById(R.id.et_code)).setText(server.captchaCode(server.lastVerifyKey()));
        // Username and captcha are valid, so the failure toast can only come from the wrong
        // password.
        main.findViewById(R.id.unicom_btn_login).performClick();
        TestSupport.waitUntil(() -> "登录失败请重试".equals(TestSupport.latestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.llLogin).getVisibility());
        // A failed login leaves the token empty.
        assertEquals("", sp().getString("access_token"));
    }

    @Test
    public void storedTokenResumesTheSession() {
        TestSupport.login();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a token already stored, the form is hidden as soon as setup returns, and Home is
        // started.
        assertEquals(View.GONE, again.findViewById(R.id.llLogin).getVisibility());
        TestSupport.waitForStart(again, HomeActivity.class);
    }

    @Test
    public void refusedTokenShowsTheFormAgain() {
        PlatformServer.start();
        // A token the server will not accept, stored before the login screen opens.
        sp().putString("access_token", "not-a-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil(() -> main.findViewById(R.id.llLogin).getVisibility() == View.VISIBLE);
        // Drains every recorded start; none may name a component, so no explicit screen such as
        // Home was launched.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) assertNull(i.getComponent());
    }

    private static Intent handOff(String token) {
        // The bean is built with an empty roleType, so any role stored later comes from the token
        // check.
        UnicomTokenBean bean = new Gson().fromJson("{\"realName\":\"张伟\",\"roleType\":\"\",\"token\":\"" + token + "\"}",
                UnicomTokenBean.class);
        return new Intent(RuntimeEnvironment.getApplication(), MoniActivity.class).putExtra("token", bean);
    }

    @Test
    public void handedOverTokenIsStoredCheckedAndLeadsHome() {
        TestSupport.login();
        String token = sp().getString("access_token");
        // Removing roleType first means the wait below only passes once the check has written "1".
        sp().removeKey("roleType");
        MoniActivity moni = Robolectric.buildActivity(MoniActivity.class, handOff(token)).setup().get();
        assertEquals(token, sp().getString("access_token"));
        TestSupport.waitUntil(() -> "1".equals(sp().getString("roleType")));

        ((EditText) moni.findViewById(R.id.etToken)).setText(token);
        // Going home with the token typed in stores it as "jfToken" in the preference file named
        // SPUtil.NAME.
        moni.findViewById(R.id.btnGoHome).performClick();
        TestSupport.waitForStart(moni, HomeActivity.class);
        assertEquals(token, moni.getSharedPreferences(SPUtil.NAME, 0).getString("jfToken", null));
    }

    @Test
    public void handedOverUnknownTokenWritesNoRole() throws Exception {
        PlatformServer.start();
        MoniActivity moni = Robolectric.buildActivity(MoniActivity.class, handOff("forged")).setup().get();
        // A fixed one-second pause lets the check of the unknown token return before the looper is
        // idled; after that, no role may be stored.
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", sp().getString("roleType"));
        // The token field was never filled, so the button shows the empty-token toast.
        moni.findViewById(R.id.btnGoHome).performClick();
        assertEquals("token 不能为空", TestSupport.latestToast());
    }
}
