/*
 * Drives MainActivity's two tabs, and the screens they open, through AppDriver, finding views by
 * resource-name strings. A backend is started before each test and the driver is closed after it.
 * Tests that need an account use signedInMineTab, which signs in a fresh code and waits until the
 * 我的 tab shows that user's ID. backendUser reads the server's copy of the user back through the
 * encrypted client. popups counts popup views on the top activity, and driver.outside collects
 * intents aimed outside the app.
 */
package com.callano.myu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.callano.myu.activity.MainActivity;
import com.callano.myu.activity.medal.SheepClockMineMedalActivity;
import com.callano.myu.activity.muyu.BowlActivity;
import com.callano.myu.activity.muyu.ChanDaoActivity;
import com.callano.myu.activity.muyu.JingWenActivity;
import com.callano.myu.activity.muyu.MuYuActivity;
import com.callano.myu.activity.muyu.NianZhuActivity;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.entity.UserInfo;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.net.req.UpdateUserGongDeRequest;
import com.lxj.xpopup.core.BasePopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private final AppDriver driver = new AppDriver();
    /**
     * The app writes its counts and flags to this singleton, and the tests read it directly to
     * check what a tap stored.
     */
    private final UserDataCacheManager cache = UserDataCacheManager.getInstance();

    @Before
    public void setUp() {
        AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        driver.close();
    }

    // The bottom radio buttons move the pager.
    @Test
    public void tabsSwitchPages() {
        driver.launch(MainActivity.class);
        ViewPager pager = (ViewPager) driver.find("act_main_vp");
        // Page 0 is the first tab, and the mine radio button selects page 1.
        assertEquals(0, pager.getCurrentItem());
        driver.click("act_main_tab_rb_mine");
        assertEquals(1, pager.getCurrentItem());
        driver.click("act_main_tab_rb_sheep");
        assertEquals(0, pager.getCurrentItem());
    }

    // Back shows the rating popup until rated, a second press within 2 s is ignored, once rated back goes home.
    @Test
    public void backAsksForRatingThenGoesHome() {
        driver.launch(MainActivity.class);
        // Start of the 2 s window in which a second back press is ignored.
        long first = System.currentTimeMillis();
        driver.back();
        assertEquals(1, popups());
        assertNotNull(driver.find("layout_high_praise_tip_dialog_commit"));
        // A second press inside the window still leaves exactly one popup.
        driver.back();
        assertEquals(1, popups());
        driver.click("layout_high_praise_tip_dialog_commit");
        assertEquals(0, popups());
        assertFalse(cache.isShowhaop());
        // Rating sends an ACTION_VIEW intent out of the app, recorded as the first entry in
        // outside.
        assertEquals(Intent.ACTION_VIEW, driver.outside.get(0).getAction());
        // Waits out the rest of the 2 s window plus 50 ms. For example, if 300 ms have passed, it
        // waits 1750 ms.
        driver.waitMs(2050 - (System.currentTimeMillis() - first));
        driver.back();
        assertEquals(0, popups());
        // Once rated, back shows no popup and sends a HOME intent as the second outside entry,
        // while MainActivity stays on top.
        assertEquals(2, driver.outside.size());
        assertTrue(driver.outside.get(1).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(driver.top() instanceof MainActivity);
    }

    // On a device with no app store, 去好评 closes the popup and the app goes on.
    @Test
    public void ratingWithoutAnAppStoreStaysInTheApp() {
        driver.launch(MainActivity.class);
        driver.back();
        // checkActivities(true) makes starting an intent that no activity handles fail, as on a
        // device without a store. The click must still close the popup and clear the isShowhaop
        // flag.
        shadowOf(driver.app()).checkActivities(true);
        driver.click("layout_high_praise_tip_dialog_commit");
        assertEquals(0, popups());
        assertFalse(cache.isShowhaop());
        assertTrue(driver.top() instanceof MainActivity);
    }

    // Each sutra entry shows its asset text under its title; back closes the screen.
    @Test
    public void sutraEntriesShowTheirText() throws Exception {
        driver.launch(MainActivity.class);
        // Each pair is an entry's view-ID suffix and its title, and the title is also the asset
        // file name without .txt.
        String[][] sutras = {{"foshuo_sishier", "佛说四十二章经"}, {"anituojing", "阿弥陀经"}, {"jinggangjing", "金刚经"},
                {"wuliangjing", "无量寿经"}};
        for (String[] s : sutras) {
            driver.click("frag_index_" + s[0]);
            assertTrue(driver.top() instanceof JingWenActivity);
            // Entries of screen() end in ": " followed by the text, so the title is matched
            // together with that separator.
            assertTrue(driver.screen().contains(": " + s[1]));
            try (InputStream in = driver.app().getAssets().open(s[1] + ".txt")) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertFalse(text.trim().isEmpty());
                // The content view must hold the whole asset exactly, read as UTF-8.
                assertEquals(text, driver.text("act_jingwen_content"));
            }
            driver.back();
            assertTrue(driver.top() instanceof MainActivity);
        }
    }

    // 禅道 opens; each strike screen counts a tap, its popup switch sets only its own flag, which strikes
    // each second and makes taps ignored.
    @Test
    public void strikeScreensCountTapsAndUseTheirOwnAutoFlag() {
        driver.launch(MainActivity.class);
        driver.click("frag_index_ChanDao");
        assertTrue(driver.top() instanceof ChanDaoActivity);
        assertTrue(driver.screen().contains(": 禅道"));
        driver.back();
        // Parallel lists: index i gives one strike screen's layout prefix, its entry-view suffix,
        // its activity class and its auto flag.
        String[] names = {"muyu", "bowl", "nianzhu"};
        String[] entries = {"ivMu", "ivBowl", "ivNianZhu"};
        List<Class<?>> screens = Arrays.asList(MuYuActivity.class, BowlActivity.class, NianZhuActivity.class);
        List<BooleanSupplier> flags = Arrays.asList(cache::getMuYuAutoSwitch, cache::getBowlAutoSwitch,
                cache::getNianZhuAutoSwitch);
        for (int i = 0; i < names.length; i++) {
            String n = "act_" + names[i];
            driver.click("frag_index_" + entries[i]);
            assertTrue(screens.get(i).isInstance(driver.top()));
            long before = cache.getTodayGongDe();
            driver.click(n + "_llClick");
            assertEquals(before + 1, cache.getTodayGongDe());
            // One tap adds one to both today's count and the total, starting from whatever earlier
            // screens left.
            assertEquals(before + 1, cache.getTotalGongDe());
            assertEquals(String.valueOf(before + 1), driver.text(n + "_tvTodayGongDe"));
            driver.click(n + "_iv_setting");
            // The audio control in the setting popup switches on auto-strike for the current
            // screen.
            driver.click("dialog_" + names[i] + "_controller_audio");
            for (int j = 0; j < flags.size(); j++) {
                // Flags of screens visited in earlier passes stay on, the current one is now on,
                // and later ones must still be off. At i = 1, for example, muyu and bowl are true
                // and nianzhu is false.
                assertEquals(names[j], j <= i, flags.get(j).getAsBoolean());
            }
            driver.click("dialog_" + names[i] + "_controller_finish");
            long on = cache.getTodayGongDe();
            // Auto mode must strike at least once within 1.5 s.
            assertTrue(driver.waitFor(() -> cache.getTodayGongDe() > on, 1500));
            long auto = cache.getTodayGongDe();
            // The tap goes straight to performClick and the count is read right after, leaving no
            // time for an automatic strike. An unchanged count therefore shows the tap was
            // ignored.
            driver.find(n + "_llClick").performClick();
            assertEquals(auto, cache.getTodayGongDe());
            driver.back();
            assertTrue(driver.top() instanceof MainActivity);
        }
    }

    // A picked track buffers off the main thread, then plays.
    @Test
    public void nianZhuTrackBuffersOffTheMainThread() {
        // Every source reports a 60 s duration and a 1000 ms preparation delay, so preparing takes
        // simulated time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 1000));
        driver.launch(MainActivity.class);
        driver.click("frag_index_ivNianZhu");
        driver.click("act_nianzhu_iv_music");
        long picked = SystemClock.uptimeMillis();
        // The track is chosen by its shown title.
        driver.click("纯音2");
        driver.waitMs(400);
        // Less than 1 s of uptime has passed after the 400 ms wait, despite the 1000 ms
        // preparation delay, so preparation did not block the main thread.
        assertTrue(SystemClock.uptimeMillis() - picked < 1000);
        // The newest player is the background track, and its source must be that title's URL.
        ShadowMediaPlayer bg = driver.players.get(driver.players.size() - 1);
        assertEquals(DataSource.toDataSource("https://media.example/bg_image/muyu/audio/静思禅曲.m4a"), bg.getDataSource());
        // Playback must start once preparation finishes, within 2 s.
        assertTrue(driver.waitFor(() -> bg.getState() == ShadowMediaPlayer.State.STARTED, 2000));
    }

    // Without WeChat every mini-program entry only shows the install toast; with it, the request reaches WeChat.
    @Test
    public void miniProgramsNeedWeChatThenReachIt() {
        driver.launch(MainActivity.class);
        for (String id : new String[]{"music", "shixiang", "jizhang", "yundong", "songzhufu"}) {
            // Each entry must add exactly one toast, and it must be the install prompt.
            int shown = ShadowToast.shownToastCount();
            driver.click("frag_index_" + id);
            assertEquals(id, shown + 1, ShadowToast.shownToastCount());
            assertEquals("请先安装微信客户端！", driver.latestToast());
        }
        // Nothing was sent out of the app while WeChat was absent.
        assertTrue(driver.outside.isEmpty());
        assertTrue(driver.top() instanceof MainActivity);
        WeChatReply.install(driver.app());
        driver.click("frag_index_music");
        // Exactly one request arrives: the mini-program launch URI with the app ID and the music
        // program ID as its arguments.
        assertEquals(Arrays.asList("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram"
                + " [YOUR_WECHAT_APP_ID, YOUR_MINI_PROGRAM_ID_MUSIC, , 0, ]"), WeChatReply.REQUESTS);
    }

    // 我的 shows the profile; type-13 medals hidden while none, then counted; medal entry opens the medal screen.
    @Test
    public void mineTabShowsProfileAndMedals() {
        UserInfo user = signedInMineTab("code-t3-medal-");
        assertEquals(user.nickname, driver.text("frag_mine_tv_name"));
        // A new user has no type-13 medals, so the count reads 共0枚 and the medal strip is absent.
        assertTrue(driver.waitFor(() -> "共0枚".equals(driver.text("frag_mine_tv_medal_number")), 5000));
        assertNull(driver.find("frag_mine_hsl_medal"));
        UpdateUserGongDeRequest raise = new UpdateUserGongDeRequest();
        // After the backend records 150 for both counts, switching tabs away and back makes the
        // mine tab load again and show 共1枚 with the strip.
        raise.todayGongde = 150;
        raise.totalGongde = 150;
        driver.await(EncryptionRetrofitWrapper.getInstance().updateUserGongDeInfo(raise));
        driver.click("act_main_tab_rb_sheep");
        driver.click("act_main_tab_rb_mine");
        assertTrue(driver.waitFor(() -> "共1枚".equals(driver.text("frag_mine_tv_medal_number")), 5000));
        assertNotNull(driver.find("frag_mine_hsl_medal"));
        driver.click("frag_mine_ll_medal");
        assertTrue(driver.top() instanceof SheepClockMineMedalActivity);
    }

    // A pull to refresh whose profile request fails shows why and ends.
    @Test
    public void failedRefreshEnds() {
        UserInfo user = signedInMineTab("code-t3-refresh-");
        driver.waitMs(1000); // the tab's own profile request, which saves the token it gets back, lands first
        // The cached token is replaced so the refresh's profile request is refused. The refusal
        // must appear as the backend's toast, and the spinner must stop.
        user.token = "expired";
        cache.saveUserInfo(user);
        driver.pull("frag_mine_srl_view");
        assertTrue(driver.waitFor(() -> "请先登录".equals(driver.latestToast()), 5000));
        assertFalse(((SwipeRefreshLayout) driver.find("frag_mine_srl_view")).isRefreshing());
    }

    // Bind city: the picker's province and city are stored by the backend.
    @Test
    public void bindCityStoresTheChoice() {
        UserInfo user = signedInMineTab("code-t3-city-");
        driver.click("frag_mine_ll_bangCity");
        // The picker is driven by tapping the shown province name and then the city name, and it
        // must close after the city.
        driver.click("江苏省");
        driver.click("苏州市");
        assertEquals(0, popups());
        // The backend is polled until the city arrives, because the save happens asynchronously.
        assertTrue(driver.waitFor(() -> "苏州市".equals(backendUser().city), 5000));
        assertEquals("江苏省", backendUser().province);
    }

    /** Signs in a new user, opens the 我的 tab and waits for that user's profile on it. */
    private UserInfo signedInMineTab(String codePrefix) {
        // The nanoTime suffix makes each code new, so every test signs in its own user.
        UserInfo user = driver.signIn(codePrefix + System.nanoTime());
        driver.launch(MainActivity.class);
        driver.click("act_main_tab_rb_mine");
        assertTrue(driver.waitFor(() -> ("ID: " + user.id).equals(driver.text("frag_mine_tv_account")), 5000));
        return user;
    }

    private UserInfo backendUser() {
        return (UserInfo) driver.await(EncryptionRetrofitWrapper.getInstance().getUserInfo());
    }

    private int popups() {
        // Only direct children of the top activity's content view that are BasePopupView are
        // counted.
        ViewGroup content = driver.top().findViewById(android.R.id.content);
        int n = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            n += content.getChildAt(i) instanceof BasePopupView ? 1 : 0;
        }
        return n;
    }
}
