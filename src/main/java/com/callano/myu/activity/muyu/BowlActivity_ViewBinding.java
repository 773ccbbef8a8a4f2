/*
 * Connects BowlActivity to its layout. The constructor looks up five views by id and stores them
 * in the activity's fields, then attaches debouncing click listeners to five views. Every listener
 * forwards to onViewClicked, which switches on the clicked view's id. The clicked views are kept
 * so unbind can detach every listener and null every field. unbind may run only once, because a
 * second call finds target cleared and throws IllegalStateException.
 */
package com.callano.myu.activity.muyu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.myu.R;

public class BowlActivity_ViewBinding implements Unbinder {
    private BowlActivity target;

    /**
     * Kept only so unbind can remove the listeners set below.
     */
    private View viewToLogin;
    private View viewBack;
    private View viewClick;
    private View viewMusic;
    private View viewSetting;

    public BowlActivity_ViewBinding(BowlActivity target) {
        // When no root is given, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BowlActivity_ViewBinding(final BowlActivity target, View source) {
        this.target = target;

        // Required lookups fail during binding if the id is absent or the view has another type,
        // rather than leaving a null field.
        target.ivClick = Utils.findRequiredViewAsType(source, R.id.act_bowl_ivClick, "field 'ivClick'", ImageView.class);
        target.tvGongDe = Utils.findRequiredViewAsType(source, R.id.act_bowl_tvGongDe, "field 'tvGongDe'", TextView.class);
        // The login hint is both a field and a click target, so a single lookup serves both and
        // its description names both uses.
        View view = Utils.findRequiredView(source, R.id.act_bowl_tvToLogin, "field 'tvTologin' and method 'onViewClicked'");
        target.tvTologin = Utils.castView(view, R.id.act_bowl_tvToLogin, "field 'tvTologin'", TextView.class);
        viewToLogin = view;
        // Debouncing listeners drop repeat clicks that arrive in quick succession before
        // forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTodayGongDe = Utils.findRequiredViewAsType(source, R.id.act_bowl_tvTodayGongDe, "field 'tvTodayGongDe'", TextView.class);
        target.tvTotalGongDe = Utils.findRequiredViewAsType(source, R.id.act_bowl_tvTotalGongDe, "field 'tvTotalGongDe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_bowl_iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Knock clicks come from the llClick container, not from ivClick, which only holds the
        // image.
        view = Utils.findRequiredView(source, R.id.act_bowl_llClick, "method 'onViewClicked'");
        viewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_bowl_iv_music, "method 'onViewClicked'");
        viewMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_bowl_iv_setting, "method 'onViewClicked'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BowlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared first so that a repeated unbind hits the check above.
        this.target = null;

        target.ivClick = null;
        target.tvGongDe = null;
        target.tvTologin = null;
        target.tvTodayGongDe = null;
        target.tvTotalGongDe = null;

        viewToLogin.setOnClickListener(null);
        viewToLogin = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewClick.setOnClickListener(null);
        viewClick = null;
        viewMusic.setOnClickListener(null);
        viewMusic = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
    }
}
