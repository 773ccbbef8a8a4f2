/*
 * Connects MuYuNActivity's view fields to views in its layout and sends clicks from seven views to
 * the activity's single onViewClicked handler. The constructor looks up each view by resource id
 * under the source view, casts it to the field's declared type, and keeps each clickable view in a
 * field here so unbind can later detach its listener. A lookup or cast that fails raises an error
 * carrying the quoted description. unbind may run once: it clears the target's fields and every
 * listener set here, and a second call throws IllegalStateException.
 */
package com.callano.myu.activity.muyu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.callano.myu.R;

public class MuYuNActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MuYuNActivity target;

  /**
   * These seven view fields exist only so unbind can remove the seven click listeners the
   * constructor installs.
   */
  private View viewFlClick;

  private View viewLlClick;

  private View viewTvToLogin;

  private View viewIvHeadImg;

  private View viewMusic;

  private View viewSetting;

  private View viewRanking;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found once that content has been set.
   */
  public MuYuNActivity_ViewBinding(MuYuNActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MuYuNActivity_ViewBinding(final MuYuNActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.act_muyu_llClick, "field 'flClick' and method 'onViewClicked'");
    target.flClick = Utils.castView(view, R.id.act_muyu_llClick, "field 'flClick'", FrameLayout.class);
    viewFlClick = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled in the same frame. All bound views share onViewClicked, which tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view bound only as a field gets no listener and needs no entry in the list of stored click
    // views.
    target.ivClick = Utils.findRequiredViewAsType(source, R.id.act_muyu_ivClick, "field 'ivClick'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.act_nianzhu_llClick, "field 'llClick' and method 'onViewClicked'");
    target.llClick = Utils.castView(view, R.id.act_nianzhu_llClick, "field 'llClick'", LinearLayout.class);
    viewLlClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.act_nianzhu_ivClick, "field 'lottieAnimationView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.act_muyu_tvToLogin, "field 'tvTologin' and method 'onViewClicked'");
    target.tvTologin = Utils.castView(view, R.id.act_muyu_tvToLogin, "field 'tvTologin'", TextView.class);
    viewTvToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTodayGongDe = Utils.findRequiredViewAsType(source, R.id.act_muyu_tvTodayGongDe, "field 'tvTodayGongDe'", TextView.class);
    target.tvTotalGongDe = Utils.findRequiredViewAsType(source, R.id.act_muyu_tvTotalGongDe, "field 'tvTotalGongDe'", TextView.class);
    target.tvGongDe = Utils.findRequiredViewAsType(source, R.id.act_muyu_tvGongDe, "field 'tvGongDe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_index_iv_headImg, "field 'ivHeadImg' and method 'onViewClicked'");
    target.ivHeadImg = Utils.castView(view, R.id.frag_index_iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
    viewIvHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flAd = Utils.findRequiredViewAsType(source, R.id.frag_mine_fl_ad, "field 'flAd'", FrameLayout.class);
    // The music, setting and ranking views are bound only for clicks, so no activity field
    // receives them and only this object holds them.
    view = Utils.findRequiredView(source, R.id.act_muyu_iv_music, "method 'onViewClicked'");
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_muyu_iv_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_muyu_ivRanking, "method 'onViewClicked'");
    viewRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MuYuNActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind throws rather than touching released views.
    this.target = null;

    target.flClick = null;
    target.ivClick = null;
    target.llClick = null;
    target.lottieAnimationView = null;
    target.tvTologin = null;
    target.tvTodayGongDe = null;
    target.tvTotalGongDe = null;
    target.tvGongDe = null;
    target.ivHeadImg = null;
    target.flAd = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // activity.
    viewFlClick.setOnClickListener(null);
    viewFlClick = null;
    viewLlClick.setOnClickListener(null);
    viewLlClick = null;
    viewTvToLogin.setOnClickListener(null);
    viewTvToLogin = null;
    viewIvHeadImg.setOnClickListener(null);
    viewIvHeadImg = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewRanking.setOnClickListener(null);
    viewRanking = null;
  }
}
