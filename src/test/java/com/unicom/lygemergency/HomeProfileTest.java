/*
 * Covers the profile screen reached from Home's "我的" tab. The tests check the shown user fields,
 * an avatar change through the gallery, an update check that starts the download service and then
 * an install intent, and sign-out. openProfile clears stored preferences, logs in, builds Home
 * from the intent the login returns, and builds the profile from the intent Home starts. Stored
 * values are read back through the same SPUtil accessor.
 */
package com.unicom.lygemergency;

import static com.unicom.lygemergency.TestSupport.texts;
import static com.unicom.lygemergency.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.unicom.lygemergency.activity.HomeActivity;
import com.unicom.lygemergency.activity.UserInfoActivity;
import com.unicom.lygemergency.service.DownloadApkService;
import com.unicom.lygemergency.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Profile, avatar change, app update and sign-out on UserInfoActivity, opened from HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeProfileTest {

    private static SPUtil sp() {
        return SPUtil.getSPInstance(RuntimeEnvironment.getApplication());
    }

    /** Logs in afresh, opens Home and taps "我的". */
    private static UserInfoActivity openProfile() {
        // Clearing first makes each profile open after a fresh login rather than with values left
        // by an earlier test.
        sp().clearInfo();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestSupport.login()).setup().get();
        home.findViewById(R.id.home_me).performClick();
        Intent open = TestSupport.waitForStart(home, UserInfoActivity.class);
        return Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
    }

    @Test
    public void profileShowsTheUserAndANewAvatarIsKeptAfterAFreshLogin() throws Exception {
        UserInfoActivity ui = openProfile();
        String shown = texts(ui.getWindow().getDecorView());
        assertTrue(shown.contains("zhangwei") && shown.contains("张伟") && shown.contains("13800001001"));
        assertTrue(shown.contains("连云港市应急管理局"));

        Application app = RuntimeEnvironment.getApplication();
        // Granting read storage lets the gallery option get past its permission check and start
        // the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ui.findViewById(R.id.flUserAvatar).performClick();
        // The popup sits in a private field and is read by reflection, so renaming that field
        // breaks this test.
        Field f = UserInfoActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        View popup = ((PopupWindow) f.get(ui)).getContentView();
        popup.findViewById(R.id.tvGallery).performClick();
        // Idling the main looper runs posted work so that the pick intent gets recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(ui).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File png = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 600 by 500 PNG is written so that the returned file can be decoded as an
            // image.
            Bitmap.createBitmap(600, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(ui).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The stored avatar becomes an attachment show URL once the upload has completed.
        waitUntil(() -> sp().getString("avatar").contains("icrAttachment/show/file?id="));
        String avatar = sp().getString("avatar");

        // After preferences are cleared and the user logs in again, the same avatar must come back
        // with the login data.
        sp().clearInfo();
        TestSupport.login();
        assertEquals(avatar, sp().getString("avatar"));
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        UserInfoActivity ui = openProfile();
        TextView check = ui.findViewById(R.id.tvCheckVersion);
        waitUntil(() -> check.getVisibility() == View.VISIBLE);
        // The label of the newer version is shown before the check is tapped.
        assertEquals("V_1.0.1", ((TextView) ui.findViewById(R.id.tvNewVersion)).getText().toString());
        check.performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.tvSure).performClick();

        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), service.getComponent().getClassName());
        // The version extra carries the number without the "V_" prefix shown in the label.
        assertEquals("1.0.1", service.getStringExtra("version"));
        // Robolectric records a started service without running it, so the service is created and
        // given start id 1 here.
        Robolectric.buildService(DownloadApkService.class, service).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // A one-element array carries the intent out of the lambda, because the lambda can only
        // capture effectively final variables.
        waitUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.unicom.lygemergency.fileprovider", install[0].getData().getAuthority());
        // The APK is saved under files/apk with the version in its file name, and its text must
        // name that version.
        File apk = new File(new File(app.getFilesDir(), "apk"), "lygemergency_1.0.1.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("version 1.0.1"));
    }

    @Test
    public void signOutKeepsTheRememberedAccountAndReturnsToTheLoginForm() {
        UserInfoActivity ui = openProfile();
        ui.findViewById(R.id.tvSignOut).performClick();
        TestSupport.waitForStart(ui, MainActivity.class);
        waitUntil(() -> "退出登录成功！".equals(TestSupport.latestToast()));
        assertTrue(ui.isFinishing());
        // Sign-out empties the token but keeps the last user id, which the login form can offer
        // again.
        assertEquals("", sp().getString("access_token"));
        assertEquals("zhangwei", sp().getString("last_success_login_userid"));
    }
}
