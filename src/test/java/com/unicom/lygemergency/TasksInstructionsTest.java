/*
 * Tests the leader-instruction list and its detail timeline with an attachment download, the urge
 * flow that refuses sending without a chosen unit, and the expert-suggestion page with and without
 * data. Its static helpers open activities with string extras, lay out a list to reach a row, wait
 * for rows, confirm the latest dialog and save an attachment to disk; TasksMyTaskTest imports
 * them. Each test logs in, then follows navigation by catching the started Intent and opening it
 * as the next activity.
 */
package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.activity.DisposalDetailActivity;
import com.unicom.lygemergency.activity.DuAndZhuanActivity;
import com.unicom.lygemergency.activity.ProfessorSuggestActivity;
import com.unicom.lygemergency.activity.ShiLeaderActivity;
import com.unicom.lygemergency.util.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Leader instructions on an event, forward/urge, expert suggestions (event 700003 of data-tasks.json). */
@RunWith(RobolectricTestRunner.class)
public class TasksInstructionsTest {

    // ---- helpers shared by the Tasks* tests

    static <T extends Activity> T open(Class<T> type, String... extras) {
        // Extras come as alternating key and value; an odd count makes extras[k + 1] run past the
        // end and throw.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return open(type, i);
    }

    static <T extends Activity> T open(Class<T> type, Intent i) {
        // setup() brings the activity to resumed and visible, so findViewById works as soon as
        // this returns.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** Row i of a list, laid out. */
    static View row(RecyclerView rv, int i) {
        // AT_MOST lets the list size itself to its rows up to 4000 pixels; the layout call then
        // binds holders for them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        // A position that was not laid out has no holder, and itemView then throws a
        // NullPointerException.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * The id must name a TextView under parent, or the cast fails.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The null checks allow polling before the view or its adapter exists; the wait ends once at
     * least atLeast items are present.
     */
    static RecyclerView waitRows(Activity a, int id, int atLeast) {
        TestSupport.waitUntil(() -> {
            RecyclerView rv = a.findViewById(id);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() >= atLeast;
        });
        return a.findViewById(id);
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirm() {
        // android.R.id.button1 is the positive button in the standard AlertDialog layout; a dialog
        // without it makes this throw.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(android.R.id.button1).performClick();
    }

    /**
     * Taps the file tag with that name, confirms the download and waits for the file OpenFileUtils saves (the
     * viewer it then starts depends on CrashHandler.FILE_PATH, fixed by whichever test loaded that class first).
     */
    static File openAttachment(Activity a, String fileName) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches by containment across the whole window, ignoring case, and the
        // first match is tapped, so the name must be visible text.
        a.getWindow().getDecorView().findViewsWithText(found, fileName, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        File file = new File(CrashHandler.FILE_PATH, fileName);
        // Deleting any earlier copy means the length check below passes only for a file written by
        // this download.
        file.delete();
        confirm();
        // A positive length shows the save has written bytes.
        TestSupport.waitUntil(() -> file.length() > 0);
        return file;
    }


    /**
     * Instruction row 0 must open the detail with isLeader "1"; the detail then needs at least two
     * timeline entries and an attachment whose saved text begins with the expected heading.
     */
    @Test
    public void listOpenInstructionWithTimelineAndAttachment() throws Exception {
        TestSupport.login();
        ShiLeaderActivity list = open(ShiLeaderActivity.class, "id", "700003");
        RecyclerView rv = waitRows(list, R.id.rv_shiLeader, 2);
        View first = row(rv, 0);
        assertEquals("王明", text(first, R.id.tv_leader_name));
        assertEquals("管理员", text(row(rv, 1), R.id.tv_leader_name));
        first.findViewById(R.id.all_container).performClick();
        Intent next = TestSupport.waitForStart(list, DisposalDetailActivity.class);
        assertEquals("1", next.getStringExtra("isLeader"));

        DisposalDetailActivity detail = open(DisposalDetailActivity.class, next);
        RecyclerView timeline = waitRows(detail, R.id.rv_timeline, 2);
        String shown = TestSupport.texts(detail.getWindow().getDecorView());
        // The window text is the failure message, so a miss shows what was on screen.
        assertTrue(shown, shown.contains("全力搜救被困人员") && shown.contains("市领导批示原件.txt"));
        assertEquals("下发", text(row(timeline, 0), R.id.tv_action));
        assertEquals("转发单位：海州区应急管理局", text(row(timeline, 1), R.id.tv_leader));
        // When opened from the list this way, the detail shows both img_send and hide_container.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_send).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.hide_container).getVisibility());
        File saved = openAttachment(detail, "市领导批示原件.txt");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("关于港区散货堆场自燃的批示"));
    }


    /**
     * Tapping send before ticking a unit is refused with a toast. Ticking unit row 3 lets the urge
     * go through, and reopening the instruction shows it as the last timeline entry.
     */
    @Test
    public void urgeIsRefusedWithoutUnitThenShowsInTimeline() {
        TestSupport.login();
        ShiLeaderActivity list = open(ShiLeaderActivity.class, "id", "700003");
        RecyclerView rv = waitRows(list, R.id.rv_shiLeader, 2);
        row(rv, 1).findViewById(R.id.btn_du).performClick();
        Intent urge = TestSupport.waitForStart(list, DuAndZhuanActivity.class);
        assertEquals("700003", urge.getStringExtra("eventId"));

        DuAndZhuanActivity a = open(DuAndZhuanActivity.class, urge);
        RecyclerView units = waitRows(a, R.id.rc_zhuan, 4);
        a.findViewById(R.id.tv_back).performClick();
        assertEquals("请选择单位", ShadowToast.getTextOfLatestToast());
        // The list must hold at least four units so that row 3 exists.
        CheckBox cb = row(units, 3).findViewById(R.id.cb_sel);
        // The box is marked pressed, as a real touch would leave it, before the click is
        // performed.
        cb.setPressed(true);
        cb.performClick();
        a.findViewById(R.id.tv_back).performClick();
        // Success needs both the toast and the screen finishing.
        TestSupport.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()) && a.isFinishing());
        TestSupport.waitUntil(TestSupport::noReplyThreadLoops);

        // rv still belongs to the list opened earlier; its row 1 is the instruction that was just
        // urged.
        row(rv, 1).findViewById(R.id.all_container).performClick();
        DisposalDetailActivity detail = open(DisposalDetailActivity.class,
                TestSupport.waitForStart(list, DisposalDetailActivity.class));
        RecyclerView timeline = waitRows(detail, R.id.rv_timeline, 1);
        // The new urge is expected last, so the entry is read at itemCount - 1.
        View entry = row(timeline, timeline.getAdapter().getItemCount() - 1);
        assertEquals("督促", text(entry, R.id.tv_action));
        assertEquals("督促单位：连云港市消防救援支队", text(entry, R.id.tv_leader));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_ducu).getVisibility());
    }


    /**
     * Event 700003 must have at least two suggestions, the first with a named expert and an
     * attachment; event 700007 has none, and its page shows the empty text instead.
     */
    @Test
    public void expertSuggestionsAndTheEmptyPage() {
        TestSupport.login();
        ProfessorSuggestActivity a = open(ProfessorSuggestActivity.class, "id", "700003");
        RecyclerView rv = waitRows(a, R.id.pro_rvview, 2);
        View first = row(rv, 0);
        assertEquals("李建国（火灾防控专家）", text(first, R.id.tv_leader_name));
        assertTrue(TestSupport.texts(first).contains("专家会商意见.txt"));

        ProfessorSuggestActivity none = open(ProfessorSuggestActivity.class, "id", "700007");
        // Passes whether the list view is missing from the tree or detached from its parent.
        TestSupport.waitUntil(() -> none.findViewById(R.id.pro_rvview) == null
                || none.findViewById(R.id.pro_rvview).getParent() == null);
        assertTrue(TestSupport.texts(none.findViewById(R.id.profess_container)).contains("暂无数据"));
    }
}
