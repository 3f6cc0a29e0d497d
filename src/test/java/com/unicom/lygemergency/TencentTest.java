/*
 * Tests DoorActivity's sign-in to the meeting rooms and the meeting tab of HomeActivity, which
 * opens the room library's create, join and shared-file screens. The room itself never runs: room
 * catches the Intent starting TUIRoomActivity from the application and the tests check its extras.
 * button and firstEdit search a view tree depth-first for the first Button or EditText, which is
 * how those screens' views are reached. meetingTab logs in and selects the 会议 tab by its label.
 */
package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.tencent.liteav.basic.UserModelManager;
import com.tencent.liteav.tuiroom.ui.CreateRoomActivity;
import com.tencent.liteav.tuiroom.ui.JoinRoomActivity;
import com.tencent.liteav.tuiroom.ui.TUIRoomActivity;
import com.unicom.lygemergency.activity.DoorActivity;
import com.unicom.lygemergency.activity.HomeActivity;
import com.unicom.lygemergency.tuiroom.DocPublicActivity;
import com.unicom.lygemergency.tuiroom.InformationShowActivity;
import com.unicom.lygemergency.tuiroom.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Tencent demo door and the old meeting tab. */
@RunWith(RobolectricTestRunner.class)
public class TencentTest {

    /** The first Button under a view (the stand-in screens build theirs without ids). */
    static Button button(View v) {
        // Pre-order depth-first search: the view itself, then each child in order, so the Button
        // returned is the first in layout order; null when there is none.
        if (v instanceof Button) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }

    /** The room screen the room stand-in opened from the application. */
    static Intent room() {
        // Takes the next unread start recorded on the application, so an earlier unread start
        // would be returned here and fail the class check.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TUIRoomActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void doorRefusesAnEmptyUserIdAndLinksInfoAndLogin() {
        DoorActivity door = Robolectric.buildActivity(DoorActivity.class).setup().get();
        door.findViewById(R.id.btn_video).performClick();
        // An empty user id is refused with a toast and no screen is started.
        assertEquals("请输入用户id", TestSupport.latestToast());
        assertEquals(null, shadowOf(door).getNextStartedActivity());
        door.findViewById(R.id.btn_login).performClick();
        // btn_login opens the information screen, btn_loginpage the app's login screen.
        assertEquals(InformationShowActivity.class.getName(), shadowOf(door).getNextStartedActivity().getComponent().getClassName());
        door.findViewById(R.id.btn_loginpage).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(door).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doorSignsInAndReachesTheRoomThroughTheProfile() {
        DoorActivity door = Robolectric.buildActivity(DoorActivity.class).setup().get();
        ((EditText) door.findViewById(R.id.ex_user)).setText("13800001001");
        door.findViewById(R.id.btn_video).performClick();
        // A non-empty user id signs in, starts the profile screen and finishes the door.
        assertEquals("登录成功", TestSupport.latestToast());
        Intent profile = shadowOf(door).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(door.isFinishing());

        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, profile).setup().get();
        ((EditText) p.findViewById(R.id.et_profile_name)).setText("张伟");
        // Saving the profile starts the room screen and stores the entered name with the user id
        // from the door in UserModelManager.
        p.findViewById(R.id.btn_profile_save).performClick();
        assertEquals(TUIRoomActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertEquals("张伟", UserModelManager.getInstance().getUserModel().userName);
        assertEquals("13800001001", UserModelManager.getInstance().getUserModel().userId);
    }

    static HomeActivity meetingTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestSupport.login()).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The tab is found by its label, so tab order does not matter.
            if ("会议".contentEquals(tabs.getTabAt(i).getText())) tabs.selectTab(tabs.getTabAt(i));
        }
        return home;
    }

    @Test
    public void meetingTabCreatesAndJoinsRooms() {
        HomeActivity home = meetingTab();
        home.findViewById(R.id.ll_creates).performClick();
        Activity create = Robolectric.buildActivity(CreateRoomActivity.class,
                TestSupport.waitForStart(home, CreateRoomActivity.class)).setup().get();
        // The create screen's first button creates a room, and the Intent it starts marks the
        // caller as host.
        button(create.getWindow().getDecorView()).performClick();
        Intent created = room();
        assertTrue(created.getBooleanExtra(TUIRoomActivity.EXTRA_IS_HOST, false));
        // The number shown on the create screen must equal EXTRA_ROOM_ID; the default 0 is used
        // only if that extra is missing.
        assertTrue(TestSupport.texts(create.getWindow().getDecorView())
                .contains("新房间号：" + created.getIntExtra(TUIRoomActivity.EXTRA_ROOM_ID, 0)));

        home.findViewById(R.id.ll_joins).performClick();
        Activity join = Robolectric.buildActivity(JoinRoomActivity.class,
                TestSupport.waitForStart(home, JoinRoomActivity.class)).setup().get();
        View root = join.getWindow().getDecorView();
        // Joining with the room field empty is refused with a toast before any room starts.
        button(root).performClick();
        assertEquals("请输入房间号", TestSupport.latestToast());
        // The first EditText on the join screen takes the room number.
        firstEdit(root).setText("356201");
        button(root).performClick();
        Intent joined = room();
        assertEquals(356201, joined.getIntExtra(TUIRoomActivity.EXTRA_ROOM_ID, 0));
        // The default true makes this fail if the host extra is absent, so a joiner must be marked
        // as not host explicitly.
        assertTrue(!joined.getBooleanExtra(TUIRoomActivity.EXTRA_IS_HOST, true));
    }

    static EditText firstEdit(View v) {
        // Same pre-order search as button, returning the first EditText or null.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void meetingTabOpensTheSharedFiles() {
        HomeActivity home = meetingTab();
        home.findViewById(R.id.ll_shares).performClick();
        Intent files = null;
        // Drains every started Intent and keeps the last whose action is the doc action; files
        // stays null if none has it.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            if ("com.unicom.lygemergency.tuiroom.action.doc".equals(i.getAction())) files = i;
        }
        // Resolving the implicit Intent through the package manager confirms that the action maps
        // to DocPublicActivity.
        assertEquals(DocPublicActivity.class.getName(),
                home.getPackageManager().resolveActivity(files, 0).activityInfo.name);
        DocPublicActivity doc = Robolectric.buildActivity(DocPublicActivity.class, files).setup().get();
        // The file-sharing screen sets up from that Intent and shows its 文件共享 title.
        assertTrue(TestSupport.texts(doc.getWindow().getDecorView()).contains("文件共享"));
    }
}
