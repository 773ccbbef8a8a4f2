/*
 * Takes a view out of its parent ViewGroup so it can be added elsewhere; a null view, or one whose
 * parent is not a ViewGroup, is left alone.
 */
package com.callano.myu.config;

import android.view.View;
import android.view.ViewGroup;

public class UIUtils {

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
