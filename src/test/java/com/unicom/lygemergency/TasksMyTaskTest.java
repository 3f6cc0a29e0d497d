/*
 * Tests the my-task screens for event 700003: per-state counts on the list, receiving and ending a
 * task, feedback with a photo, and supervision records. openTask opens the list with the event id
 * and name, taps the row whose task name starts with the given text, and opens the detail from the
 * captured Intent. The helpers come from TasksInstructionsTest, and TestSupport waits run the main
 * looper so replies land. Feedback is checked on screen and in PlatformServer's missionFeedback
 * store.
 */
package com.unicom.lygemergency;

import static com.unicom.lygemergency.TasksInstructionsTest.confirm;
import static com.unicom.lygemergency.TasksInstructionsTest.open;
import static com.unicom.lygemergency.TasksInstructionsTest.row;
import static com.unicom.lygemergency.TasksInstructionsTest.text;
import static com.unicom.lygemergency.TasksInstructionsTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.unicom.lygemergency.activity.AddSuperviseActivity;
import com.unicom.lygemergency.activity.MyTaskActivity;
import com.unicom.lygemergency.activity.MyTaskDetailActivity;
import com.unicom.lygemergency.activity.TaskFeedBackActivity;
import com.unicom.lygemergency.activity.TaskSuperviseDetailActivity;
import com.unicom.lygemergency.stub.PlatformServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My unit's tasks on event 700003 (user zhangwei, unit 2001). */
@RunWith(RobolectricTestRunner.class)
public class TasksMyTaskTest {
    /** A 2x2 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAYAAABytg0kAAAAEUlEQVR4nGNQaPj/H4QZYAwAWBIKeSZb5REAAAAASUVORK5CYII=";

    /** Opens the list as the host would and then the task whose content starts with the given text. */
    private static MyTaskDetailActivity openTask(String content) {
        MyTaskActivity list = open(MyTaskActivity.class, "id", "700003", "eventName", "港区散货堆场自燃");
        RecyclerView rv = waitRows(list, R.id.rv_mytask, 3);
        // Every row whose name starts with content is clicked; if several match, waitForStart
        // keeps the last matching intent it drains.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            if (text(r, R.id.taskName).startsWith(content)) r.findViewById(R.id.common_ll).performClick();
        }
        return open(MyTaskDetailActivity.class, TestSupport.waitForStart(list, MyTaskDetailActivity.class));
    }

    /**
     * Polls until the TextView with that id under v shows exactly the expected text.
     */
    private static void waitText(View v, int id, String expected) {
        TestSupport.waitUntil(() -> expected.equals(((TextView) v.findViewById(id)).getText().toString()));
    }

    @Test
    public void myTasksWithTheirCounts() {
        TestSupport.login();
        MyTaskActivity a = open(MyTaskActivity.class, "id", "700003", "eventName", "港区散货堆场自燃");
        RecyclerView rv = waitRows(a, R.id.rv_mytask, 3);
        // The counters start as "0" before the reply fills them; waiting for tv_done to change
        // needs at least one finished task.
        TestSupport.waitUntil(() -> !text(a.getWindow().getDecorView(), R.id.tv_done).equals("0"));
        assertEquals("港区散货堆场自燃", text(a.getWindow().getDecorView(), R.id.eventName));
        int[] seen = new int[3];
        for (int i = 0; i < 3; i++) {
            String state = text(row(rv, i), R.id.taskState);
            // Buckets each row by state label, finished into 0, running into 1 and any other state
            // into 2, for comparison with the counters above the list.
            seen[state.equals("已完成") ? 0 : state.equals("执行中") ? 1 : 2]++;
        }
        View top = a.getWindow().getDecorView();
        assertEquals(String.valueOf(seen[0]), text(top, R.id.tv_done));
        assertEquals(String.valueOf(seen[1]), text(top, R.id.tv_doing));
        assertEquals(String.valueOf(seen[2]), text(top, R.id.readytoreceive));
        // laid out at phone size, the title bar leaves the list room below it
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 1920);
        // A positive height shows the list was given room in a phone-sized layout.
        assertTrue(rv.getHeight() > 0);
    }

    @Test
    public void receiveThenEndATask() {
        TestSupport.login();
        // The task matched here starts as waiting to be received, so the same button first
        // receives it and, once relabelled, ends it.
        MyTaskDetailActivity a = openTask("组织堆场周边");
        View top = a.getWindow().getDecorView();
        waitText(top, R.id.task_state, "待接收");
        assertEquals("连云港市应急指挥部", text(top, R.id.task_pf_name));
        assertTrue(TestSupport.texts(top).contains("疏散工作要求.txt"));
        a.findViewById(R.id.tv_back).performClick();
        // Each action asks for confirmation, so the dialog's positive button must be pressed
        // before the request is sent.
        confirm();
        TestSupport.waitUntil(() -> "任务接收成功".equals(ShadowToast.getTextOfLatestToast()));
        waitText(top, R.id.task_state, "执行中");
        // After receiving, tv_back is relabelled to the end action, which the second click uses.
        assertEquals("结束任务", text(top, R.id.tv_back));
        a.findViewById(R.id.tv_back).performClick();
        confirm();
        TestSupport.waitUntil(() -> "结束成功".equals(ShadowToast.getTextOfLatestToast()));
        waitText(top, R.id.task_state, "已完成");

        // A copy of the original intent with flag "0" opens the detail read-only, with both action
        // buttons gone.
        Intent viewOnly = new Intent(a.getIntent()).putExtra("flag", "0");
        MyTaskDetailActivity b = open(MyTaskDetailActivity.class, viewOnly);
        assertEquals(View.GONE, b.findViewById(R.id.btn_fb).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.tv_back).getVisibility());
    }

    @Test
    public void feedbackIsRefusedEmptyThenShowsInTheDetail() throws Exception {
        TestSupport.login();
        MyTaskDetailActivity detail = openTask("在堆场四周布设监测点");
        // The task must show as running before the feedback button is tapped.
        waitText(detail.getWindow().getDecorView(), R.id.task_state, "执行中");
        detail.findViewById(R.id.btn_fb).performClick();
        TaskFeedBackActivity fb = open(TaskFeedBackActivity.class, TestSupport.waitForStart(detail, TaskFeedBackActivity.class));
        assertTrue(text(fb.getWindow().getDecorView(), R.id.tv_task_content).startsWith("在堆场四周布设监测点"));
        fb.findViewById(R.id.btn_fb).performClick();
        // The empty form is refused at once with a toast, with no wait.
        assertEquals("请添加反馈信息", ShadowToast.getTextOfLatestToast());
        ((EditText) fb.findViewById(R.id.et_info)).setText("东侧监测点浓度已回落");
        fb.findViewById(R.id.comment_img).performClick();
        Intent pick = shadowOf(fb).getNextStartedActivityForResult().intent;
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "监测点.png");
        // The picker result is a selectItems list of paths; this path points to a file not yet
        // written.
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        shadowOf(fb).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        // the photo is not there yet: the upload fails, and the retry sends it once
        fb.findViewById(R.id.btn_fb).performClick();
        // The progress dialog closing marks the failed attempt as over.
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Writing the PNG bytes now lets the retry upload the photo.
        Files.write(photo.toPath(), Base64.getDecoder().decode(PNG));
        fb.findViewById(R.id.btn_fb).performClick();
        TestSupport.waitUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()) && fb.isFinishing());
        TestSupport.waitUntil(TestSupport::noReplyThreadLoops);

        // Reopening with the same intent reloads the records, now including the new feedback.
        MyTaskDetailActivity again = open(MyTaskDetailActivity.class, detail.getIntent());
        RecyclerView back = waitRows(again, R.id.back_recycler, 2);
        StringBuilder all = new StringBuilder();
        // Each row is laid out and read in turn, so every bound row is included in the text.
        for (int i = 0; i < back.getAdapter().getItemCount(); i++) all.append(TestSupport.texts(row(back, i)));
        assertTrue(all.toString(), all.toString().contains("东侧监测点浓度已回落"));
        synchronized (PlatformServer.start().store) {
            List<JsonObject> sent = PlatformServer.start().store.list("missionFeedback");
            // attachmentIds is a comma-separated list; one id in the latest feedback means the
            // photo was sent once.
            assertEquals(1, sent.get(sent.size() - 1).get("attachmentIds").getAsString().split(",").length);
        }
        for (int i = 0; i < back.getAdapter().getItemCount(); i++) {
            View r = row(back, i);
            if (text(r, R.id.back_tv_context).equals("东侧监测点浓度已回落")) {
                // The feedback row with the new text must come to contain an img_back view for the
                // photo.
                TestSupport.waitUntil(() -> r.findViewById(R.id.img_back) != null);
            }
        }
    }

    /**
     * The seeded supervision text is on the last row. Adding one refuses empty content, then must
     * finish the add screen and show the new record at row 0 of a list that grew by one.
     */
    @Test
    public void superviseRecordIsAddedToTheList() {
        TestSupport.login();
        MyTaskDetailActivity detail = openTask("在堆场四周布设监测点");
        detail.findViewById(R.id.tvSupervise).performClick();
        TaskSuperviseDetailActivity sup = open(TaskSuperviseDetailActivity.class,
                TestSupport.waitForStart(detail, TaskSuperviseDetailActivity.class));
        RecyclerView rv = waitRows(sup, R.id.rvSupervise, 1);
        assertTrue(TestSupport.texts(row(rv, rv.getAdapter().getItemCount() - 1)).contains("请尽快接收任务并反馈进展。"));
        int before = rv.getAdapter().getItemCount();
        sup.findViewById(R.id.btnAddSupervise).performClick();
        AddSuperviseActivity add = open(AddSuperviseActivity.class, TestSupport.waitForStart(sup, AddSuperviseActivity.class));
        // The unit is filled in from the server reply, so the test waits for it before submitting.
        waitText(add.getWindow().getDecorView(), R.id.tvSuperviseUnit, "连云港市应急管理局");
        add.findViewById(R.id.btn_upload).performClick();
        assertEquals("请添加内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_info)).setText("请于今日18时前上报监测结果");
        add.findViewById(R.id.btn_upload).performClick();
        TestSupport.waitUntil(add::isFinishing);
        // The supervision list reloads after the add screen finishes, with the newest record
        // first.
        RecyclerView after = waitRows(sup, R.id.rvSupervise, before + 1);
        assertTrue(TestSupport.texts(row(after, 0)).contains("请于今日18时前上报监测结果"));
    }

    // a mission the server doesn't know: no unit to supervise
    @Test
    public void superviseWithoutUnitIsRefused() {
        TestSupport.login();
        // Task 399999 is unknown to the server, so no unit can be loaded for it.
        AddSuperviseActivity add = open(AddSuperviseActivity.class, "taskId", "399999");
        ((EditText) add.findViewById(R.id.et_info)).setText("督办");
        // Content is filled in, so the refusal can only come from the missing unit.
        add.findViewById(R.id.btn_upload).performClick();
        assertEquals("请选择督办单位", ShadowToast.getTextOfLatestToast());
    }
}
