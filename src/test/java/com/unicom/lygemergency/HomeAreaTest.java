/*
 * Robolectric tests that drive the workbench screens against the in-process PlatformServer: the
 * notice list and detail, received documents, OA tasks with their supervision history, and OA
 * feedback. Each test logs in first, builds activities directly, and follows navigation by
 * catching the Intent one screen starts and opening it as the next activity. Replies arrive on the
 * main looper, so every check on loaded data goes through waitUntil, which idles the looper until
 * the condition holds. Attachment downloads are followed through a confirm dialog and a chooser to
 * a URL that is then fetched over HTTP. Feedback submissions are checked by counting records in
 * the server's store.
 */
package com.unicom.lygemergency;

import static com.unicom.lygemergency.TestSupport.texts;
import static com.unicom.lygemergency.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.activity.MyOATaskDetailActivity;
import com.unicom.lygemergency.activity.MyOATaskSupervisionListActivity;
import com.unicom.lygemergency.activity.NoticeDetailActivity;
import com.unicom.lygemergency.activity.NoticeListActivity;
import com.unicom.lygemergency.activity.OATaskFeedBackActivity;
import com.unicom.lygemergency.activity.OATaskListActivity;
import com.unicom.lygemergency.activity.ReceiveFileDetailActivity;
import com.unicom.lygemergency.activity.ReceiveFileListActivity;
import com.unicom.lygemergency.stub.PlatformServer;
import com.unicom.lygemergency.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Workbench lists, notices, received documents and OA tasks (issues 4 and 5). */
@RunWith(RobolectricTestRunner.class)
public class HomeAreaTest {

    /** Logs in afresh (SPUtil keeps the first test's preferences, so a stored token would skip the form). */
    static Intent login() {
        // This runs before TestSupport.login, whose freshPrefs only drops SPUtil's cached instance
        // field.
        SPUtil.getSPInstance(RuntimeEnvironment.getApplication()).clearInfo();
        return TestSupport.login();
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * views can be found at once; the intent supplies the extras the screen reads.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * waitForStart drains every started intent while it looks, so intents started before this call
     * are gone afterwards.
     */
    static Intent next(Activity from, Class<?> target) {
        return TestSupport.waitForStart(from, target);
    }

    /**
     * RecyclerView binds view holders only during measure and layout. The exact 1080x4000 box
     * binds every row that fits in that height, so findViewHolderForAdapterPosition can return a
     * holder for them.
     */
    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /**
     * Reads the adapter count without any layout; it is 0 until the screen sets an adapter, so
     * waitUntil can poll this before the data arrives.
     */
    static int count(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * The list is laid out first so the holder at pos exists; a row outside the laid-out height
     * has no holder, and the click throws a NullPointerException.
     */
    static void clickRow(Activity a, int id, int pos) {
        RecyclerView rv = list(a, id);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Lets "a browser" resolve ACTION_VIEW of https links, so the app's download chooser opens. */
    static void installBrowser() throws Exception {
        // A placeholder component with a filter for ACTION_VIEW, the DEFAULT category and the
        // https scheme gives an https view intent something to resolve to.
        android.content.ComponentName browser = new android.content.ComponentName("browser", "browser.Main");
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // The activity is registered before its filter is added, because the shadow package
        // manager only accepts filters for a component it already knows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /** Taps an attachment row, confirms the dialog and returns the URL handed to the browser. */
    static String download(Activity a, View attachment) throws Exception {
        // The click shows a confirm dialog. Its positive button starts the download, and idling
        // the main looper lets the resulting startActivity be recorded before it is read.
        attachment.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The app wraps the view intent in a chooser, so the download URL is the data string of
        // the wrapped EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }

    /**
     * Fetches on the test thread with a new OkHttpClient, and try-with-resources closes the
     * response. String.valueOf turns a missing Content-Disposition header into "null", so the
     * check fails as an assertion rather than throwing.
     */
    static String fetch(String url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(String.valueOf(r.header("Content-Disposition")).startsWith("attachment"));
            return r.body().string();
        }
    }

    /**
     * Expects the two seeded notices, opens the first, then waits for two attachment rows in the
     * detail and downloads the first one.
     */
    @Test
    public void noticesListDetailAndAttachmentDownload() throws Exception {
        login();
        installBrowser();
        NoticeListActivity list = start(NoticeListActivity.class, new Intent());
        waitUntil(() -> count(list, R.id.recyclerview) == 2);
        assertTrue(texts(list_(list)).contains("关于做好汛期值班值守工作的通知"));
        clickRow(list, R.id.recyclerview, 0);
        // Row 0 must open the detail with notice id 160101 in its "id" extra.
        Intent open = next(list, NoticeDetailActivity.class);
        assertEquals("160101", open.getStringExtra("id"));

        NoticeDetailActivity detail = start(NoticeDetailActivity.class, open);
        LinearLayout atts = detail.findViewById(R.id.ll_attament);
        // Attachment rows are added as children of ll_attament only after the detail reply
        // arrives, hence the wait.
        waitUntil(() -> atts.getChildCount() == 2);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("24小时值班"));
        assertTrue(shown.contains("连云港市应急管理局"));
        String url = download(detail, atts.getChildAt(0));
        // The URL names attachment 160801 and ends with the need-download flag; its body must
        // contain the expected text.
        assertTrue(url.endsWith("id=160801&need-download=1"));
        assertTrue(fetch(url).contains("带班领导"));
    }

    /**
     * Returns the notice list already laid out, so texts() reads bound rows and not an empty
     * RecyclerView.
     */
    private static View list_(Activity a) {
        RecyclerView rv = list(a, R.id.recyclerview);
        return rv;
    }

    /**
     * Three received documents are listed, one of them already signed. Opening the first signs it,
     * and a new list instance then shows two signed labels.
     */
    @Test
    public void receivedDocumentIsSignedWhenOpenedAndItsAttachmentDownloads() throws Exception {
        login();
        installBrowser();
        ReceiveFileListActivity all = start(ReceiveFileListActivity.class, new Intent());
        waitUntil(() -> count(all, R.id.common_recycler) == 3);
        String rows = texts(list(all, R.id.common_recycler));
        assertTrue(rows.contains("关于印发2024年防汛抗旱工作要点的通知"));
        assertTrue(rows.contains("已签收"));
        assertTrue(rows.contains("急件"));
        clickRow(all, R.id.common_recycler, 0);
        Intent open = next(all, ReceiveFileDetailActivity.class);

        ReceiveFileDetailActivity detail = start(ReceiveFileDetailActivity.class, open);
        assertEquals("急件", ((TextView) detail.findViewById(R.id.tv_level)).getText().toString());
        LinearLayout atts = detail.findViewById(R.id.ll_attament);
        waitUntil(() -> atts.getChildCount() == 1);
        // Downloads the single attachment and checks the fetched body in one step.
        assertTrue(fetch(download(detail, atts.getChildAt(0))).contains("压实责任"));

        // opening it signed it: a fresh list shows it as signed
        ReceiveFileListActivity again = start(ReceiveFileListActivity.class, new Intent());
        // split with limit -1 keeps trailing empty pieces, so n matches give n + 1 pieces: a
        // length of 3 means the signed label appears exactly twice.
        waitUntil(() -> count(again, R.id.common_recycler) == 3 && texts(list(again, R.id.common_recycler))
                .split("已签收", -1).length == 3);
    }

    /**
     * Row 1 must open the detail with execute id 160302 and status "1". The detail is checked for
     * content, contact and feedback records, then its supervise button must open the supervision
     * history.
     */
    @Test
    public void oaTaskListDetailAndSupervisionHistory() {
        login();
        OATaskListActivity tasks = start(OATaskListActivity.class, new Intent());
        waitUntil(() -> count(tasks, R.id.common_recycler) == 3);
        String rows = texts(list(tasks, R.id.common_recycler));
        assertTrue(rows.contains("报送汛前隐患排查情况"));
        assertTrue(rows.contains("已逾期"));
        clickRow(tasks, R.id.common_recycler, 1);
        Intent open = next(tasks, MyOATaskDetailActivity.class);
        assertEquals("160302", open.getStringExtra("id"));
        assertEquals("1", open.getStringExtra("executeStatus"));

        MyOATaskDetailActivity detail = start(MyOATaskDetailActivity.class, open);
        // Waits for both the records list and the task content, so neither check runs on a
        // half-loaded screen.
        waitUntil(() -> count(detail, R.id.back_recycler) >= 1
                && "组织开展防汛应急演练".equals(((TextView) detail.findViewById(R.id.task_content)).getText().toString()));
        assertEquals("李娜", ((TextView) detail.findViewById(R.id.task_contact_person)).getText().toString());
        RecyclerView records = list(detail, R.id.back_recycler);
        // The attachment name in a record row shows up later than the row itself, so it gets its
        // own wait.
        waitUntil(() -> texts(list(detail, R.id.back_recycler)).contains("演练方案.txt"));
        assertTrue(texts(records).contains("演练方案已制定"));

        detail.findViewById(R.id.tvSupervise).performClick();
        Intent history = next(detail, MyOATaskSupervisionListActivity.class);
        MyOATaskSupervisionListActivity sup = start(MyOATaskSupervisionListActivity.class, history);
        // The supervision screen has its single entry as soon as it is created, so the count is
        // asserted without waiting; only the attachment name is waited for.
        assertEquals(1, count(sup, R.id.recyler_supervision));
        waitUntil(() -> texts(list(sup, R.id.recyler_supervision)).contains("督办单.txt"));
        assertTrue(texts(list(sup, R.id.recyler_supervision)).contains("6月15日前报送演练脚本"));
    }

    /**
     * Opens the OA detail for the execute id with status "1", taps feedback once the task has
     * loaded, and requires the feedback intent to carry type "oa".
     */
    private static OATaskFeedBackActivity openFeedback(String executeId) {
        Intent i = new Intent().putExtra("id", executeId).putExtra("executeStatus", "1");
        MyOATaskDetailActivity detail = start(MyOATaskDetailActivity.class, i);
        waitUntil(() -> ((TextView) detail.findViewById(R.id.task_content)).getText().length() > 0);
        detail.findViewById(R.id.tv_back).performClick();
        Intent fb = next(detail, OATaskFeedBackActivity.class);
        assertEquals("oa", fb.getStringExtra("type"));
        return start(OATaskFeedBackActivity.class, fb);
    }

    /**
     * Counts the server's oaTaskRecords whose taskExecuteId equals executeId, reading the list
     * while holding the store's monitor.
     */
    private static int records(String executeId) {
        synchronized (PlatformServer.start().store) {
            return (int) PlatformServer.start().store.list("oaTaskRecords").stream()
                    .filter(r -> executeId.equals(r.get("taskExecuteId").getAsString())).count();
        }
    }

    /**
     * Adds a text file and a file of unknown extension, sends once with the second file missing so
     * the upload fails, restores it and sends again. Then one new record must exist and the detail
     * must list the drawing exactly once.
     */
    @Test
    public void oaFeedbackWithAFileIsUploadedAndShowsInTheDetail() throws Exception {
        login();
        OATaskFeedBackActivity fb = openFeedback("160301");
        assertEquals("报送汛前隐患排查情况", ((TextView) fb.findViewById(R.id.tv_task_content)).getText().toString());
        ViewGroup tiles = fb.findViewById(R.id.flowlayout_img);
        // Tile 0 starts as the add tile; its image opens an ACTION_GET_CONTENT picker, and
        // receiveResult delivers the chosen file's Uri.
        tiles.getChildAt(0).findViewById(R.id.comment_img).performClick();
        Intent pick = shadowOf(fb).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "排查报告.txt");
        Files.write(f.toPath(), "隐患3处，已整改2处".getBytes(StandardCharsets.UTF_8));
        shadowOf(fb).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Each picked file adds one tile, so one file gives two children.
        assertEquals(2, tiles.getChildCount());
        // a file whose extension has no known MIME type is added as a plain file tile
        File plan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.dwgx");
        Files.write(plan.toPath(), "图纸".getBytes(StandardCharsets.UTF_8));
        // New tiles go in front of the add tile, so after one file the add tile is child 1.
        tiles.getChildAt(1).findViewById(R.id.comment_img).performClick();
        pick = shadowOf(fb).getNextStartedActivityForResult().intent;
        shadowOf(fb).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plan)));
        assertEquals(3, tiles.getChildCount());
        // After the second pick the children are plan.dwgx, the report, then the add tile: the
        // newest file is first.
        assertEquals("plan.dwgx", ((TextView) tiles.getChildAt(0).findViewById(R.id.tv_file_name)).getText().toString());

        // The baseline lets the later check look for exactly one new record.
        int before = records("160301");
        ((EditText) fb.findViewById(R.id.et_info)).setText("已完成排查，报告见附件");
        // the drawing is gone when sent: the upload fails, and the retry sends each file once
        assertTrue(plan.delete());
        fb.findViewById(R.id.btn_fb).performClick();
        // The progress dialog closing marks the failed attempt as over before the file is written
        // back.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Files.write(plan.toPath(), "图纸".getBytes(StandardCharsets.UTF_8));
        fb.findViewById(R.id.btn_fb).performClick();
        // Waits for the count to reach the baseline plus one.
        waitUntil(() -> records("160301") == before + 1);
        waitUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()) && fb.isFinishing());
        // Waits until no OkHttp thread sits in Looper.loop before reopening the detail.
        waitUntil(TestSupport::noReplyThreadLoops);

        MyOATaskDetailActivity detail = start(MyOATaskDetailActivity.class,
                new Intent().putExtra("id", "160301").putExtra("executeStatus", "1"));
        waitUntil(() -> texts(list(detail, R.id.back_recycler)).contains("排查报告.txt"));
        // With limit -1, two pieces means one occurrence of the drawing's name.
        assertEquals(2, texts(list(detail, R.id.back_recycler)).split("plan.dwgx", -1).length);
        assertTrue(texts(list(detail, R.id.back_recycler)).contains("已完成排查，报告见附件"));
    }

    /**
     * An empty text must be refused with nothing written; with text and no files a record is still
     * saved.
     */
    @Test
    public void oaFeedbackWithoutFilesStillSavesAndEmptyTextIsRefused() {
        login();
        OATaskFeedBackActivity fb = openFeedback("160303");
        int before = records("160303");
        fb.findViewById(R.id.btn_fb).performClick();
        // Asserted right after the click with no wait, so the refusal happens on the click itself.
        assertEquals("请添加反馈信息", ShadowToast.getTextOfLatestToast());
        assertEquals(before, records("160303"));

        ((EditText) fb.findViewById(R.id.et_info)).setText("物资清单已上报");
        fb.findViewById(R.id.btn_fb).performClick();
        // Saving without files still adds one record for the execute id.
        waitUntil(() -> records("160303") == before + 1);
    }
}
