package com.callano.myu.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.callano.myu.MApp;

import java.util.List;

/**
 * Interstitial and inline CSJ ads. Nothing is requested unless MApp.isCanAd(canAd) allows it; with no ad
 * the slot stays as it is.
 */
public class ADCallBackUtils {
    private static final String TAG = "ADCallBackUtils";
    private static final String INFO_CODE_ID = "YOUR_CSJ_INFO_AD_ID";

    /**
     * ksPosId names the Kuaishou slot of the caller (0 = none); only the CSJ request is made.
     */
    public static void loadCSJInteractionCSJAd(final Context context, String codeId, long ksPosId,
                                               final ADCallBack callBack, boolean canAd) {
        if (!MApp.getInstance().isCanAd(canAd)) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "interstitial: " + code + " " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdVideoBarClick() {
                        callBack.onClick();
                    }

                    @Override
                    public void onAdClose() {
                        callBack.onClose();
                    }
                });
                ad.showFullScreenVideoAd((Activity) context);
            }
        });
    }

    /**
     * Fills container with an inline ad. With hideWhenEmpty the container is hidden when there is no ad;
     * the callers pass false, since they set the container's visibility themselves.
     */
    public static void showInfoCSJAD(Context context, final FrameLayout container, final boolean hideWhenEmpty,
                                     boolean canAd) {
        if (!MApp.getInstance().isCanAd(canAd)) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(INFO_CODE_ID).build();
        TTAdSdk.getAdManager().createAdNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "inline: " + code + " " + message);
                if (hideWhenEmpty) {
                    container.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        });
    }
}
