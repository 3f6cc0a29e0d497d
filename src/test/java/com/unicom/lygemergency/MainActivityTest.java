/*
 * Checks that the launcher activity, started from fresh preferences, shows the login form with its
 * username, password and code fields and a visible login button. It then checks that a granted
 * phone-state result for request code 100 makes the activity ask for fine location next.
 */
package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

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
        // The form may become visible only after later main-thread work, so the test polls instead
        // of asserting at once.
        TestSupport.waitUntil(() -> form.getVisibility() == View.VISIBLE);
        assertNotNull(activity.findViewById(R.id.et_username));
        assertNotNull(activity.findViewById(R.id.et_pwd));
        assertNotNull(activity.findViewById(R.id.et_code));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unicom_btn_login).getVisibility());
        // once a permission is granted, the location check asks for the location permission
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // getLastRequestedPermission holds only the most recent request, so this sees what the
        // activity asked for after the grant.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
