/*
 * Exercises the abnormal-event screens: a status-paged list, the detail page reached from it, and
 * the progress upload screen opened from that detail. Pager pages reuse the same view ids, so the
 * helpers search a whole view tree and pick the n-th match. openEvents logs in first. openDetail
 * switches the pager to page 1 and clicks the first row of the list that shows the given title.
 * The upload test chains list, detail and upload, then watches the detail built earlier for the
 * new report.
 */
package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.unicom.lygemergency.activity.ExceptionEventActivity;
import com.unicom.lygemergency.activity.ExceptionEventDetailActivity;
import com.unicom.lygemergency.activity.UnicomImagePreviewActivity;
import com.unicom.lygemergency.activity.UploadNewsActivity;
import com.unicom.lygemergency.activity.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Abnormal events: list by status, progress and details, progress report with media. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Text of the whole window, used by most checks in place of single views.
     */
    static String screen(Activity a) {
        return TestSupport.texts(a.getWindow().getDecorView());
    }

    /** The n-th view (from 0) with that id under root, or null. */
    static View nth(View root, int id, int n) {
        // Matches are gathered depth first, parent before children and in child order, and n
        // counts in that order. An n past the end yields null rather than throwing, which lets a
        // wait poll for a view that has not appeared yet.
        ArrayList<View> found = new ArrayList<>();
        collect(root, id, found);
        return n < found.size() ? found.get(n) : null;
    }

    private static void collect(View v, int id, ArrayList<View> out) {
        if (v.getId() == id) out.add(v);
        // Only ViewGroups are descended into; a plain View can only match itself.
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, out);
        }
    }

    /** Login, then the abnormal-event screen as the workbench tile opens it (no extras). */
    static ExceptionEventActivity openEvents() {
        TestSupport.login();
        // An empty Intent matches the launch from the workbench tile, which passes no extras.
        return Robolectric.buildActivity(ExceptionEventActivity.class, new Intent()).setup().get();
    }

    static ExceptionEventDetailActivity openDetail(ExceptionEventActivity list, String title) {
        ViewPager pager = list.findViewById(R.id.event_status_pager);
        // Page 1 is the status tab holding the event these tests open; the wait holds until its
        // title is on screen.
        pager.setCurrentItem(1);
        TestSupport.waitUntil(() -> screen(list).contains(title));
        RecyclerView rv = null;
        // Checks the first three recyclerview instances under the pager. If more than one holds
        // the title, the last one checked is kept.
        for (int i = 0; i < 3; i++) {
            View v = nth(pager, R.id.recyclerview, i);
            if (v != null && TestSupport.texts(v).contains(title)) rv = (RecyclerView) v;
        }
        // Clicks row 0, which must be the titled event, since the extras checked next name one
        // event id.
        rv.getChildAt(0).performClick();
        Intent detail = TestSupport.waitForStart(list, ExceptionEventDetailActivity.class);
        // The started intent must carry the event id and status "1"; the detail is then built from
        // that same intent.
        assertEquals("700003", detail.getStringExtra("eventId"));
        assertEquals("1", detail.getStringExtra("eventStatus"));
        return Robolectric.buildActivity(ExceptionEventDetailActivity.class, detail).setup().get();
    }

    @Test
    public void listsAbnormalEventsByStatusAndOpensOne() {
        ExceptionEventActivity list = openEvents();
        // The default page is the pending tab, so its events show without any page change.
        TestSupport.waitUntil(() -> screen(list).contains("海州区幸福小区燃气管道泄漏"));
        String pending = screen(list);
        assertTrue(pending.contains("待处置") && pending.contains("连云区海滨大道路面塌陷"));
        assertFalse(pending.contains("连霍高速多车追尾")); // an emergency event, not listed here
        openDetail(list, "港区散货堆场自燃");
    }

    @Test
    public void detailShowsReportsWithMediaAndTheEventFields() {
        ExceptionEventDetailActivity detail = openDetail(openEvents(), "港区散货堆场自燃");
        // Also waits for a second img_back view, because the media thumbnails bind after the text.
        TestSupport.waitUntil(() -> screen(detail).contains("开展洒水降温") && screen(detail).contains("3级响应")
                && nth(detail.getWindow().getDecorView(), R.id.img_back, 1) != null);
        String text = screen(detail);
        assertTrue(text.contains("连云港港区3号散货堆场") && text.contains("连云港市应急管理局指挥中心"));
        View root = detail.getWindow().getDecorView();
        View player = nth(root, R.id.img_player, 0); // newest report: a video, then a photo
        assertEquals(View.VISIBLE, player.getVisibility());
        player.performClick();
        // getNextStartedActivity removes and returns the intent that the click recorded.
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("url").endsWith("show/file?id=700102"));
        nth(root, R.id.img_back, 1).performClick();
        Intent preview = shadowOf(detail).getNextStartedActivity();
        assertEquals(UnicomImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Clicking the second img_back in tree order must start the preview at position 1.
        assertEquals(1, preview.getIntExtra("pos", -1));
        assertTrue(preview.getStringExtra("url").endsWith("id=700101"));
        // Building the preview from that intent checks that it starts with those extras.
        Robolectric.buildActivity(UnicomImagePreviewActivity.class, preview).setup();
    }

    private static String file(Activity a, String name, int size) throws IOException {
        // Only the name and length of the file are chosen; its bytes are all zero.
        File f = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void progressReportWithPhotoAndVideoShowsOnTheDetailPage() throws IOException {
        ExceptionEventDetailActivity detail = openDetail(openEvents(), "港区散货堆场自燃");
        // The round button on the detail opens the upload screen with the event id in "id".
        detail.findViewById(R.id.circle_button).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals("700003", open.getStringExtra("id"));
        UploadNewsActivity upload = Robolectric.buildActivity(UploadNewsActivity.class, open).setup().get();
        assertTrue(screen(upload).contains("港区散货堆场自燃"));
        upload.findViewById(R.id.ivSelectImg).performClick();
        // The picker is started for a result, and that result is delivered directly with the two
        // file paths under "selectItems".
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(file(upload, "scene.jpg", 2048));
        picked.add(file(upload, "cooling.mp4", 4096));
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        ((EditText) upload.findViewById(R.id.et_info)).setText("温度已降至安全范围");
        upload.findViewById(R.id.btn_upload).performClick();
        // A successful upload shows as the activity finishing. After that, the detail built
        // earlier must show the new text and the uploader's name.
        TestSupport.waitUntil(upload::isFinishing);
        TestSupport.waitUntil(() -> screen(detail).contains("温度已降至安全范围") && screen(detail).contains("张伟"));
    }

    @Test
    public void emptyReportIsRefusedAndAFinishedEventTakesNoReport() {
        // No media and no text are added, so the click must be refused with a toast and the screen
        // must stay open.
        Intent open = new Intent().putExtra("id", "700003").putExtra("eventName", "港区散货堆场自燃");
        TestSupport.login();
        UploadNewsActivity upload = Robolectric.buildActivity(UploadNewsActivity.class, open).setup().get();
        upload.findViewById(R.id.btn_upload).performClick();
        TestSupport.waitUntil(() -> "请添加内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(upload.isFinishing());

        // Event 700004 is a finished event: even with text, the upload does not close the screen.
        UploadNewsActivity finished = Robolectric.buildActivity(UploadNewsActivity.class,
                new Intent().putExtra("id", "700004").putExtra("eventName", "新浦区商铺电线短路起火")).setup().get();
        ((EditText) finished.findViewById(R.id.et_info)).setText("补充说明");
        finished.findViewById(R.id.btn_upload).performClick();
        // Waits until the latest dialog, taken as a ProgressDialog, is no longer showing, meaning
        // the request has ended.
        TestSupport.waitUntil(() -> !android.app.ProgressDialog.class.cast(
                org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing());
        assertFalse(finished.isFinishing());

        ExceptionEventDetailActivity done = Robolectric.buildActivity(ExceptionEventDetailActivity.class,
                new Intent().putExtra("eventId", "700004").putExtra("eventStatus", "0")).setup().get();
        // With status "0" the report button is INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        assertEquals(View.INVISIBLE, done.findViewById(R.id.circle_button).getVisibility());
    }
}
