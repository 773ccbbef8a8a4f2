/*
 * Requests a splash ad for a given code id from the ad SDK, tied to the activity passed in, with a
 * timeout of TIMEOUT_MS. Every load and render result is forwarded unchanged to the caller's load
 * listener; the only step added is wiring the caller's show listener to the ad when rendering
 * succeeds.
 */
package com.callano.myu.config.manager;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Loads one CSJ splash ad; the rendered ad gets the show listener before the load listener hears of it.
 */
public class AdSplashManager {
    /**
     * Milliseconds handed to loadSplashAd: 3500 is 3.5 seconds.
     */
    private static final int TIMEOUT_MS = 3500;

    private final Activity mActivity;
    private final TTAdNative.CSJSplashAdListener mLoadListener;
    private final CSJSplashAd.SplashAdListener mShowListener;

    public AdSplashManager(Activity activity, TTAdNative.CSJSplashAdListener loadListener,
                           CSJSplashAd.SplashAdListener showListener) {
        mActivity = activity;
        mLoadListener = loadListener;
        mShowListener = showListener;
    }

    public void loadSplashAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        // A new TTAdNative is made on each call and nothing is cached, so two calls start two
        // separate requests.
        TTAdSdk.getAdManager().createAdNative(mActivity).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                mLoadListener.onSplashLoadSuccess(ad);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                mLoadListener.onSplashLoadFail(error);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // Attached before forwarding, so a caller that shows the ad right away in
                // onSplashRenderSuccess already has its show events wired.
                ad.setSplashAdListener(mShowListener);
                mLoadListener.onSplashRenderSuccess(ad);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                mLoadListener.onSplashRenderFail(ad, error);
            }
        }, TIMEOUT_MS);
    }
}
