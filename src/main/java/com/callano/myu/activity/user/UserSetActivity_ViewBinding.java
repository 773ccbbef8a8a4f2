/*
 * Binds UserSetActivity's avatar image and name and id text views by id, and routes clicks on the
 * logout button to onViewClicked. Lookups search the activity's decor view unless a source view is
 * given. unbind sets the three fields to null and removes the button's listener, so the button no
 * longer references the activity.
 */
package com.callano.myu.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.myu.R;

public class UserSetActivity_ViewBinding implements Unbinder {
  private UserSetActivity target;

  /**
   * The logout button is stored only so unbind can detach its listener.
   */
  private View viewLogout;

  public UserSetActivity_ViewBinding(UserSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSetActivity_ViewBinding(final UserSetActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing or the view has another type, naming the
    // field in the error.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.act_user_set_iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.act_user_set_tv_id, "field 'tvId'", TextView.class);
    // Throws if the logout button is missing from the layout.
    view = Utils.findRequiredView(source, R.id.act_user_set_btn_logout, "method 'onViewClicked'");
    viewLogout = view;
    // Taps that arrive together are dropped, so a double tap triggers logout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind call fails here because target was set to null the first time.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvId = null;

    // Detaching the listener removes the last reference the button holds to the activity through
    // the anonymous class.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
