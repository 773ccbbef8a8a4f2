/*
 * Binds JingWenActivity's tvContent to the TextView found in the given root view, which defaults
 * to the activity's decor view. unbind clears that field again and throws IllegalStateException if
 * called a second time.
 */
package com.callano.myu.activity.muyu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.myu.R;

public class JingWenActivity_ViewBinding implements Unbinder {
  private JingWenActivity target;

  public JingWenActivity_ViewBinding(JingWenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JingWenActivity_ViewBinding(JingWenActivity target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.act_jingwen_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    JingWenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
