/*
 * One shared instance reads and writes app state in a single private SharedPreferences file: the
 * signed-in user as Gson JSON, merit counters, scene and auto switches, the temporary AES key with
 * its time and lifetime, first-launch, consent and upload flags, and the install date. Each getter
 * reads the file again and each setter writes with apply, which changes the in-memory values at
 * once and saves to disk in the background. Sign-in state is derived from the stored user's token,
 * and today's merit count is tied to the date it was written.
 */
package com.callano.myu.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.callano.myu.MApp;
import com.callano.myu.entity.UserInfo;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Local state in SharedPreferences. The prefs are fetched per call from the current application.
 */
public class UserDataCacheManager {

    private static final String PREFS = "myu_cache";
    private static final String KEY_USER = "user_info";
    private static final String KEY_TODAY = "today_gongde";
    private static final String KEY_TODAY_DAY = "today_gongde_day";
    private static final String KEY_TOTAL = "total_gongde";
    private static final String KEY_INSTALL_DATE = "install_date";

    private static final UserDataCacheManager INSTANCE = new UserDataCacheManager();

    public static UserDataCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call through MApp, so the application object must exist before any method
     * here runs; Android hands back the same instance for the same file name.
     */
    private SharedPreferences sp() {
        return MApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        // Date in the device's default time zone as zero-padded year-month-day, so the day used by
        // today's merit count changes at local midnight.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public boolean isLogin() {
        UserInfo userInfo = getUserInfo();
        // A stored user whose token is null or empty counts as signed out.
        return userInfo != null && !TextUtils.isEmpty(userInfo.token);
    }

    public UserInfo getUserInfo() {
        String json = sp().getString(KEY_USER, null);
        // Null when no user is stored; each call parses the JSON anew, so callers get a fresh
        // object they can change without touching the store.
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    /**
     * A user without a token (e.g. from getUserInfo) keeps the saved token.
     */
    public void saveUserInfo(UserInfo userInfo) {
        UserInfo saved = getUserInfo();
        // Only an empty token is filled in; a new non-empty token replaces the stored one.
        // userInfo itself must not be null, since its token is read first.
        if (TextUtils.isEmpty(userInfo.token) && saved != null) {
            // This writes into the caller's object, so the caller sees the kept token as well.
            userInfo.token = saved.token;
        }
        sp().edit().putString(KEY_USER, new Gson().toJson(userInfo)).apply();
    }

    public void logout() {
        // Only the user is removed; merit counts, switches and the AES key stay stored, while
        // MApp's in-memory merit info is cleared.
        sp().edit().remove(KEY_USER).apply();
        MApp.getInstance().setUserGongDeInfo(null);
    }

    /**
     * Today's count belongs to the day it was set; on a later day it reads 0.
     */
    public long getTodayGongDe() {
        // A count written on an earlier day still sits in the file until the next setTodayGongde,
        // but reads 0 here; with no stamp at all the empty default never equals a date, so it also
        // reads 0.
        if (!today().equals(sp().getString(KEY_TODAY_DAY, ""))) {
            return 0;
        }
        return sp().getLong(KEY_TODAY, 0);
    }

    public void setTodayGongde(long count) {
        // Count and day go in one edit so they are saved together and the stamp always matches the
        // count.
        sp().edit().putLong(KEY_TODAY, count).putString(KEY_TODAY_DAY, today()).apply();
    }

    public long getTotalGongDe() {
        return sp().getLong(KEY_TOTAL, 0);
    }

    public void setTotalGongde(long count) {
        sp().edit().putLong(KEY_TOTAL, count).apply();
    }

    public int getScenes() {
        // 1 when no scene has been stored yet.
        return sp().getInt("scenes", 1);
    }

    public void setScenes(int scenes) {
        sp().edit().putInt("scenes", scenes).apply();
    }

    public boolean getMuYuAutoSwitch() {
        return sp().getBoolean("muyu_auto", false);
    }

    public void setMuYuAutoSwitch(boolean on) {
        sp().edit().putBoolean("muyu_auto", on).apply();
    }

    public boolean getNianZhuAutoSwitch() {
        return sp().getBoolean("nianzhu_auto", false);
    }

    public void setNianZhuAutoSwitch(boolean on) {
        sp().edit().putBoolean("nianzhu_auto", on).apply();
    }

    public boolean getBowlAutoSwitch() {
        return sp().getBoolean("bowl_auto", false);
    }

    public void setBowlAutoSwitch(boolean on) {
        sp().edit().putBoolean("bowl_auto", on).apply();
    }

    public long getAesKeyTime() {
        return sp().getLong("aes_key_time", 0);
    }

    public void setAesKeyTime(long time) {
        sp().edit().putLong("aes_key_time", time).apply();
    }

    /**
     * Lifetime of the key in seconds.
     */
    public long getAesKeyTimeExpiresInTime() {
        return sp().getLong("aes_key_expires_in", 0);
    }

    public void setAesKeyTimeExpiresInTime(long expiresIn) {
        sp().edit().putLong("aes_key_expires_in", expiresIn).apply();
    }

    public String getTempAesKey() {
        return sp().getString("aes_key", null);
    }

    public void setTempAesKey(String key) {
        sp().edit().putString("aes_key", key).apply();
    }

    public boolean isFirst() {
        // True until setFirst is called; nothing here sets it back to true.
        return sp().getBoolean("first", true);
    }

    public void setFirst() {
        sp().edit().putBoolean("first", false).apply();
    }

    public void setKeyYinSi(boolean agreed) {
        sp().edit().putBoolean("yinsi", agreed).apply();
    }

    public String getOaid() {
        // An empty string, not null, when never set.
        return sp().getString("oaid", "");
    }

    public void setOaid(String oaid) {
        sp().edit().putString("oaid", oaid).apply();
    }

    /**
     * "yyyy-MM-dd" of the first call, stored then.
     */
    public String getInstallDate() {
        String date = sp().getString(KEY_INSTALL_DATE, "");
        // An empty stored value is treated like a missing one and overwritten with today's date.
        if (TextUtils.isEmpty(date)) {
            date = today();
            sp().edit().putString(KEY_INSTALL_DATE, date).apply();
        }
        return date;
    }

    public boolean isShowhaop() {
        return sp().getBoolean("show_haop", true);
    }

    public void setShowhaop(boolean show) {
        sp().edit().putBoolean("show_haop", show).apply();
    }

    public void setReward(boolean reward) {
        sp().edit().putBoolean("reward", reward).apply();
    }

    public boolean isUploadActive() {
        return sp().getBoolean("upload_active", false);
    }

    public void setUploadActive() {
        // Only ever set to true, so once stored isUploadActive stays true.
        sp().edit().putBoolean("upload_active", true).apply();
    }

    public boolean isUploadActiveNextDay() {
        return sp().getBoolean("upload_active_next_day", false);
    }

    public void setUploadActiveNextDay() {
        // Like setUploadActive, a one-way flag with its own key.
        sp().edit().putBoolean("upload_active_next_day", true).apply();
    }
}
