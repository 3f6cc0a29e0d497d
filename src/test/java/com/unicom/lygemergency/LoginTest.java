package com.unicom.lygemergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;


import org.robolectric.RuntimeEnvironment;

import com.unicom.lygemergency.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void passwordLoginReachesHomeAndStoresTheUser() {
        assertNotNull(TestSupport.login());
        SPUtil sp = SPUtil.getSPInstance(RuntimeEnvironment.getApplication());
        assertFalse(sp.getString("access_token").isEmpty());
        assertEquals("13800001001", sp.getString("phone"));
        assertEquals("zhangwei", sp.getString("last_success_login_userid"));
    }
}
