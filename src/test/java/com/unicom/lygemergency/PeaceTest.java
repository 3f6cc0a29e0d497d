/*
 * Drives the peacetime screens under Robolectric against the PlatformServer that TestSupport.login
 * starts: the yearly statistics on the home tab, the finished-event list with its keyword and year
 * filters, one finished event's detail, and the search for resources around an event. Each test
 * logs in first, acts on views, then calls TestSupport.waitUntil until the reply shows, because
 * replies are delivered on the main looper. The static helpers pick and spin choose entries in a
 * dialog picker and in a NiceSpinner, and screen flattens an activity's visible texts for contains
 * checks. Moving to another screen is checked through the Intent the activity starts, not by
 * running that screen.
 */
package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.unicom.lygemergency.activity.EventEndDeatilActivity;
import com.unicom.lygemergency.activity.EventPeaceActivity;
import com.unicom.lygemergency.activity.HomeActivity;
import com.unicom.lygemergency.activity.MyTaskDetailActivity;
import com.unicom.lygemergency.activity.MapSearchResultActivity;
import com.unicom.lygemergency.activity.SearchPeaceActivity;
import com.unicom.lygemergency.bean.AroundSearchInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Peacetime statistics, finished events and their detail, search around an event. */
@RunWith(RobolectricTestRunner.class)
public class PeaceTest {

    /** Chooses an entry of the options picker now showing and confirms it. */
    static void pick(String value) {
        // Takes the most recent AlertDialog Robolectric has recorded, so this must run right after
        // the click that opens the picker; otherwise an older dialog would be used.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = d.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares each item's string form and clicks every match, not only the first; if
            // nothing matches, no item is clicked and the positive button below still confirms
            // whatever was already selected.
            if (value.equals(String.valueOf(list.getAdapter().getItem(i)))) list.performItemClick(null, i, i);
        }
        // The choice takes effect only when the positive button is pressed.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens a NiceSpinner's list and chooses the entry at that position. */
    static void spin(View spinner, int position) throws Exception {
        // The click comes first so the popup exists and is showing when its list is read.
        spinner.performClick();
        // getDeclaredField looks only at the runtime class itself, so a subclass of the spinner
        // would throw NoSuchFieldException here.
        java.lang.reflect.Field f = spinner.getClass().getDeclaredField("popup");
        f.setAccessible(true);
        ListView list = ((ListPopupWindow) f.get(spinner)).getListView();
        // position counts rows of the popup list as it stands after the click.
        list.performItemClick(null, position, position);
    }

    /**
     * Flattens every visible text of the activity's window, one per line, so tests can assert with
     * contains.
     */
    static String screen(android.app.Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    @Test
    public void statisticsPerCategoryForAYear() {
        // Passing the Intent that login returns gives HomeActivity the same extras it gets after a
        // real sign-in.
        HomeActivity peace = Robolectric.buildActivity(HomeActivity.class, TestSupport.login()).setup().get();
        TabLayout tabs = peace.findViewById(R.id.home_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The tab is found by its label 平时, so the test does not depend on tab order.
            if ("平时".contentEquals(tabs.getTabAt(i).getText())) tabs.selectTab(tabs.getTabAt(i));
        }
        // Waiting for the first totals before opening the picker makes the later wait depend on
        // the 2022 reply rather than the initial one.
        TestSupport.waitUntil(() -> screen(peace).contains("共计事件（"));
        peace.findViewById(R.id.tv_peace_staname).performClick();
        pick("2022");
        TestSupport.waitUntil(() -> screen(peace).contains("共计事件（1个）"));
        String text = screen(peace);
        // With one event in 2022 its category takes the whole share; the newline shows the
        // percentage is a separate text right after the category label.
        assertTrue(text.contains("2022") && text.contains("自然灾害\n100%"));
    }

    @Test
    public void finishedEventsByYearAndKeywordOpenTheirDetail() {
        TestSupport.login();
        // turned on its side, the screen comes back with one page, not a new one over the restored one
        EventPeaceActivity peace = Robolectric.buildActivity(EventPeaceActivity.class).setup().recreate().get();
        // After recreate exactly one fragment must be attached.
        assertEquals(1, peace.getSupportFragmentManager().getFragments().size());
        peace.findViewById(R.id.tv_end).performClick();
        // The finished list only exists after switching with tv_end, so it is looked up once it
        // appears.
        TestSupport.waitUntil(() -> peace.findViewById(R.id.rv_peace_end) != null);
        RecyclerView rv = peace.findViewById(R.id.rv_peace_end);
        // Three finished events are listed before any filter.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        ((EditText) peace.findViewById(R.id.et_keyword)).setText("暴雨");
        peace.findViewById(R.id.tv_search).performClick();
        // The keyword 暴雨 narrows the list to one matching event.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 1 && TestSupport.texts(rv).contains("东海县暴雨内涝"));
        peace.findViewById(R.id.tv_time).performClick();
        pick("2023");
        // After picking 2023 the list still holds one row but now shows a different event.
        TestSupport.waitUntil(() -> TestSupport.texts(rv).contains("灌河口化工园区储罐泄漏") && rv.getAdapter().getItemCount() == 1);
        // Clicking the row must start the detail screen carrying that event's id.
        rv.getChildAt(0).performClick();
        Intent detail = shadowOf(peace).getNextStartedActivity();
        assertEquals(EventEndDeatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("700005", detail.getStringExtra("eventId"));
    }

    @Test
    public void finishedEventDetailShowsInformationPlaybackAndTasks() {
        TestSupport.login();
        EventEndDeatilActivity end = Robolectric.buildActivity(EventEndDeatilActivity.class,
                new Intent().putExtra("eventId", "700005")).setup().get();
        // Waits until both the event information and its playback text are shown before reading
        // the screen once.
        TestSupport.waitUntil(() -> screen(end).contains("灌云县临港化工园区") && screen(end).contains("泄漏点已封堵"));
        String text = screen(end);
        assertTrue(text.contains("2级响应") && text.contains("危险化学品事故应急预案"));
        // The task list arrives later than the event information, so a task text is waited for
        // before the row is looked up.
        TestSupport.waitUntil(() -> screen(end).contains("封控泄漏储罐周边200米区域"));
        View task = EventsTest.nth(end.getWindow().getDecorView(), R.id.common_ll, 0);
        task.performClick();
        Intent open = shadowOf(end).getNextStartedActivity();
        assertEquals(MyTaskDetailActivity.class.getName(), open.getComponent().getClassName());
        // The task row passes its own id and a flag of 0 to the task detail.
        assertEquals("700401", open.getStringExtra("id"));
        assertEquals("0", open.getStringExtra("flag"));
        // Building the task detail from the captured Intent checks that it sets up with those
        // extras without throwing.
        Robolectric.buildActivity(MyTaskDetailActivity.class, open).setup();
    }

    @Test
    public void searchAroundAnEventByDistanceTypeAndName() throws Exception {
        TestSupport.login();
        // pid and name pick the event whose surroundings are searched.
        SearchPeaceActivity search = Robolectric.buildActivity(SearchPeaceActivity.class,
                new Intent().putExtra("pid", "700005").putExtra("name", "灌河口化工园区储罐泄漏")).setup().get();
        TextView count = search.findViewById(R.id.search_number);
        // Four resources are found with the default distance and type.
        TestSupport.waitUntil(() -> "4".equals(count.getText().toString()));
        spin(search.findViewById(R.id.nice_spinner1), 3); // 5公里
        // Each filter narrows the count: the distance leaves 3, the type then leaves 1.
        TestSupport.waitUntil(() -> "3".equals(count.getText().toString()));
        spin(search.findViewById(R.id.nice_spinner2), 2); // 救援队伍
        TestSupport.waitUntil(() -> "1".equals(count.getText().toString()));
        // Resetting the type to position 0 leaves only the name filter to narrow the next search.
        spin(search.findViewById(R.id.nice_spinner2), 0); // 全部资源
        ((EditText) search.findViewById(R.id.et_name)).setText("吸附");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView rv = search.findViewById(R.id.rv_searchlist);
        // Searching by the name 吸附 leaves one row, the 吸附棉 item.
        TestSupport.waitUntil(() -> "1".equals(count.getText().toString()) && TestSupport.texts(rv).contains("吸附棉"));
        // The type label still reads 全部资源 after the name search.
        assertEquals("全部资源", ((TextView) search.findViewById(R.id.search_type)).getText().toString());
        View row = rv.getChildAt(0);
        // Clicks ll_home when the row contains it, otherwise the row itself.
        View target = row.findViewById(R.id.ll_home) != null ? row.findViewById(R.id.ll_home) : row;
        target.performClick();
        Intent result = shadowOf(search).getNextStartedActivity();
        assertEquals(MapSearchResultActivity.class.getName(), result.getComponent().getClassName());
        // The started Intent carries the chosen item as a serializable
        // AroundSearchInfoBean.DataBeans under infoBean.
        assertEquals("吸附棉", ((AroundSearchInfoBean.DataBeans) result.getSerializableExtra("infoBean")).getName());
    }

    @Test
    public void searchAroundAnUnknownEventShowsNothing() {
        TestSupport.login();
        // pid 1 matches no event, so the empty view must show, the count must read 0 and no
        // resource must be listed.
        SearchPeaceActivity search = Robolectric.buildActivity(SearchPeaceActivity.class,
                new Intent().putExtra("pid", "1").putExtra("name", "?")).setup().get();
        TestSupport.waitUntil(() -> search.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
        assertEquals("0", ((TextView) search.findViewById(R.id.search_number)).getText().toString());
        assertFalse(screen(search).contains("吸附棉"));
    }
}
