/*
 * Connects MineFragment's view fields and clicks to the views of its layout. The constructor looks
 * up each id in source, throwing if it is absent, casts it to the field's type and assigns it;
 * nine views also get a debounced click listener that calls target.onViewClicked with the clicked
 * view. Those click views are kept in this object so that unbind, which may run only once, can
 * detach their listeners after clearing the fragment's fields.
 */
package com.callano.myu.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.CircleImageView;

import com.callano.myu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MineFragment's fields and its nine click targets, all routed to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * Click views are kept here apart from the fragment's fields because six of them (name,
   * feelback, bangCity, abount, setting, pay method) have no field on the fragment yet still need
   * their listener removed in unbind.
   */
  private View viewHeadImg;

  private View viewReward;

  private View viewMedal;

  private View viewName;

  private View viewFeelback;

  private View viewBangCity;

  private View viewAbount;

  private View viewSetting;

  private View viewPayMethod;

  /**
   * source is the root view searched for every id; target must declare each assigned field and
   * onViewClicked(View).
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.frag_mine_iv_headImg, "field 'ivHeadImg' and method 'onViewClicked'");
    // castView checks the view is a CircleImageView and throws with the description if it is not.
    target.ivHeadImg = Utils.castView(view, R.id.frag_mine_iv_headImg, "field 'ivHeadImg'", CircleImageView.class);
    viewHeadImg = view;
    // DebouncingOnClickListener ignores a click that comes right after another one on any bound
    // view, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which finds and casts in one step and sets no
    // listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_account, "field 'tvAccount'", TextView.class);
    // This id has the frag_n_mine prefix, unlike most here; it must still be present in the
    // layout, as every lookup here is required.
    target.llZfbRed = Utils.findRequiredViewAsType(source, R.id.frag_n_mine_ll_zfbred, "field 'llZfbRed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frag_n_mine_ll_reward, "field 'llReward' and method 'onViewClicked'");
    target.llReward = Utils.castView(view, R.id.frag_n_mine_ll_reward, "field 'llReward'", LinearLayout.class);
    viewReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSrlView = Utils.findRequiredViewAsType(source, R.id.frag_mine_srl_view, "field 'mSrlView'", SmartRefreshLayout.class);
    target.flAd = Utils.findRequiredViewAsType(source, R.id.frag_mine_fl_ad, "field 'flAd'", FrameLayout.class);
    target.hslMedal = Utils.findRequiredViewAsType(source, R.id.frag_mine_hsl_medal, "field 'hslMedal'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_medal, "field 'llMedal' and method 'onViewClicked'");
    target.llMedal = Utils.castView(view, R.id.frag_mine_ll_medal, "field 'llMedal'", LinearLayout.class);
    viewMedal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMedalNumber = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_medal_number, "field 'tvMedalNumber'", TextView.class);
    target.rvMedal = Utils.findRequiredViewAsType(source, R.id.frag_mine_rv_medal, "field 'rvMedal'", RecyclerView.class);
    // Bound for clicks only: the description mentions just the method and no fragment field is
    // set.
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_name, "method 'onViewClicked'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_feelback, "method 'onViewClicked'");
    viewFeelback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_bangCity, "method 'onViewClicked'");
    viewBangCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_abount, "method 'onViewClicked'");
    viewAbount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frag_mine_ll_pay_method, "method 'onViewClicked'");
    viewPayMethod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled; a second
    // unbind finds null and throws.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment holding no references to the old views.
    target.ivHeadImg = null;
    target.tvName = null;
    target.tvAccount = null;
    target.llZfbRed = null;
    target.llReward = null;
    target.mSrlView = null;
    target.flAd = null;
    target.hslMedal = null;
    target.llMedal = null;
    target.tvMedalNumber = null;
    target.rvMedal = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment through onViewClicked.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewReward.setOnClickListener(null);
    viewReward = null;
    viewMedal.setOnClickListener(null);
    viewMedal = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewFeelback.setOnClickListener(null);
    viewFeelback = null;
    viewBangCity.setOnClickListener(null);
    viewBangCity = null;
    viewAbount.setOnClickListener(null);
    viewAbount = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewPayMethod.setOnClickListener(null);
    viewPayMethod = null;
  }
}
