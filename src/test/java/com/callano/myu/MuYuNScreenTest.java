/*
 * Tests MuYuNActivity on its own: taps and the local cache, the per-day reset of today's count,
 * auto-strike, the scene picker in its setting popup, and picking a background track from
 * ChanMusicListActivity. list lays out the track list at 1080x1920 so its rows exist as children.
 * row and markedRow read titles and the select mark from those rows. selected checks a scene
 * button by the drawable its background was created from.
 */
package com.callano.myu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callano.myu.activity.muyu.ChanMusicListActivity;
import com.callano.myu.activity.muyu.MuYuNActivity;
import com.callano.myu.common.UserDataCacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MuYuNScreenTest {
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

    @Test
    public void tapAddsOneToTodayAndTotalAndPersistsAcrossRelaunch() {
        // With no one signed in, a tap still updates both counts on screen and in the cache.
        driver.launch(MuYuNActivity.class);
        driver.click("act_muyu_llClick");
        assertEquals("1", driver.text("act_muyu_tvTodayGongDe"));
        assertEquals("1", driver.text("act_muyu_tvTotalGongDe"));
        assertEquals(1, cache.getTodayGongDe());
        assertEquals(1, cache.getTotalGongDe());
        driver.back();
        // Back from the only screen empties the stack, so the relaunch has to read the counts from
        // storage.
        assertTrue(driver.stack.isEmpty());
        driver.launch(MuYuNActivity.class);
        assertEquals("1", driver.text("act_muyu_tvTodayGongDe"));
        assertEquals("1", driver.text("act_muyu_tvTotalGongDe"));
    }

    @Test // Day rule: a count stored on an earlier day reads 0 today; the total stays
    public void todaysCountStartsAtZeroOnALaterDay() {
        cache.setTodayGongde(5);
        cache.setTotalGongde(7);
        // The day stored with today's count is set to a past day directly in the myu_cache
        // preferences. commit writes it before the launch reads it.
        driver.app().getSharedPreferences("myu_cache", Context.MODE_PRIVATE).edit()
                .putString("today_gongde_day", "2000-01-01").commit();
        driver.launch(MuYuNActivity.class);
        assertEquals("0", driver.text("act_muyu_tvTodayGongDe"));
        assertEquals("7", driver.text("act_muyu_tvTotalGongDe"));
        // The tap starts today over at 1 and adds to the kept total, so 7 becomes 8.
        driver.click("act_muyu_llClick");
        assertEquals(1, cache.getTodayGongDe());
        assertEquals(8, cache.getTotalGongDe());
    }

    @Test
    public void autoModeStrikesEverySecondAndIgnoresTaps() {
        driver.launch(MuYuNActivity.class);
        driver.click("act_muyu_iv_setting");
        driver.click("dialog_muyu_controller_audio");
        assertTrue(cache.getMuYuAutoSwitch());
        driver.click("dialog_muyu_controller_finish");
        long before = cache.getTodayGongDe();
        // 1.5 s of one-second strikes allows either 1 or 2, depending on when the first strike
        // fires.
        driver.waitMs(1500);
        long strikes = cache.getTodayGongDe() - before;
        assertTrue("strikes in 1.5 s: " + strikes, strikes >= 1 && strikes <= 2);
        assertEquals(String.valueOf(cache.getTodayGongDe()), driver.text("act_muyu_tvTodayGongDe"));
        long now = cache.getTodayGongDe();
        driver.find("act_muyu_llClick").performClick();
        // after is read before settle, so only the tap is measured and not a strike that settle
        // lets run.
        long after = cache.getTodayGongDe();
        driver.settle();
        assertEquals(now, after);
    }

    @Test
    public void sceneButtonsHighlightTheChoiceAndFinishShowsThatScene() {
        driver.launch(MuYuNActivity.class);
        // The default scene shows the act_muyu views and none of the nianzhu ones.
        assertNotNull(driver.find("act_muyu_llClick"));
        assertNull(driver.find("act_nianzhu_llClick"));
        driver.click("act_muyu_iv_setting");
        assertTrue(selected("dialog_muyu_setting_llScenes_muyu"));
        // Choosing a scene moves the highlight to that scene alone. The scene is shown only after
        // finish closes the popup.
        driver.click("dialog_muyu_setting_llScenes_nianzhu");
        assertTrue(selected("dialog_muyu_setting_llScenes_nianzhu"));
        assertTrue(!selected("dialog_muyu_setting_llScenes_muyu") && !selected("dialog_muyu_setting_llScenes_bowl"));
        driver.click("dialog_muyu_controller_finish");
        assertNull(driver.find("dialog_muyu_controller_finish"));
        assertNotNull(driver.find("act_nianzhu_llClick"));
        assertNull(driver.find("act_muyu_llClick"));
        driver.click("act_muyu_iv_setting");
        assertTrue(selected("dialog_muyu_setting_llScenes_nianzhu"));
        driver.click("dialog_muyu_setting_llScenes_bowl");
        driver.click("dialog_muyu_controller_finish");
        // Bowl is stored as scene 3 and, like the default, shows the act_muyu layout.
        assertEquals(3, cache.getScenes());
        assertNotNull(driver.find("act_muyu_llClick"));
        assertNull(driver.find("act_nianzhu_llClick"));
    }

    @Test
    public void pickedTrackReachesTheScreenAndIsMarkedNextTime() {
        driver.launch(MuYuNActivity.class);
        driver.click("act_muyu_iv_music");
        assertTrue(driver.top() instanceof ChanMusicListActivity);
        // With nothing picked, the marked row is 无.
        assertEquals("无", markedRow());
        row("纯音2").performClick();
        // Picking closes the list and returns to MuYuNActivity, leaving one activity in the stack.
        driver.settle();
        assertTrue(driver.top() instanceof MuYuNActivity);
        assertEquals(1, driver.stack.size());
        // After 400 ms the newest player must hold the track's URL and be started.
        driver.waitMs(400);
        ShadowMediaPlayer bg = driver.players.get(driver.players.size() - 1);
        assertEquals(DataSource.toDataSource("https://media.example/bg_image/muyu/audio/静思禅曲.m4a"), bg.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, bg.getState());
        driver.click("act_muyu_iv_music");
        // Reopening the list must mark the picked track.
        assertEquals("纯音2", markedRow());
    }

    private boolean selected(String id) {
        // A scene button counts as chosen when its background was created from
        // bg_muyu_auto_select.
        return shadowOf(driver.find(id).getBackground()).getCreatedFromResId() == R.drawable.bg_muyu_auto_select;
    }

    private ViewGroup list() {
        // The list is measured and laid out at exactly 1080x1920 so the RecyclerView creates row
        // views to search. Rows below that height are not created.
        ViewGroup rv = (ViewGroup) driver.find("act_huxi_music_list_rvList");
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private View row(String title) {
        ViewGroup rv = list();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.item_huxi_music_tv_title)).getText().toString())) {
                return row;
            }
        }
        // Fails when no laid-out row shows the title.
        throw new AssertionError("no row " + title);
    }

    private String markedRow() {
        ViewGroup rv = list();
        String marked = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.findViewById(R.id.item_huxi_music_tv_select).getVisibility() == View.VISIBLE) {
                // At most one row may show the select mark, and null is returned when none does.
                assertNull("two marked rows", marked);
                marked = ((TextView) row.findViewById(R.id.item_huxi_music_tv_title)).getText().toString();
            }
        }
        return marked;
    }
}
