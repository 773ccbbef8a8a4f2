/*
 * Binds PermissionDialogView by looking up its cancel and submit buttons and its content text into
 * the target's fields. Both buttons also get debounced listeners that forward to target.onClick,
 * and their views are kept so unbind can detach them. unbind may run only once; it clears all
 * three fields and both listeners. If a required id is missing, Utils throws, and the quoted
 * description names what was expected.
 */
package com.callano.myu.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.myu.R;

public class PermissionDialogView_ViewBinding implements Unbinder {
  private PermissionDialogView target;

  private View viewCancel;

  private View viewSubmit;

  public PermissionDialogView_ViewBinding(PermissionDialogView target) {
    // The target is also the view tree to search, since the popup is a View.
    this(target, target);
  }

  public PermissionDialogView_ViewBinding(PermissionDialogView target, View source) {
    this.target = target;

    View view;
    // Cancel and submit are both fields and click sources, so each view is cast to TextView and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.layout_high_praise_tip_dialog_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    // Debouncing keeps a double tap from dismissing and calling the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.layout_high_praise_tip_dialog_commit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The content text has no click handler, so it is found and type-checked in one step and no
    // view is kept for unbind.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.layout_high_praise_tip_dialog_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionDialogView target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvSubmit = null;
    target.tvContent = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
