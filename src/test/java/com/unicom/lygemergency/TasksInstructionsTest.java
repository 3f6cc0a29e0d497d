package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.unicom.lygemergency.activity.DuAndZhuanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TasksInstructionsTest {

    @Test
    public void urgeWithoutUnitIsRefusedThenSent() {
        TestSupport.login();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DuAndZhuanActivity.class)
                .putExtra("eventId", "700003").putExtra("pid", "320002").putExtra("type", "2");
        DuAndZhuanActivity a = Robolectric.buildActivity(DuAndZhuanActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.rc_zhuan);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        a.findViewById(R.id.tv_back).performClick();
        assertEquals("请选择单位", ShadowToast.getTextOfLatestToast());
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        CheckBox cb = rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_sel);
        cb.setPressed(true);
        cb.performClick();
        a.findViewById(R.id.tv_back).performClick();
        TestSupport.waitUntil(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.isFinishing());
    }
}
