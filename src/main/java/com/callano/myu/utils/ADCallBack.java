package com.callano.myu.utils;

/**
 * Told when the user clicks or closes an interstitial ad.
 */
public interface ADCallBack {
    void onClick();

    void onClose();
}
