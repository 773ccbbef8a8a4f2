/*
 * Robolectric tests that drive the sign-in and signed-in screens through AppDriver: WeChat
 * sign-in, the profile screen and sign-out, the settings popup, the reward screen, feedback and
 * the merit ranking. setUp starts the backend and stores init's key before any step, and tearDown
 * closes the driver. Most tests sign in first with a code from code(). They then launch a screen,
 * click views by resource name, and check the screens, toasts and login state that follow.
 */
package com.callano.myu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callano.myu.activity.MainActivity;
import com.callano.myu.activity.muyu.MuYuNActivity;
import com.callano.myu.activity.muyu.RankingActivity;
import com.callano.myu.activity.user.AboutActivity;
import com.callano.myu.activity.user.FeedbackActivity;
import com.callano.myu.activity.user.RewardActivity;
import com.callano.myu.activity.user.UserSetActivity;
import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.entity.UserInfo;
import com.callano.myu.net.EncryptionRetrofitWrapper;
import com.callano.myu.net.req.UpdateUserGongDeRequest;
import com.callano.myu.net.resp.InitResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class SignInScreensTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        AppDriver.startBackend();
        // Init's response carries the AES key, and the later encrypted requests need a key that
        // init issued; the backend's route refuses any other key with code 1001.
        MApp.getInstance().setAeskey(((InitResp) driver.await(EncryptionRetrofitWrapper.getInstance().init())).aesKey);
    }

    @After
    public void tearDown() {
        driver.close();
    }

    @Test // 去登录 sends WeChat the sign-in request; its reply signs a new user in and the 我的 tab hears of it
    public void toLoginThenWeChatReplySignsInAndUpdatesMineTab() {
        // Makes WeChat look installed to its SDK; without this the same click gives the install
        // toast and sends nothing, as the next test checks.
        WeChatReply.install(driver.app());
        driver.launch(MainActivity.class);
        driver.click("act_main_tab_rb_mine");
        // Kept so that after MuYuNActivity covers it, its 我的 tab can still be read and shown to
        // have changed in the background.
        Activity main = driver.top();
        driver.launch(MuYuNActivity.class);
        driver.click("act_muyu_tvToLogin");
        assertEquals(1, driver.outside.size());
        assertEquals("com.tencent.mm/.plugin.base.stub.WXEntryActivity", driver.outside.get(0).getComponent().flattenToShortString());
        assertEquals("snsapi_userinfo", driver.outside.get(0).getStringExtra("_wxapi_sendauth_req_scope"));
        assertNull(driver.latestToast());
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        // A fresh code makes the backend create a new user, whose nickname and id must then show
        // on the tab captured above.
        UserInfo user = driver.signIn(code());
        assertTrue(driver.top() instanceof MuYuNActivity);
        assertEquals(user.nickname, textIn(main.getWindow().getDecorView(), "frag_mine_tv_name"));
        assertEquals("ID: " + user.id, textIn(main.getWindow().getDecorView(), "frag_mine_tv_account"));
    }

    @Test // Without WeChat, 去登录 asks for it to be installed and sends nothing
    public void toLoginWithoutWeChatAsksToInstallIt() {
        driver.launch(MuYuNActivity.class);
        driver.click("act_muyu_tvToLogin");
        assertEquals("请先安装微信客户端！", driver.latestToast());
        assertTrue(driver.outside.isEmpty());
    }

    @Test // A cancelled WeChat reply leaves the user signed out
    public void cancelledReplyLeavesUserSignedOut() {
        // A null code gives a reply with ERR_USER_CANCEL; the entry activity must toast, finish
        // and leave nothing open.
        driver.launch(WeChatReply.auth(driver.app(), null));
        assertEquals("已取消登录", driver.latestToast());
        assertTrue(driver.stack.isEmpty());
        assertFalse(UserDataCacheManager.getInstance().isLogin());
    }

    @Test // Avatar -> profile; sign out clears the user
    public void avatarShowsProfileAndSignOutClearsUser() {
        String code = code();
        UserInfo user = driver.signIn(code);
        driver.launch(MuYuNActivity.class);
        driver.click("frag_index_iv_headImg");
        assertTrue(driver.top() instanceof UserSetActivity);
        assertEquals(user.nickname, driver.text("act_user_set_tv_name"));
        assertEquals("ID: " + user.id, driver.text("act_user_set_tv_id"));
        driver.click("act_user_set_btn_logout");
        assertTrue(driver.top() instanceof MuYuNActivity);
        assertFalse(UserDataCacheManager.getInstance().isLogin());
        // The same code signs in to the same id again, so sign-out cleared only the local session,
        // not the account.
        assertEquals(user.id, driver.signIn(code).id);
    }

    @Test // Settings popup -> 会员中心 shows the backend's reward total; -> 关于
    public void settingsPopupOpensRewardAndAbout() {
        driver.signIn(code());
        driver.launch(MuYuNActivity.class);
        driver.click("act_muyu_iv_setting");
        driver.click("dialog_muyu_setting_tvMemberCenter");
        assertTrue(driver.top() instanceof RewardActivity);
        // The total arrives asynchronously, so the text is polled rather than read once.
        assertTrue(driver.waitFor(() -> "6.60 元".equals(driver.text("act_reward_tv_money")), 5000));
        driver.back();
        driver.click("dialog_muyu_setting_tvAbout");
        assertTrue(driver.top() instanceof AboutActivity);
    }

    @Test // Signed out, the reward screen shows the backend's refusal as a toast
    public void rewardSignedOutShowsBackendRefusal() {
        driver.launch(MainActivity.class);
        driver.click("act_main_tab_rb_mine");
        driver.click("frag_n_mine_ll_reward");
        assertTrue(driver.top() instanceof RewardActivity);
        // With nobody signed in, the backend finds no user for the token and refuses reward/total
        // with 401 and 请先登录.
        assertTrue(driver.waitFor(() -> "请先登录".equals(driver.latestToast()), 5000));
    }

    @Test // Feedback refuses empty text, sends text, confirms and closes
    public void feedbackNeedsTextThenSendsAndCloses() {
        driver.signIn(code());
        driver.launch(MainActivity.class);
        driver.click("act_main_tab_rb_mine");
        View row = driver.top().findViewById(driver.id("frag_mine_ll_feelback"));
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        driver.click("frag_mine_ll_feelback");
        driver.click("act_feedback_btn_submit");
        // This is read at once with no wait, so the empty-text check is made in the app before any
        // request is sent.
        assertEquals("请输入反馈内容", driver.latestToast());
        assertTrue(driver.top() instanceof FeedbackActivity);
        ((TextView) driver.find("act_feedback_et_content")).setText("愿众生安乐");
        driver.click("act_feedback_btn_submit");
        assertTrue(driver.waitFor(() -> driver.top() instanceof MainActivity, 5000));
        assertEquals("提交成功", driver.latestToast());
    }

    @Test // Ranking button -> rows ordered by today's merit, highest first
    public void rankingOrdersUsersByTodaysMerit() {
        UserInfo user = driver.signIn(code());
        UpdateUserGongDeRequest merit = new UpdateUserGongDeRequest();
        merit.todayGongde = 600;
        merit.totalGongde = 600;
        // Sets this user's today and total merit to 600 through the API before the ranking loads,
        // which places the user between the two rows checked at the end.
        driver.await(EncryptionRetrofitWrapper.getInstance().updateUserGongDeInfo(merit));
        driver.launch(MuYuNActivity.class);
        driver.click("act_muyu_ivRanking");
        assertTrue(driver.top() instanceof RankingActivity);
        RecyclerView rv = (RecyclerView) driver.find("act_ranking_rv");
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = rv.getAdapter();
        assertTrue(driver.waitFor(() -> rows.getItemCount() >= 4, 5000));
        List<String> names = new ArrayList<>();
        // Starting from Long.MAX_VALUE lets the first row pass. Each later row must not exceed the
        // one before, so equal merits may appear in either order.
        long previous = Long.MAX_VALUE;
        for (int i = 0; i < rows.getItemCount(); i++) {
            // Each position is bound into a new holder of view type 0, so every row is read, not
            // only the rows that the RecyclerView has laid out.
            RecyclerView.ViewHolder row = rows.createViewHolder(rv, 0);
            rows.bindViewHolder(row, i);
            names.add(textIn(row.itemView, "item_ranking_tv_name"));
            // The merit text is split on whitespace and its second token is parsed, so text such
            // as "label 600" gives 600.
            long today = Long.parseLong(textIn(row.itemView, "item_ranking_tv_gongde").split("\\s+")[1]);
            assertTrue(today <= previous);
            previous = today;
        }
        assertTrue(names.indexOf("静心居士") < names.indexOf(user.nickname));
        assertTrue(names.indexOf(user.nickname) < names.indexOf("清风善信"));
    }


    private String textIn(View root, String id) {
        return ((TextView) root.findViewById(driver.id(id))).getText().toString();
    }

    /**
     * Each call gives a new code from the clock, so each sign-in with it makes a new user; reusing
     * one code returns the same user.
     */
    private static String code() {
        return "t4-" + System.nanoTime();
    }

}
