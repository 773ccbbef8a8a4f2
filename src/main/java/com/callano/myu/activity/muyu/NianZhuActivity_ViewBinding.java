/*
 * Binds NianZhuActivity's five view fields to views in its layout and sends clicks from five views
 * to onViewClicked. The constructor finds each view by id under the source view and casts it to
 * the field's type. It also keeps each clickable view here so unbind can remove its listener.
 * unbind clears the fields and listeners once, and calling it again throws IllegalStateException.
 */
package com.callano.myu.activity.muyu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.callano.myu.R;

public class NianZhuActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private NianZhuActivity target;

  /**
   * Held only so unbind can detach the click listener set on each of these five views.
   */
  private View viewTvToLogin;

  private View viewBack;

  private View viewLlClick;

  private View viewMusic;

  private View viewSetting;

  public NianZhuActivity_ViewBinding(NianZhuActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NianZhuActivity_ViewBinding(final NianZhuActivity target, View source) {
    this.target = target;

    View view;
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.act_nianzhu_ivClick, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.tvGongDe = Utils.findRequiredViewAsType(source, R.id.act_nianzhu_tvGongDe, "field 'tvGongDe'", TextView.class);
    // tvTologin is bound both as a field and as a click source, so one lookup serves both and its
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.act_nianzhu_tvToLogin, "field 'tvTologin' and method 'onViewClicked'");
    target.tvTologin = Utils.castView(view, R.id.act_nianzhu_tvToLogin, "field 'tvTologin'", TextView.class);
    viewTvToLogin = view;
    // A click arriving in the same frame as another bound view's click is dropped by the
    // debouncing listener. onViewClicked then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTodayGongDe = Utils.findRequiredViewAsType(source, R.id.act_nianzhu_tvTodayGongDe, "field 'tvTodayGongDe'", TextView.class);
    target.tvTotalGongDe = Utils.findRequiredViewAsType(source, R.id.act_nianzhu_tvTotalGongDe, "field 'tvTotalGongDe'", TextView.class);
    // The back, click-area, music and setting views are bound only for clicks. Their ids match the
    // rest of the id list in the activity's @OnClick annotation.
    view = Utils.findRequiredView(source, R.id.act_nianzhu_iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_nianzhu_llClick, "method 'onViewClicked'");
    viewLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_nianzhu_iv_music, "method 'onViewClicked'");
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_nianzhu_iv_setting, "method 'onViewClicked'");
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
    NianZhuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw rather than touching released views.
    this.target = null;

    target.lottieAnimationView = null;
    target.tvGongDe = null;
    target.tvTologin = null;
    target.tvTodayGongDe = null;
    target.tvTotalGongDe = null;

    // Listeners are removed so the views no longer hold anonymous listeners that reference the
    // activity.
    viewTvToLogin.setOnClickListener(null);
    viewTvToLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLlClick.setOnClickListener(null);
    viewLlClick = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
