/*
 * Connects ChanMusicListActivity's annotated members to its views. It looks up the list view and
 * the back view in the given root, stores the list into recyclerView, and routes the back view's
 * clicks through ButterKnife's debouncing listener to onViewClicked; unbind undoes both.
 */
package com.callano.myu.activity.muyu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.myu.R;

public class ChanMusicListActivity_ViewBinding implements Unbinder {
  private ChanMusicListActivity target;

  private View view7f090059;

  public ChanMusicListActivity_ViewBinding(ChanMusicListActivity target) {
    // The activity's decor view serves as the root in which both ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public ChanMusicListActivity_ViewBinding(final ChanMusicListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.act_huxi_music_list_rvList, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_huxi_music_list_ivBack, "method 'onViewClicked'");
    view7f090059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChanMusicListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the back view's reference to the activity.
    view7f090059.setOnClickListener(null);
    view7f090059 = null;
  }
}
