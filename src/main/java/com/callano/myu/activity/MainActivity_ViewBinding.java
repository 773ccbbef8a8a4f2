/*
 * Looks up the four views that MainActivity marks with @BindView and assigns them to its fields.
 * unbind sets those fields back to null and may run only once.
 */
package com.callano.myu.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.frank.androidlib.widget.NoScrollViewPager;

import com.callano.myu.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name in its message if the id is absent or the
    // view has another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_main_vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbMine = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_mine, "field 'mRbMine'", RadioButton.class);
    target.mSheep = Utils.findRequiredViewAsType(source, R.id.act_main_tab_rb_sheep, "field 'mSheep'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mRbMine = null;
    target.mSheep = null;
  }
}
