/*
 * Looks up RewardActivity's money text view by id when the binding is built, and sets the field
 * back to null on unbind.
 */
package com.callano.myu.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.myu.R;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  public RewardActivity_ViewBinding(RewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a TextView.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.act_reward_tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // After the first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
  }
}
