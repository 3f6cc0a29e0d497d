/*
 * Tests the video meeting screens for a logged-in user: scheduling a meeting and then joining it
 * by its number, rejecting an unknown number, the order of the form checks, the
 * published-information list and detail, and meeting details with copying, files and entering the
 * room. Static helpers find views by exact text or by type, find fragments, wait for toasts, force
 * RecyclerView layout to get row views, set date and time pickers, and run the member picker. They
 * also capture the room intent. MeetingHubTest reuses them. Robolectric only records started
 * activities, so each helper that follows a navigation replays the recorded Intent into a new
 * activity.
 */
package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.tuiroom.ui.TUIRoomActivity;
import com.unicom.lygemergency.activity.MeetingDetailsActivity;
import com.unicom.lygemergency.activity.TeamBusinessActivity;
import com.unicom.lygemergency.bean.meeting.Records;
import com.unicom.lygemergency.tuiroom.DocPublicActivity;
import com.unicom.lygemergency.tuiroom.InformationDetailActivity;
import com.unicom.lygemergency.tuiroom.InformationShowActivity;
import com.unicom.lygemergency.tuiroom.InformationShowDetailActivity;
import com.unicom.lygemergency.tuiroom.JoinMeetFragment;
import com.unicom.lygemergency.tuiroom.QuickMeetFragment;
import com.unicom.lygemergency.tuiroom.ScheduleMeetFragment;
import com.unicom.lygemergency.tuiroom.membertree.ChooseMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Video meetings: new meeting tabs, join, published information. */
@RunWith(RobolectricTestRunner.class)
public class MeetingsTest {

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null if none does.
     */
    static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Searches only the activity's top-level fragments, not child fragments.
     */
    static <F extends Fragment> F fragment(TeamBusinessActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type + " not shown");
    }

    /**
     * Polls until the latest toast has exactly this text, so a toast that has already been
     * replaced by a newer one cannot match.
     */
    static void toast(String text) {
        TestSupport.waitUntil(() -> text.equals(TestSupport.latestToast()));
    }

    /** The room screen the TUIRoom stand-in opened, as its Intent. */
    static Intent room() {
        // The application shadow records starts from any context. Every recorded start is drained
        // and only the last TUIRoomActivity intent is kept. The one-element array lets the lambda
        // set the result.
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        TestSupport.waitUntil(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (TUIRoomActivity.class.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static TeamBusinessActivity newMeeting(String tab) {
        // Built without an Intent. The tab is then chosen by its label.
        TeamBusinessActivity a = Robolectric.buildActivity(TeamBusinessActivity.class).setup().get();
        byText(a.findViewById(R.id.business_indicator), tab).performClick();
        TestSupport.waitUntil(() -> true);
        return a;
    }

    static View row(RecyclerView rv, String text) {
        // A RecyclerView creates row views only after measure and layout. The 5000-pixel height
        // lets a long list produce its rows, and only rows that fit become children.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (TestSupport.texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        throw new AssertionError(text + " not in the list");
    }

    /** Picks a day next year at the hour through the time picker the field opens. */
    static void pickTime(View field, int hour) {
        field.performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        DatePicker date = find(picker, DatePicker.class);
        date.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 4, 12);
        TimePicker time = find(picker, TimePicker.class);
        time.setHour(hour);
        time.setMinute(0);
        byText(picker, "确定").performClick();
    }

    /**
     * Depth-first search that can return the root itself, or null if no view of the type is found.
     */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Opens the member picker from the form, ticks the person under the organisation and hands the result back. */
    static void pickMember(Activity host, View form, String org, String person) {
        form.findViewById(R.id.rl_select_people).performClick();
        // The picker is started for a result, and the recorded request is replayed into a
        // ChooseMemberActivity.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        ChooseMemberActivity c = Robolectric.buildActivity(ChooseMemberActivity.class, started.intent).setup().get();
        RecyclerView tree = c.findViewById(R.id.rvTree);
        TestSupport.waitUntil(() -> tree.getAdapter() != null);
        // Each tap expands a tree level, so the root node, then the organisation, must be opened
        // before the person's row exists.
        row(tree, "连云港市应急指挥体系").performClick();
        row(tree, org).performClick();
        row(tree, person).findViewById(R.id.id_treeNode_check).performClick();
        assertEquals("共选择 1 人", ((TextView) c.findViewById(R.id.member_num)).getText().toString());
        c.findViewById(R.id.tv_right_topbar).performClick();
        // Hands the picker's result code and data back to the host as the result of the original
        // request.
        shadowOf(host).receiveResult(started.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    }

    @Test
    public void scheduledMeetingIsStoredWithItsMembersAndCanBeJoined() {
        TestSupport.login();
        TeamBusinessActivity a = newMeeting("预定会议");
        View form = fragment(a, ScheduleMeetFragment.class).getView();
        TextView number = form.findViewById(R.id.schedule_meet_number);
        TestSupport.waitUntil(() -> number.getText().length() > 0);
        // The number is kept so the same meeting can be joined by it later.
        String no = number.getText().toString();
        ((EditText) form.findViewById(R.id.schedule_meet_name)).setText("防台风视频会商");
        pickTime(form.findViewById(R.id.start_time), 9);
        pickTime(form.findViewById(R.id.end_time), 11);
        pickMember(a, form, "海州区应急管理局", "王强");
        RecyclerView chosen = form.findViewById(R.id.choose_member_recyclerView);
        assertTrue(TestSupport.texts(row(chosen, "王强")).contains("王强"));
        form.findViewById(R.id.btn_business).performClick();
        toast("创建成功");
        // A successful creation closes the form screen.
        assertTrue(a.isFinishing());

        TeamBusinessActivity join = newMeeting("加入会议");
        View page = fragment(join, JoinMeetFragment.class).getView();
        ((EditText) page.findViewById(R.id.ed_room_no)).setText(no);
        page.findViewById(R.id.btn_business).performClick();
        // Joining with the stored number opens the room for the meeting just created.
        assertEquals(Integer.parseInt(no), room().getIntExtra(TUIRoomActivity.EXTRA_ROOM_ID, 0));
    }

    @Test
    public void joinByNumberEntersTheRoomAndAnUnknownNumberIsRefused() {
        TestSupport.login();
        TeamBusinessActivity a = newMeeting("加入会议");
        View page = fragment(a, JoinMeetFragment.class).getView();
        // The join page shows the logged-in user's name.
        assertTrue(TestSupport.texts(page).contains("zhangwei"));
        ((EditText) page.findViewById(R.id.ed_room_no)).setText("999999");
        page.findViewById(R.id.btn_business).performClick();
        // An unknown number gets only a toast and starts no room.
        toast("会议不存在，请检查会议号");

        ((EditText) page.findViewById(R.id.ed_room_no)).setText("356201");
        page.findViewById(R.id.btn_business).performClick();
        Intent room = room();
        assertEquals(356201, room.getIntExtra(TUIRoomActivity.EXTRA_ROOM_ID, 0));
        Activity screen = Robolectric.buildActivity(TUIRoomActivity.class, room).setup().get();
        // The room screen shows the number it was opened with.
        assertTrue(TestSupport.texts(screen.getWindow().getDecorView()).contains("房间号：356201"));
    }

    @Test
    public void newMeetingWithoutTitleOrMembersIsRefused() {
        TestSupport.login();
        TeamBusinessActivity a = newMeeting("预定会议");
        View schedule = fragment(a, ScheduleMeetFragment.class).getView();
        TextView number = schedule.findViewById(R.id.schedule_meet_number);
        TestSupport.waitUntil(() -> number.getText().length() > 0);
        // The form checks fields in order: the name first, then the start time.
        schedule.findViewById(R.id.btn_business).performClick();
        toast("请输入会议名称");
        ((EditText) schedule.findViewById(R.id.schedule_meet_name)).setText("防台风会商");
        schedule.findViewById(R.id.btn_business).performClick();
        toast("请选择开始时间");

        View quick = fragment(a, QuickMeetFragment.class).getView();
        TextView quickNumber = quick.findViewById(R.id.schedule_meet_number);
        TestSupport.waitUntil(() -> quickNumber.getText().length() > 0);
        // The quick meeting tab assigns its own number, different from the scheduled one.
        assertTrue(!quickNumber.getText().toString().equals(number.getText().toString()));
        ((EditText) quick.findViewById(R.id.schedule_meet_name)).setText("化工园区应急处置");
        quick.findViewById(R.id.btn_business).performClick();
        // With a name filled in, a quick meeting still needs members.
        toast("请选择参会人员");
    }

    @Test
    public void publishedInformationListOpensTheItem() {
        TestSupport.login();
        InformationShowActivity list = Robolectric.buildActivity(InformationShowActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_information);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        rv.measure(0, 0);
        // Lays out the list at phone size so the rows exist as child views.
        rv.layout(0, 0, 1080, 1920);
        assertTrue(TestSupport.texts(rv.getChildAt(0)).contains("海州区局地内涝灾情通报"));
        View second = rv.getChildAt(1);
        assertTrue(TestSupport.texts(second).contains("连云港市气象台发布暴雨蓝色预警"));
        second.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // Tapping the second item passes that item's id as the extra.
        assertEquals("140301", open.getStringExtra("id"));

        InformationShowDetailActivity detail = Robolectric.buildActivity(InformationShowDetailActivity.class, open).setup().get();
        TextView type = detail.findViewById(R.id.tv_pubType);
        // The type label is filled in asynchronously, so the test waits for it before reading the
        // screen.
        TestSupport.waitUntil(() -> type.getText().length() > 0);
        String shown = TestSupport.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("预警信息") && shown.contains("连云港市应急管理局") && shown.contains("50毫米"));
        RecyclerView files = detail.findViewById(R.id.rv_info);
        assertEquals(1, files.getAdapter().getItemCount());

        // Started without an Intent, the detail screen still shows its fixed header title.
        InformationDetailActivity header = Robolectric.buildActivity(InformationDetailActivity.class).setup().get();
        assertEquals("信息详情", ((TextView) header.findViewById(R.id.tv_titles)).getText().toString());
    }

    @Test
    public void meetingDetailsShowMembersCopyTheNumberOpenFilesAndEnterTheRoom() {
        TestSupport.login();
        // Built directly from a Records object, so the screen is opened without going through the
        // list. Status "0" and the 09:00 to 11:00 times are what the screen turns into a two-hour
        // meeting.
        Records r = new Records();
        r.setMeetingId("356201");
        r.setMeetingTheme("汛期防汛工作部署会");
        r.setMeetingType("预约会议");
        r.setMeetingStatus("0");
        r.setStartTime("2030-06-20 09:00:00");
        r.setEndTime("2030-06-20 11:00:00");
        r.setHostName("李娜");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeetingDetailsActivity.class).putExtra("meeting", r);
        MeetingDetailsActivity a = Robolectric.buildActivity(MeetingDetailsActivity.class, intent).setup().get();
        TextView count = a.findViewById(R.id.member_num);
        // The member list is loaded by meeting id, and its header shows three members.
        TestSupport.waitUntil(() -> count.getText().toString().equals("成员列表（3人）"));
        RecyclerView members = a.findViewById(R.id.member_recyclerview);
        members.measure(0, 0);
        members.layout(0, 0, 1080, 1920);
        // The first row belongs to the host and carries the host label. The second row does not.
        assertTrue(TestSupport.texts(members.getChildAt(0)).contains("lina(13800001002)\n连云港市应急管理局指挥中心\n主持人"));
        assertTrue(!TestSupport.texts(members.getChildAt(1)).contains("主持人"));
        assertTrue(TestSupport.texts(a.getWindow().getDecorView()).contains("2小时"));

        a.findViewById(R.id.detail_copy).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the bare meeting number on the clipboard.
        assertEquals("356201", cm.getPrimaryClip().getItemAt(0).getText().toString());
        toast("房间号已复制");

        a.findViewById(R.id.document_layout).performClick();
        Intent files = shadowOf(a).getNextStartedActivity();
        assertEquals(DocPublicActivity.class.getName(),
                a.getPackageManager().resolveActivity(files, 0).activityInfo.name);
        DocPublicActivity doc = Robolectric.buildActivity(DocPublicActivity.class, files).setup().get();
        RecyclerView rv = doc.findViewById(R.id.rv_share);
        TestSupport.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertTrue(TestSupport.texts(rv).contains("汛期值守方案.txt"));
        rv.getChildAt(0).performClick();
        // Tapping a file starts a view intent for it.
        assertEquals(Intent.ACTION_VIEW, shadowOf(doc).getNextStartedActivity().getAction());

        a.findViewById(R.id.add).performClick();
        Intent room = room();
        assertEquals(356201, room.getIntExtra(TUIRoomActivity.EXTRA_ROOM_ID, 0));
        // The default of true makes the check fail if the host extra is missing, so a non-host
        // entry must set it to false.
        assertTrue(!room.getBooleanExtra(TUIRoomActivity.EXTRA_IS_HOST, true));
    }
}
