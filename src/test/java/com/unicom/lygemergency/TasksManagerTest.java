/*
 * Checks the task manager of event 700003: how missions split between the unfinished and finished
 * lists, a finished mission's detail, and the follow-up screen of an unfinished mission, plus that
 * three simple screens open. open, row, text and waitRows come from TasksInstructionsTest; each
 * test logs in, opens TaskManagerActivity with id 700003 and waits for rows before reading them.
 * Each next screen is built from the Intent that TestSupport.waitForStart catches.
 */
package com.unicom.lygemergency;

import static com.unicom.lygemergency.TasksInstructionsTest.open;
import static com.unicom.lygemergency.TasksInstructionsTest.row;
import static com.unicom.lygemergency.TasksInstructionsTest.text;
import static com.unicom.lygemergency.TasksInstructionsTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.activity.EmergencyHomeActivity;
import com.unicom.lygemergency.activity.FollowTaskActivity;
import com.unicom.lygemergency.activity.ShiLeaderDisDetailActivity;
import com.unicom.lygemergency.activity.TaskManagerActivity;
import com.unicom.lygemergency.activity.TaskManagerDetailActivity;
import com.unicom.lygemergency.activity.WorkLevelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The task manager of event 700003, a mission's detail and its follow-up; the placeholder screens. */
@RunWith(RobolectricTestRunner.class)
public class TasksManagerTest {

    /**
     * Joins the texts of each position from 0 up to the adapter count, fetching one row at a time,
     * so every mission is checked.
     */
    private static String all(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) sb.append(TestSupport.texts(row(rv, i)));
        return sb.toString();
    }

    // status "0" on the unfinished page, "2" on the finished one, "1" (nobody received yet) on neither
    @Test
    public void missionsSplitByStatus() {
        TestSupport.login();
        TaskManagerActivity a = open(TaskManagerActivity.class, "id", "700003");
        // Both lists are waited on: two unfinished rows and one finished row.
        RecyclerView doing = waitRows(a, R.id.rv_doing, 2);
        RecyclerView over = waitRows(a, R.id.rv_over, 1);
        String d = all(doing), o = all(over);
        assertEquals(2, doing.getAdapter().getItemCount());
        assertTrue(d, d.contains("在堆场四周布设监测点") && d.contains("组织堆场周边1公里内人员疏散"));
        // Several executing units appear comma-joined on one line.
        assertTrue(d.contains("执行单位:连云港市应急管理局,连云港市消防救援支队"));
        assertEquals(1, over.getAdapter().getItemCount());
        // The finished row shows its progress as 2/2已完成.
        assertTrue(o, o.contains("清理火灾现场残留物") && o.contains("2/2已完成"));
        assertTrue(!d.contains("立案调查") && !o.contains("立案调查"));
    }

    @Test
    public void missionDetailByType() {
        TestSupport.login();
        TaskManagerActivity a = open(TaskManagerActivity.class, "id", "700003");
        RecyclerView over = waitRows(a, R.id.rv_over, 1);
        // btn_look on the finished row opens that mission's detail.
        row(over, 0).findViewById(R.id.btn_look).performClick();
        TaskManagerDetailActivity d = open(TaskManagerDetailActivity.class,
                TestSupport.waitForStart(a, TaskManagerDetailActivity.class));
        View top = d.getWindow().getDecorView();
        // The type arrives with the reply and decides the labels below: type 整改 names the second
        // item 整改日期.
        TestSupport.waitUntil(() -> text(top, R.id.tv_type).equals("整改"));
        assertEquals("整改日期", text(top, R.id.tv_item2));
        assertEquals("2024-06-05", text(top, R.id.tv_item2_content));
        assertEquals("连云港市应急管理局,连云区应急管理局", text(top, R.id.tv_leader_name));
    }

    @Test
    public void followAMission() {
        TestSupport.login();
        TaskManagerActivity a = open(TaskManagerActivity.class, "id", "700003");
        RecyclerView doing = waitRows(a, R.id.rv_doing, 2);
        // Rows may come in either order, so the mission starting with 在堆场 is found by its content
        // before its follow button is clicked.
        int i = text(row(doing, 0), R.id.tv_content).startsWith("在堆场") ? 0 : 1;
        row(doing, i).findViewById(R.id.btn_genzong).performClick();
        FollowTaskActivity f = open(FollowTaskActivity.class, TestSupport.waitForStart(a, FollowTaskActivity.class));
        // The follow-up screen lists two executing units.
        RecyclerView units = waitRows(f, R.id.rv_tasksta, 2);
        View top = f.getWindow().getDecorView();
        assertTrue(text(top, R.id.tv_totalinfo).startsWith("共2个执行单位"));
        // The first unit still awaits receipt while the second is executing.
        assertEquals("待接收", text(row(units, 0), R.id.tv_state));
        assertEquals("连云港市消防救援支队", text(row(units, 0), R.id.tv_bumen));
        assertEquals("执行中", text(row(units, 1), R.id.tv_state));
        // Feedback and supervision lists load on their own, so each is waited on before its texts
        // are read.
        RecyclerView feedback = waitRows(f, R.id.rv_feedback, 1);
        assertTrue(all(feedback).contains("已派出两个监测小组"));
        RecyclerView supervise = waitRows(f, R.id.rvSupervise, 1);
        assertTrue(all(supervise).contains("请尽快接收任务并反馈进展。"));
    }

    @Test
    public void placeholderScreensOpen() {
        // This test does not log in; each screen is checked only for its title text.
        assertEquals("领导批示", text(open(ShiLeaderDisDetailActivity.class).getWindow().getDecorView(), R.id.tv_titles));
        assertTrue(TestSupport.texts(open(WorkLevelActivity.class).getWindow().getDecorView()).contains("工作等级"));
        assertTrue(TestSupport.texts(open(EmergencyHomeActivity.class).getWindow().getDecorView()).contains("应急首页"));
    }
}
