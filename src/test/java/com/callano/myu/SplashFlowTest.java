package com.callano.myu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.callano.myu.activity.SplashActivity;
import com.callano.myu.activity.muyu.MuYuNActivity;
import com.callano.myu.common.UserDataCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @Test
    public void agreeingOnFirstLaunchOpensTheMainScreen() {
        driver.launch(SplashActivity.class);
        assertTrue(driver.waitFor(() -> driver.find("diolog_permission_tips_btn_agree2") != null, 5000));
        assertTrue(UserDataCacheManager.getInstance().getAesKeyTime() > 0);
        driver.click("diolog_permission_tips_btn_agree2");
        assertTrue(driver.waitFor(() -> driver.top() instanceof MuYuNActivity, 5000));
        assertEquals(1, driver.stack.size());
    }
}
