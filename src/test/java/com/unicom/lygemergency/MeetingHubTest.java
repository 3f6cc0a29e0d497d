/*
 * Runs the meeting hub end to end for a logged-in user: the current list with its two meetings,
 * the history tab, where a past meeting opens details without the join button, and a quick meeting
 * created from the new-meeting screen. After the hub is paused and resumed, the test waits for the
 * list to show the new meeting as started, opens its details and enters its room as host under the
 * number the form assigned. The lookups, list rows, member picking, toast waits and room capture
 * all come from the MeetingsTest helpers.
 */
package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.tuiroom.ui.TUIRoomActivity;
import com.unicom.lygemergency.activity.MeetingActivity;
import com.unicom.lygemergency.activity.MeetingDetailsActivity;
import com.unicom.lygemergency.activity.QuickMeetingDetailsActivity;
import com.unicom.lygemergency.activity.TeamBusinessActivity;
import com.unicom.lygemergency.tuiroom.BusinessMeetingFragment;
import com.unicom.lygemergency.tuiroom.CurrentMeetingFragment;
import com.unicom.lygemergency.tuiroom.HistoryMeetingFragment;
import com.unicom.lygemergency.tuiroom.QuickMeetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The meeting hub: current and past meetings, a new quick meeting showing up and entering its room. */
@RunWith(RobolectricTestRunner.class)
public class MeetingHubTest {

    /**
     * Expects a BusinessMeetingFragment in the container and searches its child fragments for the
     * requested page. The cast fails if the container holds another fragment, and the
     * AssertionError covers a page that is not attached.
     */
    static RecyclerView list(MeetingActivity hub, Class<? extends Fragment> page) {
        Fragment business = hub.getSupportFragmentManager().findFragmentById(R.id.ll_container);
        for (Fragment f : ((BusinessMeetingFragment) business).getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyclerview);
        }
        throw new AssertionError(page + " not shown");
    }

    @Test
    public void hubListsMeetingsAndAQuickMeetingShowsUpAndEntersItsRoom() {
        // Only the login side effect is needed here, because the hub is built without an Intent.
        TestSupport.login();
        ActivityController<MeetingActivity> controller = Robolectric.buildActivity(MeetingActivity.class).setup();
        MeetingActivity hub = controller.get();
        RecyclerView current = list(hub, CurrentMeetingFragment.class);
        // The lists load asynchronously, so the test waits for the item count before reading any
        // rows.
        TestSupport.waitUntil(() -> current.getAdapter().getItemCount() == 2);
        assertTrue(TestSupport.texts(MeetingsTest.row(current, "安全生产专项检查视频会")).contains("未开始"));

        MeetingsTest.byText(hub.findViewById(R.id.meeting_indicator), "历史会议").performClick();
        RecyclerView history = list(hub, HistoryMeetingFragment.class);
        TestSupport.waitUntil(() -> history.getAdapter().getItemCount() == 2);
        MeetingsTest.row(history, "台风“梅花”应对会商").performClick();
        // getNextStartedActivity removes the intent from the queue, so later reads see only newer
        // starts.
        Intent past = shadowOf(hub).getNextStartedActivity();
        assertEquals(MeetingDetailsActivity.class.getName(), past.getComponent().getClassName());
        MeetingDetailsActivity pastDetails = Robolectric.buildActivity(MeetingDetailsActivity.class, past).setup().get();
        // A past meeting's details hide the enter-room button.
        assertEquals(View.GONE, pastDetails.findViewById(R.id.add).getVisibility());

        MeetingsTest.byText(hub.findViewById(R.id.meeting_indicator), "当前会议").performClick();
        hub.findViewById(R.id.btn_new_meeting).performClick();
        Intent start = shadowOf(hub).getNextStartedActivity();
        // The intent recorded by the new-meeting button is replayed into a real
        // TeamBusinessActivity.
        TeamBusinessActivity team = Robolectric.buildActivity(TeamBusinessActivity.class, start).setup().get();
        MeetingsTest.byText(team.findViewById(R.id.business_indicator), "快速会议").performClick();
        View form = MeetingsTest.fragment(team, QuickMeetFragment.class).getView();
        TextView number = form.findViewById(R.id.schedule_meet_number);
        // The meeting number is filled in asynchronously, and the room id is later compared
        // against it.
        TestSupport.waitUntil(() -> number.getText().length() > 0);
        ((EditText) form.findViewById(R.id.schedule_meet_name)).setText("码头火情快速会商");
        MeetingsTest.pickMember(team, form, "连云区应急管理局", "刘洋");
        form.findViewById(R.id.btn_business).performClick();
        MeetingsTest.toast("创建成功");

        // The test relies on the pause-and-resume cycle to make the hub load its list again, which
        // then holds three meetings.
        controller.pause().resume();
        TestSupport.waitUntil(() -> current.getAdapter().getItemCount() == 3);
        View row = MeetingsTest.row(current, "码头火情快速会商");
        assertTrue(TestSupport.texts(row).contains("已开始"));
        row.performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(QuickMeetingDetailsActivity.class.getName(), open.getComponent().getClassName());
        QuickMeetingDetailsActivity details = Robolectric.buildActivity(QuickMeetingDetailsActivity.class, open).setup().get();
        TextView count = details.findViewById(R.id.member_num);
        // The details screen counts two members in the new quick meeting.
        TestSupport.waitUntil(() -> count.getText().toString().equals("成员列表（2人）"));
        details.findViewById(R.id.add).performClick();
        Intent room = MeetingsTest.room();
        // The creator of the quick meeting enters its room as host, under the number the form
        // showed.
        assertEquals(Integer.parseInt(number.getText().toString()), room.getIntExtra(TUIRoomActivity.EXTRA_ROOM_ID, 0));
        assertTrue(room.getBooleanExtra(TUIRoomActivity.EXTRA_IS_HOST, false));
    }
}
