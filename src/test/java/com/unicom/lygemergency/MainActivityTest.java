package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheLoginForm() {
        TestSupport.freshPrefs();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View form = activity.findViewById(R.id.llLogin);
        TestSupport.waitUntil(() -> form.getVisibility() == View.VISIBLE);
        assertNotNull(activity.findViewById(R.id.et_username));
        assertNotNull(activity.findViewById(R.id.et_pwd));
        assertNotNull(activity.findViewById(R.id.et_code));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unicom_btn_login).getVisibility());
    }
}
