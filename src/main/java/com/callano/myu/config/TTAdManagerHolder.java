/*
 * Starts the ad SDK with a fixed app id and records the result: a success flag, or the failure
 * code and message. One pending TTAdSdk.Callback can wait for that result through setInitCallback;
 * it is told when start ends, or at once if start has already ended, and is then let go. init must
 * be called for the result to arrive at all.
 */
package com.callano.myu.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the CSJ ad SDK and remembers how its start ended, for callers that come before or after.
 */
public class TTAdManagerHolder {
    private static final String APP_ID = "YOUR_CSJ_APP_ID";

    /**
     * Set only after the outcome fields are written, so tell always reads a finished result.
     */
    private static boolean sInitEnd;
    private static boolean sInitSuccess;
    private static int sFailCode;
    private static String sFailMsg;
    private static TTAdSdk.Callback sInitCallback;

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(APP_ID).build());
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                sInitSuccess = true;
                onInitEnd();
            }

            @Override
            public void fail(int code, String msg) {
                sFailCode = code;
                sFailMsg = msg;
                onInitEnd();
            }
        });
    }

    public static boolean isIsInitSuccess() {
        return sInitSuccess;
    }

    /** The callback is told when init ends, at once if it already has. */
    public static void setInitCallback(TTAdSdk.Callback callback) {
        if (sInitEnd) {
            tell(callback);
        } else {
            // Only one callback waits: a second call before start ends replaces the first, which
            // is then not told.
            sInitCallback = callback;
        }
    }

    private static void onInitEnd() {
        sInitEnd = true;
        if (sInitCallback != null) {
            TTAdSdk.Callback callback = sInitCallback;
            // Cleared before telling so the callback fires once and is not held afterwards.
            sInitCallback = null;
            tell(callback);
        }
    }

    private static void tell(TTAdSdk.Callback callback) {
        // tell runs only after start has ended, so a false flag here means the SDK reported fail,
        // with its code and message.
        if (sInitSuccess) {
            callback.success();
        } else {
            callback.fail(sFailCode, sFailMsg);
        }
    }
}
