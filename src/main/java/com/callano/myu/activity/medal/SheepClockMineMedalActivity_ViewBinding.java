/*
 * Connects SheepClockMineMedalActivity's recyclerView field to the view with id act_mine_medal_rv,
 * and sets the field back to null on unbind. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.callano.myu.activity.medal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.myu.R;

public class SheepClockMineMedalActivity_ViewBinding implements Unbinder {
  private SheepClockMineMedalActivity target;

  public SheepClockMineMedalActivity_ViewBinding(SheepClockMineMedalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SheepClockMineMedalActivity_ViewBinding(SheepClockMineMedalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type; the
    // quoted field name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_mine_medal_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SheepClockMineMedalActivity target = this.target;
    // Because target is nulled below, a second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
