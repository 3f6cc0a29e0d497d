/*
 * Drives the material and team dispatch screens of one event under Robolectric, each test starting
 * after a login. Screens are opened with the event id in the "id" extra. Each screen hosts
 * fragments whose arguments carry a "type" string: page() finds the list for one type, and rows()
 * joins the text of that list's attached rows. tap() clicks a button in a matching row and builds
 * the activity that the click asked to start. Assertions match substrings of that joined text, so
 * they depend on the data served for the event ids used here.
 */
package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.unicom.lygemergency.activity.LiliangDiaoduActivity;
import com.unicom.lygemergency.activity.WuziDetailActivity;
import com.unicom.lygemergency.activity.WuziDiaoduActivity;
import com.unicom.lygemergency.activity.WuziMapLocationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Material and team dispatches of an event, a record's detail, route tracking. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
    /**
     * Event id used by most tests; the empty-dispatch test passes its own id instead.
     */
    private static final String EVENT = "300101";

    @Before
    public void logIn() {
        // Runs before every test method, so each screen below is opened only after this call
        // returns.
        TestSupport.login();
    }

    /** The host opens the dispatch screens with the event's id in extra "id". */
    private static <T extends Activity> T open(Class<T> screen, String eventId) {
        // setup() takes the activity through create, start and resume, so its fragments and views
        // exist when open() returns.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", eventId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list of the page whose WuziFragment has that type. */
    private static RecyclerView page(AppCompatActivity a, String type) {
        // Checks every fragment the support manager holds and reads its "type" argument, so each
        // hosted fragment is expected to carry arguments. The tests use types 0 to 2 on the
        // material screen and 3 to 5 on the team screen.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) return f.getView().findViewById(R.id.rv_wuzi);
        }
        // Getting here means no fragment had the type, and the test fails with that type in the
        // message.
        throw new AssertionError("no page " + type);
    }

    private static String rows(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        // Only children currently attached to the RecyclerView are read, not every adapter item,
        // so rows scrolled out of view are absent from the result.
        for (int i = 0; i < rv.getChildCount(); i++) sb.append(TestSupport.texts(rv.getChildAt(i)));
        return sb.toString();
    }

    /** Clicks a button of the row showing the text; returns the screen that click opens, started as the app starts it. */
    private static <T extends Activity> T tap(Activity from, RecyclerView rv, String rowText, int button, Class<T> target) {
        // Waits for the row to be bound first, because the lists fill after the screen has opened.
        TestSupport.waitUntil(() -> rows(rv).contains(rowText));
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Every attached row containing the text gets the click, not just the first, so the
            // text should match one row.
            if (TestSupport.texts(rv.getChildAt(i)).contains(rowText)) rv.getChildAt(i).findViewById(button).performClick();
        }
        // Builds the target from the exact intent the source activity started, so the target sees
        // the extras the app supplied.
        return Robolectric.buildActivity(target, TestSupport.waitForStart(from, target)).setup().get();
    }

    @Test
    public void materialDispatchesByState() {
        WuziDiaoduActivity a = open(WuziDiaoduActivity.class, EVENT);
        // The three pages are awaited together because each list loads on its own; types 0, 1 and
        // 2 are the three tabs.
        TestSupport.waitUntil(() -> rows(page(a, "0")).contains("防化服*50") && rows(page(a, "1")).contains("吸附棉*200")
                && rows(page(a, "2")).contains("正压式呼吸器*30"));
        String all = TestSupport.texts(a.getWindow().getDecorView());
        // Reads the tab labels and the title from the whole window rather than from any one page.
        assertTrue(all, all.contains("物资调度") && all.contains("未出发") && all.contains("在途中") && all.contains("已到达"));
        // the record with no status is in no tab, and did not break the lists
        assertFalse((rows(page(a, "0")) + rows(page(a, "1")) + rows(page(a, "2"))).contains("警戒带"));
        // The contact line keeps the label, the name, four spaces and the number in that exact
        // form.
        assertTrue(rows(page(a, "0")).contains("物资联系人：赵磊    13800002001"));
        // The tracking button of the first row on the type 0 page is hidden; tracking is tested
        // from the type 1 page instead.
        assertEquals(View.GONE, page(a, "0").getChildAt(0).findViewById(R.id.btn_genzong).getVisibility());
    }

    @Test
    public void teamDispatchesByStateCountsEmptyAndMissingStatusAsNotStarted() {
        LiliangDiaoduActivity a = open(LiliangDiaoduActivity.class, EVENT);
        // The page is looked up once and kept, so every wait below polls the same RecyclerView.
        RecyclerView notStarted = page(a, "3");
        // An item count of 3 is read from the adapter and includes unattached rows, while the text
        // checks only see attached rows.
        TestSupport.waitUntil(() -> rows(page(a, "4")).contains("特勤一站") && rows(page(a, "5")).contains("海州区应急救援大队*20")
                && notStarted.getAdapter().getItemCount() == 3 && rows(notStarted).contains("市危化品应急救援队*24")
                && rows(notStarted).contains("队伍负责人：冯强    13800003001"));
        notStarted.scrollToPosition(2); // status "" and status null follow status "0"
        // Scrolling lays out the third item so that rows() can find its text.
        TestSupport.waitUntil(() -> rows(notStarted).contains("市环境监测队*8"));
    }

    @Test
    public void recordDetailOfMaterialAndTeam() {
        WuziDiaoduActivity w = open(WuziDiaoduActivity.class, EVENT);
        WuziDetailActivity d = tap(w, page(w, "0"), "防化服*50", R.id.btn_look, WuziDetailActivity.class);
        // Waits for the distance text and then reads the whole screen once; the assertions that
        // follow expect the other fields to be filled by then.
        TestSupport.waitUntil(() -> TestSupport.texts(d.getWindow().getDecorView()).contains("6.8 千米"));
        String s = TestSupport.texts(d.getWindow().getDecorView());
        assertTrue(s, s.contains("物资调度详情") && s.contains("防化服/50") && s.contains("2024-06-02 11:00:00")
                && s.contains("赵磊/13800002001") && s.contains("孙杰/13800002101") && s.contains("320"));

        // The team list opens the same detail activity, and its title text differs from the
        // material one.
        LiliangDiaoduActivity l = open(LiliangDiaoduActivity.class, EVENT);
        WuziDetailActivity t = tap(l, page(l, "3"), "市危化品应急救援队*24", R.id.btn_look, WuziDetailActivity.class);
        TestSupport.waitUntil(() -> TestSupport.texts(t.getWindow().getDecorView()).contains("7.5 千米"));
        s = TestSupport.texts(t.getWindow().getDecorView());
        assertTrue(s, s.contains("力量调度详情") && s.contains("危化品救援") && s.contains("冯强/13800003001") && s.contains("24"));
    }

    @Test
    public void routeTrackingShowsTheReportsInOrder() {
        WuziDiaoduActivity w = open(WuziDiaoduActivity.class, EVENT);
        WuziMapLocationActivity m = tap(w, page(w, "1"), "吸附棉*200", R.id.btn_genzong, WuziMapLocationActivity.class);
        RecyclerView rv = m.findViewById(R.id.rv_location);
        // This record is expected to have exactly two location reports.
        TestSupport.waitUntil(() -> rv.getChildCount() == 2);
        String s = rows(rv);
        // Comparing the indexOf positions checks that the two reported positions are listed in
        // that order.
        assertTrue(s, s.indexOf("出发位置 市物资储备中心") < s.indexOf("出发位置 G25新浦互通") && s.contains("上报时间 2024-06-02 09:50:00"));

        LiliangDiaoduActivity l = open(LiliangDiaoduActivity.class, EVENT);
        // The type 5 page of the team screen supplies the record whose single report is checked
        // below.
        WuziMapLocationActivity t = tap(l, page(l, "5"), "海州区应急救援大队*20", R.id.btn_genzong, WuziMapLocationActivity.class);
        RecyclerView trv = t.findViewById(R.id.rv_location);
        TestSupport.waitUntil(() -> trv.getChildCount() == 1);
        assertEquals(View.GONE, trv.getChildAt(0).findViewById(R.id.tv_timePre).getVisibility()); // 已到达 hides the ETA
    }

    @Test
    public void eventWithoutDispatchesShowsTheEmptyViews() {
        // An event id with no dispatch records, so each of the three pages should show its empty
        // container.
        WuziDiaoduActivity a = open(WuziDiaoduActivity.class, "300103");
        for (String type : new String[]{"0", "1", "2"}) {
            // The empty container is a sibling of the list, so it is reached through the list's
            // parent view.
            View empty = ((View) page(a, type).getParent()).findViewById(R.id.empty_container);
            TestSupport.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void unknownRecordLeavesDetailEmptyAndHidesTheTrack() {
        // Both screens are opened directly with a record id that matches nothing, without going
        // through the dispatch lists.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), WuziDetailActivity.class)
                .putExtra("type", "0").putExtra("recordId", "999999");
        WuziDetailActivity d = Robolectric.buildActivity(WuziDetailActivity.class, detail).setup().get();
        Intent track = new Intent(RuntimeEnvironment.getApplication(), WuziMapLocationActivity.class)
                .putExtra("type", "0").putExtra("recordId", "999999");
        WuziMapLocationActivity m = Robolectric.buildActivity(WuziMapLocationActivity.class, track).setup().get();
        // With no record found the track list becomes GONE, and the detail's organisation name
        // stays blank.
        TestSupport.waitUntil(() -> m.findViewById(R.id.rv_location).getVisibility() == View.GONE);
        assertEquals("", ((android.widget.TextView) d.findViewById(R.id.dispatchOrgName)).getText().toString());
    }
}
