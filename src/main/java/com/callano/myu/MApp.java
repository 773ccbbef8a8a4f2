/*
 * Keeps app-wide state in memory for the life of the process: the configuration items and AES key
 * from the backend's init response, a time difference, the server's merit snapshot and a WeChat
 * API handle. onCreate publishes the instance through a static field, so getInstance returns null
 * until the system has created the application. Feature switches are read by key from the
 * configuration list and count as on only when the value is exactly the string "1". initAllConfig
 * creates the WeChat handle and initialises the ad holder.
 */
package com.callano.myu;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.callano.myu.common.UserDataCacheManager;
import com.callano.myu.config.TTAdManagerHolder;
import com.callano.myu.entity.muyu.UserGongDeInfo;
import com.callano.myu.net.resp.InitResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * The application: config from the backend's init call, the WeChat API and the server's merit
 * snapshot, all in memory.
 */
public class MApp extends Application {

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Assigned in onCreate and never cleared, so every later getInstance call returns this object.
     */
    private static MApp instance;

    private List<InitResp.ConfigureItem> configureItems;
    private String aeskey;
    private long diffTime;
    private UserGongDeInfo userGongDeInfo;
    private IWXAPI wxapi;

    public static MApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Runs after consent: WeChat API, ad SDKs, analytics (the analytics stand-in has no init).
     */
    public void initAllConfig() {
        // Called for its side effect of creating and registering the WeChat handle; the returned
        // handle is not needed here.
        getWxapi();
        TTAdManagerHolder.init(this);
        Log.i("MApp", "analytics init");
    }

    public IWXAPI getWxapi() {
        // The handle is created and registered with WX_APP_ID on the first call only; later calls
        // return that same object.
        if (wxapi == null) {
            wxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
            wxapi.registerApp(WX_APP_ID);
        }
        return wxapi;
    }

    public void setConfigureItems(List<InitResp.ConfigureItem> items) {
        this.configureItems = items;
    }

    /**
     * The scan stops at the first item whose key matches, so a later duplicate key has no effect.
     * A null list (no init response stored yet) or an absent key both read as off. For example,
     * value "1" gives true, while "0" or "true" give false.
     */
    private boolean isConfigOn(String key) {
        if (configureItems == null) {
            return false;
        }
        for (InitResp.ConfigureItem item : configureItems) {
            if (key.equals(item.key)) {
                return "1".equals(item.value);
            }
        }
        return false;
    }

    /**
     * Both conditions must hold: can=true with ad_switch set to "0" still gives false, and
     * can=false gives false whatever the config says.
     */
    public boolean isCanAd(boolean can) {
        return can && isConfigOn("ad_switch");
    }

    public boolean isCanHAd() {
        return isConfigOn("ad_h_switch");
    }

    public boolean isNeedNextDay() {
        return isConfigOn("ad_next_day");
    }

    public void setAeskey(String aeskey) {
        this.aeskey = aeskey;
    }

    /**
     * Launches that skip the init call use the key kept by the cache.
     */
    public String getAeskey() {
        // A null or empty in-memory key counts as unset, and the cache manager's temporary key is
        // returned instead.
        return TextUtils.isEmpty(aeskey) ? UserDataCacheManager.getInstance().getTempAesKey() : aeskey;
    }

    public void setDiffTime(long diffTime) {
        this.diffTime = diffTime;
    }

    /**
     * Stays 0 until setDiffTime is called.
     */
    public long getDiffTime() {
        return diffTime;
    }

    public UserGongDeInfo getUserGongDeInfo() {
        return userGongDeInfo;
    }

    public void setUserGongDeInfo(UserGongDeInfo userGongDeInfo) {
        this.userGongDeInfo = userGongDeInfo;
    }
}
