/*
 * Implements Unbinder for ChanDaoActivity, which has no bound views. Each constructor chains to
 * the Context one, which does nothing, and unbind does nothing.
 */
package com.callano.myu.activity.muyu;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

public class ChanDaoActivity_ViewBinding implements Unbinder {
    public ChanDaoActivity_ViewBinding(ChanDaoActivity target) {
        this(target, target);
    }

    @Deprecated
    public ChanDaoActivity_ViewBinding(ChanDaoActivity target, View source) {
        this(target, source.getContext());
    }

    public ChanDaoActivity_ViewBinding(ChanDaoActivity target, Context context) {
    }

    @Override
    public void unbind() {
    }
}
