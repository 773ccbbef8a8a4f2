/*
 * Robolectric tests of the first launch. They cover the splash screen's init call and key cache,
 * the consent popup and its links, the splash ad chains chosen by configure items, and the
 * activation uploads. Most tests launch SplashActivity and wait for the popup's agree button. They
 * then check the activity stack, the cache and the log lines tagged SplashTwoActivity. The upload
 * tests call AdCommonBizUtils directly and count the Disposables it adds to subs.
 */
package com.callano.myu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.callano.myu.activity.SplashActivity;
import com.callano.myu.activity.muyu.MuYuNActivity;
import com.callano.myu.activity.user.WebYXActivity;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.net.NetCrypto;
import com.callano.myu.net.resp.InitResp;
import com.callano.myu.utils.AdCommonBizUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private static final String AGREE = "diolog_permission_tips_btn_agree2";
    private final AppDriver driver = new AppDriver();
    private final UserDataCacheManager cache = UserDataCacheManager.getInstance();
    private final List<Disposable> subs = new ArrayList<>();

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        driver.close();
    }

    // Init cached, agree opens the main screen once; a later launch skips popup and init
    @Test
    public void agreeCachesInitAndOpensMainOnceLaterLaunchSkipsPopup() {
        popup();
        assertTrue(cache.getAesKeyTime() > 0);
        // 7200 is the key lifetime in seconds that init returned, cached with the key's time.
        assertEquals(7200, cache.getAesKeyTimeExpiresInTime());
        assertNotNull(cache.getTempAesKey());
        assertEquals(cache.getTempAesKey(), MApp.getInstance().getAeskey());
        driver.click(AGREE);
        mainOnce();
        // Without the ads() override, no splash ad load may start.
        assertEquals(0, logs("loadSplashAdGroMore"));
        long keyTime = cache.getAesKeyTime();
        // Closing the driver ends this launch. The second launch must skip the popup and reach the
        // main screen once. Its unchanged key time shows that it reused the cached init.
        driver.close();
        driver.launch(SplashActivity.class);
        assertNull(driver.find(AGREE));
        mainOnce();
        assertEquals(keyTime, cache.getAesKeyTime());
    }

    // Failed init still shows the popup; cancel toasts and closes the splash without the main screen
    @Test
    public void failedInitStillAsksAndCancelClosesSplash() {
        String url = System.getProperty("myu.backend.url");
        // Nothing listens on port 1 of loopback, so init fails. The finally restores the URL even
        // if popup() fails, so later tests still reach the backend.
        System.setProperty("myu.backend.url", "http://127.0.0.1:1/");
        Activity splash;
        try {
            splash = popup();
        } finally {
            System.setProperty("myu.backend.url", url);
        }
        assertEquals(0, cache.getAesKeyTime());
        driver.click("diolog_permission_tips_btn_cancel");
        assertEquals("阅读并同意协议后才能正常使用", driver.latestToast());
        assertTrue(splash.isFinishing());
        assertTrue(driver.stack.isEmpty());
        // Still first-run, so the popup will be asked again on the next launch.
        assertTrue(cache.isFirst());
    }

    // Privacy / agreement links open WebYXActivity with that title and URL; the popup stays
    @Test
    public void consentLinksOpenTheirPages() {
        popup();
        driver.click("diolog_permission_tips_tv_user_yisi");
        page("隐私政策", "https://www.app.example/muyuprivacy.html");
        driver.back();
        driver.click("diolog_permission_tips_tv_user_Agreement");
        page("用户协议", "https://www.app.example/muyuuserAgreement.html");
    }

    // Ads on: both no-ad chains run (CSJ, Ks, GDT; Ks, CSJ 2, GDT) and end in the main screen once
    @Test
    public void adsOnRunBothChainsThenMainOnce() {
        popup();
        ads("1", "1", "0");
        driver.click(AGREE);
        mainOnce();
        assertEquals(1, logs("loadSplashAdGroMore"));
        assertEquals(1, logs("loadSplashAdGroMore2"));
        // Each chain logs one load failure, counted under either message, and one 全屏视频 line.
        assertEquals(2, logs("onSplashLoadFail") + logs("onSplashLoadFail2"));
        assertEquals(2, ShadowLog.getLogsForTag("SplashTwoActivity").stream().filter(l -> l.msg.startsWith("全屏视频")).count());
    }

    // Next-day rule: on the install day no ad is loaded
    @Test
    public void nextDayRuleLoadsNoAdOnInstallDay() {
        popup();
        // The next-day rule is on and the install day is today, so no ad loads.
        ads("1", "0", "1");
        driver.click(AGREE);
        mainOnce();
        assertEquals(0, logs("loadSplashAdGroMore"));
    }

    // Activation upload: not marked when the backend refuses, marked when accepted, then not sent again
    @Test
    public void activationMarkedOnlyWhenAcceptedAndSentOnce() {
        // A key that init never issued, so the backend refuses the upload. Waiting for the
        // Disposable to be disposed waits for that reply.
        MApp.getInstance().setAeskey(NetCrypto.newKey());
        AdCommonBizUtils.uploadActive(subs);
        assertTrue(driver.waitFor(() -> subs.get(0).isDisposed(), 5000));
        assertFalse(cache.isUploadActive());
        initKey();
        AdCommonBizUtils.uploadActive(subs);
        // Still false right after the call, since the mark is set only when the accepted reply
        // arrives.
        assertFalse(cache.isUploadActive());
        assertTrue(driver.waitFor(cache::isUploadActive, 5000));
        subs.clear();
        AdCommonBizUtils.uploadActive(subs);
        // Already marked, so no request is started and nothing is added.
        assertTrue(subs.isEmpty());
    }

    // Next-day upload: none on the install day, once on a later day
    @Test
    public void nextDayReportOnlyOnALaterDayAndOnce() {
        initKey();
        assertEquals(LocalDate.now().toString(), cache.getInstallDate());
        AdCommonBizUtils.uploadActiveNextDay(subs);
        assertTrue(subs.isEmpty());
        // Rewriting install_date to yesterday makes today a later day. commit writes
        // synchronously, so the next call sees the new date.
        MApp.getInstance().getSharedPreferences("myu_cache", Context.MODE_PRIVATE).edit()
                .putString("install_date", LocalDate.now().minusDays(1).toString()).commit();
        AdCommonBizUtils.uploadActiveNextDay(subs);
        assertEquals(1, subs.size());
        assertTrue(driver.waitFor(cache::isUploadActiveNextDay, 5000));
        subs.clear();
        AdCommonBizUtils.uploadActiveNextDay(subs);
        assertTrue(subs.isEmpty());
    }

    private Activity popup() {
        Activity splash = driver.launch(SplashActivity.class);
        assertTrue(driver.waitFor(() -> driver.find(AGREE) != null, 5000));
        return splash;
    }

    private void mainOnce() {
        assertTrue(driver.waitFor(() -> driver.top() instanceof MuYuNActivity, 5000));
        // The extra 300 wait gives a second main screen time to appear, which the stack-size check
        // of one would then catch.
        driver.waitMs(300);
        assertEquals(1, driver.stack.size());
        assertTrue(driver.top() instanceof MuYuNActivity);
        assertTrue(driver.waitFor(cache::isUploadActive, 5000));
    }

    private void page(String title, String url) {
        assertTrue(driver.top() instanceof WebYXActivity);
        // The screen text must contain ": " and the title. The WebView's last loaded URL is read
        // through its Robolectric shadow.
        assertTrue(driver.screen().contains(": " + title));
        WebView web = driver.top().findViewById(R.id.act_web_yx_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    private void initKey() {
        MApp.getInstance().setAeskey(null);
        // Clears the key, runs init and stores the key from its reply. Clearing subs afterwards
        // leaves only later calls counted.
        subs.add(EncryptionRetrofitWrapper.getInstance().init().subscribe(r -> MApp.getInstance().setAeskey(r.aesKey)));
        assertTrue(driver.waitFor(() -> MApp.getInstance().getAeskey() != null, 5000));
        subs.clear();
    }

    private static long logs(String msg) {
        // Matches messages exactly, so a loadSplashAdGroMore count does not include
        // loadSplashAdGroMore2.
        return ShadowLog.getLogsForTag("SplashTwoActivity").stream().filter(l -> l.msg.equals(msg)).count();
    }

    private static void ads(String on, String second, String nextDay) {
        List<InitResp.ConfigureItem> items = new ArrayList<>();
        // Pairs are read two at a time. For example, ads("1", "0", "1") gives ad_switch=1,
        // ad_h_switch=0 and ad_next_day=1, set on MApp.
        String[] kv = {"ad_switch", on, "ad_h_switch", second, "ad_next_day", nextDay};
        for (int i = 0; i < kv.length; i += 2) {
            InitResp.ConfigureItem item = new InitResp.ConfigureItem();
            item.key = kv[i];
            item.value = kv[i + 1];
            items.add(item);
        }
        MApp.getInstance().setConfigureItems(items);
    }
}
