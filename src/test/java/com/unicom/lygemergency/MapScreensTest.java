/*
 * Drives the map tab of the home screen, the resource search and the resource detail screen under
 * Robolectric. MapTest.RecordingWebView records every script the map WebViews run. MapTest.page
 * and pageReady act as the web page on the bridge, and sent, joined and created read back the
 * handler calls the Java side sent. Each test starts a logged-in HomeActivity with location
 * already granted, selects the map tab and waits for the server-backed lists to fill before
 * tapping rows, markers and controls. One test temporarily removes the in-progress events from the
 * shared stub server store and puts them back afterwards.
 */
package com.unicom.lygemergency;

import static com.unicom.lygemergency.MapTest.joined;
import static com.unicom.lygemergency.MapTest.page;
import static com.unicom.lygemergency.MapTest.pageReady;
import static com.unicom.lygemergency.MapTest.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsatec.basemap.MapView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.unicom.lygemergency.activity.HomeActivity;
import com.unicom.lygemergency.activity.MapSearchListActivity;
import com.unicom.lygemergency.activity.MapSearchResultActivity;
import com.unicom.lygemergency.bean.AroundSearchInfoBean;
import com.unicom.lygemergency.fragment.UnicomMapFragment;
import com.unicom.lygemergency.stub.PlatformServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The situation map tab, resource search, resource detail. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTest.RecordingWebView.class)
public class MapScreensTest {
    /**
     * Built again for each test in setUp, so no test sees another's screen state.
     */
    private HomeActivity home;

    @Before
    public void setUp() {
        // SCRIPTS is static and shared by every test in both map classes, so it is cleared here to
        // keep sent() limited to this test's scripts.
        MapTest.RecordingWebView.SCRIPTS.clear();
        // The grant has to exist before the activity is built, because the map screens check
        // location permission as they start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        // TestSupport.login() supplies the Intent that HomeActivity is started with.
        home = Robolectric.buildActivity(HomeActivity.class, TestSupport.login()).setup().get();
    }

    /** Opens the map tab of the home screen. */
    private UnicomMapFragment mapTab() {
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        // Selects the tab whose text is exactly 地图. If no tab matches, nothing is selected and the
        // lookup below ends in the AssertionError.
        for (int i = 0; i < tabs.getTabCount(); i++) if ("地图".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        // Runs the fragment transaction started by the tab selection, so the map fragment is
        // attached before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Only the visible instance is returned, so a map fragment that is attached but hidden
            // is skipped.
            if (f instanceof UnicomMapFragment && f.isVisible()) return (UnicomMapFragment) f;
        }
        throw new AssertionError("no map tab");
    }

    /**
     * Joins the texts of the attached row views only, with no separator, so rows that are not laid
     * out are not included.
     */
    private static String rows(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) sb.append(TestSupport.texts(rv.getChildAt(i)));
        return sb.toString();
    }

    /** The id of the first object created by that handler ("create_X [id, ...]"). */
    private static String created(String handler, String with) throws Exception {
        // Matches the raw sent() line, not the unescaped joined() text. The part after "handler "
        // is parsed as a JSON array and its first element is the id. For example, a line
        // create_TileLayer ["L1",...,"imageLayer",...] gives L1.
        for (String l : sent()) if (l.startsWith(handler + " ") && l.contains(with)) return new JSONArray(l.substring(handler.length() + 1)).getString(0);
        // The failure message lists every call sent, to show what the page actually received.
        throw new AssertionError(handler + " " + with + " not sent:\n" + joined());
    }

    @Test
    public void situationMapShowsTheEventsResourcesAndAMarkerTapOpensTheResource() throws Exception {
        UnicomMapFragment f = mapTab();
        View v = f.getView();
        // Tapping the layer toggle before the page has reported ready must not throw.
        v.findViewById(R.id.change_container).performClick(); // before the map is ready: nothing to toggle
        RecyclerView list = v.findViewById(R.id.rv_maps);
        TestSupport.waitUntil(() -> rows(list).contains("港口物资储备库"));
        assertEquals("连云区港口仓库火灾", ((TextView) v.findViewById(R.id.eventchange)).getText().toString());
        MapView map = v.findViewById(R.id.mapview);
        // Plays the page's two ready calls. The handler calls the fragment queued for the page
        // appear in SCRIPTS only after this.
        pageReady(map);
        String s = joined();
        assertTrue(s, s.contains("\"imageLayer\"") && s.contains("Map_setCenter") && s.contains("\"x\":119.459")
                && s.contains("\"radius\":0.05") && s.contains("SelectElementTool_onClick"));
        // In the raw lines the element is a JSON string nested inside the data array, so its
        // quotes are still escaped. One picture marker is expected for each row in the list.
        long markers = sent().stream().filter(l -> l.startsWith("ElementLayer_add") && l.contains("\\\"tag\\\":\\\"pic\\\"")).count();
        assertEquals(list.getAdapter().getItemCount(), markers);

        // The image layer is created hidden, so the toggle below must switch it on.
        String image = created("create_TileLayer", "\"imageLayer\"");
        assertTrue(s.contains("Layer_setVisible [\"" + image + "\",false]"));
        v.findViewById(R.id.change_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // endsWith checks that the very last call sent is the switch to visible, not an earlier
        // one.
        assertTrue(joined().endsWith("Layer_setVisible [\"" + image + "\",true]"));

        // the page reports a tap on the marker of 港口物资储备库 (it echoes the element it was given)
        String tool = created("create_SelectElementTool", "selectElementTool");
        String element = null;
        // Takes the third array item, the element JSON, of the picture marker whose x is 119.468.
        // If several lines match, the last one wins.
        for (String l : sent()) if (l.startsWith("ElementLayer_add") && l.contains("\\\"pic\\\"")) {
            JSONArray a = new JSONArray(l.substring("ElementLayer_add ".length()));
            if (a.getString(2).contains("\"x\":119.468")) element = a.getString(2);
        }
        // the page first reports that the marker was unselected: that opens nothing
        page(map, "egis.SelectElementTool_onUnSelectElement", new JSONArray().put(tool).put("elementLayer").put(element).toString());
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every activity started so far. Intents without a component, such as implicit
        // ones, are allowed, but none may open the result screen.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertTrue(i.getComponent() == null || !MapSearchResultActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        // Only the select callback opens the resource screen, carrying the tapped row as the
        // infoBean extra.
        page(map, "egis.SelectElementTool_onSelectElement", new JSONArray().put(tool).put("elementLayer").put(element).toString());
        Intent open = TestSupport.waitForStart(home, MapSearchResultActivity.class);
        assertEquals("港口物资储备库", ((AroundSearchInfoBean.DataBeans) open.getSerializableExtra("infoBean")).getName());
    }

    @Test
    public void resourceDetailShowsTheRowAndPinsItOnItsMap() throws Exception {
        RecyclerView list = mapTab().getView().findViewById(R.id.rv_maps);
        TestSupport.waitUntil(() -> rows(list).contains("港口物资储备库"));
        // Taps the clickable row layout of each attached row that shows the storage site.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains("港口物资储备库")) list.getChildAt(i).findViewById(R.id.ll_home).performClick();
        }
        MapSearchResultActivity r = Robolectric.buildActivity(MapSearchResultActivity.class,
                TestSupport.waitForStart(home, MapSearchResultActivity.class)).setup().get();
        String s = TestSupport.texts(r.getWindow().getDecorView());
        // The detail screen shows the unit, the quantity, the contact and the distance label from
        // the row that was tapped.
        assertTrue(s, s.contains("单位：连云港港口集团") && s.contains("数量：800") && s.contains("联系人/电话:郑浩/13800002103")
                && s.contains("距离事发地："));
        // Cleared so that the checks below see only the detail map's own calls.
        MapTest.RecordingWebView.SCRIPTS.clear();
        pageReady(r.findViewById(R.id.searchMap));
        String j = joined();
        // The detail map zooms to level 16 on the resource's point and pins it with a picture
        // marker.
        assertTrue(j, j.contains("Map_zoomTo") && j.contains(",16]") && j.contains("\"x\":119.468") && j.contains("PictureMarkerSymbol"));
    }

    /** Chooses an entry of a NiceSpinner the way a user does: open its list, tap the row. */
    private static void choose(View spinner, int position) {
        // The click opens the spinner's popup, and idling the looper lets the popup show before it
        // is read.
        spinner.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView lv = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The row view is passed as null and the position is used as the row id as well.
        lv.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ListView, or null if the tree has none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = findList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    private MapSearchListActivity openSearch() {
        mapTab().getView().findViewById(R.id.search_container).performClick();
        // The intent started by the search bar is replayed into a new activity, because
        // Robolectric records the start but does not launch the screen.
        return Robolectric.buildActivity(MapSearchListActivity.class, TestSupport.waitForStart(home, MapSearchListActivity.class)).setup().get();
    }

    @Test
    public void resourceSearchByDistanceTypeAndName() {
        MapSearchListActivity a = openSearch();
        TextView count = a.findViewById(R.id.search_number);
        RecyclerView rv = a.findViewById(R.id.rv_searchlist);
        // The length check comes first, so parseInt never sees an empty count.
        TestSupport.waitUntil(() -> count.length() > 0 && Integer.parseInt(count.getText().toString()) >= 2);
        int all = Integer.parseInt(count.getText().toString());
        choose(a.findViewById(R.id.nice_spinner2), 2); // 救援队伍
        // Filtering by team type must lower the count below the unfiltered total, keep the fire
        // team row and drop the storage site row.
        TestSupport.waitUntil(() -> Integer.parseInt(count.getText().toString()) < all && rows(rv).contains("连云区消防救援大队")
                && !rows(rv).contains("港口物资储备库"));
        choose(a.findViewById(R.id.nice_spinner2), 0); // 全部资源
        ((EditText) a.findViewById(R.id.et_name)).setText("港口物资");
        a.findViewById(R.id.tv_search).performClick();
        // With the type reset to all, the name filter narrows the result to exactly one row.
        TestSupport.waitUntil(() -> "1".equals(count.getText().toString()) && rows(rv).contains("港口物资储备库"));
    }

    @Test
    public void searchWithNoEventInProgressDoesNotCrash() {
        // The test changes the live event list held by the stub server and treats eventStatus "1"
        // as in progress.
        List<JsonObject> events = PlatformServer.start().store.list("events"), active = new ArrayList<>();
        synchronized (PlatformServer.start().store) {
            // Matches are collected first and removed afterwards, so the list is not changed while
            // it is being iterated.
            for (JsonObject e : events) if ("1".equals(e.get("eventStatus").getAsString())) active.add(e);
            events.removeAll(active);
        }
        // The finally block puts the removed events back, so later tests still find an event in
        // progress. addAll appends them at the end of the list.
        try {
            MapSearchListActivity a = openSearch();
            TestSupport.waitUntil(() -> TestSupport.texts(a.getWindow().getDecorView()).contains("贵单位现在暂无处置中的事件"));
            // Searching while there is no event must still fill in the result count.
            a.findViewById(R.id.tv_search).performClick();
            TestSupport.waitUntil(() -> ((TextView) a.findViewById(R.id.search_number)).getText().length() > 0);
        } finally {
            synchronized (PlatformServer.start().store) {
                events.addAll(active);
            }
        }
    }
}
