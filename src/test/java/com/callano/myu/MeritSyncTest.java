/*
 * Checks when signed-in screens push the local merit counts to the backend. snapshot waits for the
 * merit info MApp holds after sign-in, expects today's count to be 0 there, and returns that
 * object. A send is detected when MApp holds a different object, after which server() reads the
 * stored counts back. Thresholds are measured from the snapshot's today count of 0.
 */
package com.callano.myu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.callano.myu.activity.MainActivity;
import com.callano.myu.activity.muyu.MuYuNActivity;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.entity.muyu.UserGongDeInfo;
import com.callano.myu.net.EncryptionRetrofitWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class MeritSyncTest {
    private final AppDriver driver = new AppDriver();
    private final UserDataCacheManager cache = UserDataCacheManager.getInstance();

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        driver.close();
    }

    @Test // MuYuNActivity sends once today's count is 300 away from the snapshot
    public void mainScreenSendsCountsAt300FromTheSnapshot() {
        // A fresh user starts with today's count at 0 on the server.
        driver.signIn("code-" + UUID.randomUUID());
        // 298 locally against 0 in the snapshot: the first tap makes 299 and sends nothing, and
        // the second makes 300 and sends 300 for today and 1002 in total.
        cache.setTodayGongde(298);
        cache.setTotalGongde(1000);
        driver.launch(MuYuNActivity.class);
        UserGongDeInfo snapshot = snapshot();
        driver.click("act_muyu_llClick");
        assertNothingSent(snapshot);
        driver.click("act_muyu_llClick");
        assertSent(snapshot, 300, 1002);
    }

    @Test // MainActivity sends on resume once today's count is 30 away
    public void tabsScreenSendsCountsAt30OnResume() {
        driver.signIn("code-" + UUID.randomUUID());
        // 29 is one short of 30, so the first resume sends nothing. At 30 the resume sends, with
        // the total of 50 unchanged.
        cache.setTodayGongde(29);
        cache.setTotalGongde(50);
        driver.launch(MainActivity.class);
        UserGongDeInfo snapshot = snapshot();
        resume();
        assertNothingSent(snapshot);
        cache.setTodayGongde(30);
        resume();
        assertSent(snapshot, 30, 50);
    }


    private UserGongDeInfo snapshot() {
        assertTrue(driver.waitFor(() -> MApp.getInstance().getUserGongDeInfo() != null, 5000));
        assertEquals(0L, (long) MApp.getInstance().getUserGongDeInfo().todayGongde);
        return MApp.getInstance().getUserGongDeInfo();
    }

    private void resume() {
        // Pauses and resumes the top activity's controller and then runs pending work, so onResume
        // fires again.
        driver.stack.get(driver.stack.size() - 1).pause().resume();
        driver.settle();
    }

    private void assertNothingSent(UserGongDeInfo snapshot) {
        driver.waitMs(300);
        // The same object still being held and the server's today count still being 0 mean that no
        // send happened within 300 ms.
        assertSame(snapshot, MApp.getInstance().getUserGongDeInfo());
        assertEquals(0L, (long) server().todayGongde);
    }

    private void assertSent(UserGongDeInfo snapshot, long today, long total) {
        assertTrue(driver.waitFor(() -> MApp.getInstance().getUserGongDeInfo() != snapshot, 5000));
        UserGongDeInfo server = server();
        assertEquals(today, (long) server.todayGongde);
        assertEquals(total, (long) server.totalGongde);
    }

    private UserGongDeInfo server() {
        return (UserGongDeInfo) driver.await(EncryptionRetrofitWrapper.getInstance().getUserGongDeInfo());
    }
}
