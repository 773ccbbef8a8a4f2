/*
 * Links RankingActivity's recyclerView field to the act_ranking_rv view, using the activity's
 * decor view as the search root unless a source view is given, and clears the field on unbind.
 */
package com.callano.myu.activity.muyu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.myu.R;

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  public RankingActivity_ViewBinding(RankingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankingActivity_ViewBinding(RankingActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or is not a RecyclerView; the field name is quoted in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_ranking_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankingActivity target = this.target;
    // target is nulled below, so a repeated unbind call ends here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
