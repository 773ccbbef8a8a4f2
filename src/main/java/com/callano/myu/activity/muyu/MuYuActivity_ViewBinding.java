/*
 * Binds MuYuActivity's views and clicks. The constructor looks up each required view by id under
 * the given root, fills the five view fields, and attaches debouncing click listeners to five
 * views that all forward to onViewClicked. The one-argument form uses the window's decor view as
 * the root. unbind clears the fields and listeners, and a second call throws.
 */
package com.callano.myu.activity.muyu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.myu.R;

public class MuYuActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private MuYuActivity target;

  private View tvToLoginView;

  private View ivBackView;

  private View llClickView;

  private View ivMusicView;

  private View ivSettingView;

  /**
   * Uses the decor view so every id in the activity's layout can be found.
   */
  public MuYuActivity_ViewBinding(MuYuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MuYuActivity_ViewBinding(final MuYuActivity target, View source) {
    this.target = target;

    View view;
    target.ivClick = Utils.findRequiredViewAsType(source, R.id.act_muyu_ivClick, "field 'ivClick'", ImageView.class);
    // The login text is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.act_muyu_tvToLogin, "field 'tvTologin' and method 'onViewClicked'");
    target.tvTologin = Utils.castView(view, R.id.act_muyu_tvToLogin, "field 'tvTologin'", TextView.class);
    tvToLoginView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTodayGongDe = Utils.findRequiredViewAsType(source, R.id.act_muyu_tvTodayGongDe, "field 'tvTodayGongDe'", TextView.class);
    target.tvTotalGongDe = Utils.findRequiredViewAsType(source, R.id.act_muyu_tvTotalGongDe, "field 'tvTotalGongDe'", TextView.class);
    target.tvGongDe = Utils.findRequiredViewAsType(source, R.id.act_muyu_tvGongDe, "field 'tvGongDe'", TextView.class);
    // Views used only for clicks are kept in fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.act_muyu_iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_muyu_llClick, "method 'onViewClicked'");
    llClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_muyu_iv_music, "method 'onViewClicked'");
    ivMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_muyu_iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MuYuActivity target = this.target;
    // The target is cleared first, so a repeated unbind hits this check and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClick = null;
    target.tvTologin = null;
    target.tvTodayGongDe = null;
    target.tvTotalGongDe = null;
    target.tvGongDe = null;

    // Removing listeners drops their references to the activity; each view field is then nulled.
    tvToLoginView.setOnClickListener(null);
    tvToLoginView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llClickView.setOnClickListener(null);
    llClickView = null;
    ivMusicView.setOnClickListener(null);
    ivMusicView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
  }
}
