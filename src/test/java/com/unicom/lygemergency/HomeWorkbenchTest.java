/*
 * Checks Home's workbench tab: counters, latest notice title, the task and file lists, the tiles
 * that open other screens, and a pull to refresh. For the refresh, a document is added to the
 * in-process server's store, which is shared by the tests of this JVM. The refresh is triggered by
 * calling the SwipeRefreshLayout's private listener directly. The document is removed afterwards
 * under the same lock used to add it.
 */
package com.unicom.lygemergency;

import static com.unicom.lygemergency.TestSupport.texts;
import static com.unicom.lygemergency.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.unicom.lygemergency.activity.HomeActivity;
import com.unicom.lygemergency.activity.NoticeListActivity;
import com.unicom.lygemergency.activity.OATaskListActivity;
import com.unicom.lygemergency.activity.ReceiveFileListActivity;
import com.unicom.lygemergency.stub.PlatformServer;
import com.unicom.lygemergency.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The workbench, Home's first tab: counters, latest notice, the two lists, pull to refresh, tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeWorkbenchTest {

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void workbenchShowsCountersNoticeAndListsRefreshesAndOpensTheScreens() throws Exception {
        // Starts from empty preferences so Home loads with a fresh login.
        SPUtil.getSPInstance(RuntimeEnvironment.getApplication()).clearInfo();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, TestSupport.login()).setup().get();
        // Waits for both the latest notice title and a task counter of 1, which load separately.
        waitUntil(() -> text(home, R.id.tv_notice_detail).equals("关于做好汛期值班值守工作的通知")
                && text(home, R.id.tv_duban_count).equals("1"));
        String tabs = texts(home.findViewById(R.id.xTablayout));
        assertTrue(tabs.contains("任务待处理") && tabs.contains("文件待签收"));
        waitUntil(() -> texts(home.findViewById(R.id.workpager)).contains("组织开展防汛应急演练"));
        // The unsigned count is kept as text; after the refresh it must be exactly one higher.
        String unsigned = text(home, R.id.tv_file_receive_count);

        // a new document for this user shows after a pull to refresh
        PlatformServer server = PlatformServer.start();
        JsonObject f = new JsonObject();
        // The store is changed only while holding its monitor, here and at the removal below.
        synchronized (server.store) {
            f.addProperty("pid", server.store.newId());
            f.addProperty("title", "关于加强夜间值守的通知");
            f.addProperty("publishTime", "2099-01-01 08:00:00");
            JsonArray to = new JsonArray();
            to.add("1001");
            f.add("receiverIds", to);
            server.store.list("filePublish").add(f);
        }
        SwipeRefreshLayout swip = home.findViewById(R.id.swip);
        // mListener is the private field that holds the refresh listener; calling onRefresh runs
        // the refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swip)).onRefresh();
        // Parses the earlier count and expects it plus one, for example 2 before and "3" after.
        waitUntil(() -> text(home, R.id.tv_file_receive_count).equals(String.valueOf(Integer.parseInt(unsigned) + 1)));
        waitUntil(() -> texts(home.findViewById(R.id.workpager)).contains("关于加强夜间值守的通知"));
        synchronized (server.store) {
            server.store.list("filePublish").remove(f); // the server's state is shared by the tests of this JVM
        }

        // Each tile click must start the screen given to waitForStart.
        home.findViewById(R.id.iv_more_notice).performClick();
        TestSupport.waitForStart(home, NoticeListActivity.class);
        home.findViewById(R.id.ll_new_task).performClick();
        TestSupport.waitForStart(home, OATaskListActivity.class);
        home.findViewById(R.id.zhihui_task_container).performClick();
        TestSupport.waitForStart(home, com.unicom.lygemergency.activity.ExceptionEventActivity.class);
        home.findViewById(R.id.ll_new_join_meeting).performClick();
        TestSupport.waitForStart(home, com.unicom.lygemergency.activity.MeetingActivity.class);
        home.findViewById(R.id.ll_receive_file).performClick();
        Intent files = TestSupport.waitForStart(home, ReceiveFileListActivity.class);
        // The received-file list is opened with no extras at all.
        assertEquals(null, files.getExtras());
    }
}
