package com.unicom.lygemergency;

import static com.unicom.lygemergency.TasksInstructionsTest.open;
import static com.unicom.lygemergency.TasksInstructionsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unicom.lygemergency.activity.EmergencyHomeActivity;
import com.unicom.lygemergency.activity.ShiLeaderDisDetailActivity;
import com.unicom.lygemergency.activity.WorkLevelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 10: the task manager of event 700003, a mission's detail and its follow-up; the placeholder screens. */
@RunWith(RobolectricTestRunner.class)
public class TasksManagerTest {

    // J19
    @Test
    public void placeholderScreensOpen() {
        assertEquals("领导批示", text(open(ShiLeaderDisDetailActivity.class).getWindow().getDecorView(), R.id.tv_titles));
        assertTrue(TestSupport.texts(open(WorkLevelActivity.class).getWindow().getDecorView()).contains("工作等级"));
        assertTrue(TestSupport.texts(open(EmergencyHomeActivity.class).getWindow().getDecorView()).contains("应急首页"));
    }
}
