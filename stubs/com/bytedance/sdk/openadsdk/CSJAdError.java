// Stand-in for the Pangle (CSJ) ad SDK's com.bytedance.sdk.openadsdk.CSJAdError (the caller reads no field).
package com.bytedance.sdk.openadsdk;

public class CSJAdError {

    public CSJAdError(int code, String msg) {
    }
}
