package com.callano.myu.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.myu.R;

/**
 * Binds the agree button, the two check boxes and the text, and routes the four click targets to
 * onClick.
 */
public class PermissionTipsDialogView_ViewBinding implements Unbinder {
  private PermissionTipsDialogView target;

  private View viewAgree;

  private View viewYinSi;

  private View viewAgreement;

  private View viewCancel;

  public PermissionTipsDialogView_ViewBinding(PermissionTipsDialogView target) {
    this(target, target);
  }

  public PermissionTipsDialogView_ViewBinding(final PermissionTipsDialogView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_btn_agree2, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.diolog_permission_tips_btn_agree2, "field 'tvAgree'", LinearLayout.class);
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
    target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkBox3, "field 'checkBox3'", CheckBox.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_tv_user_yisi, "method 'onClick'");
    viewYinSi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_tv_user_Agreement, "method 'onClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diolog_permission_tips_btn_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PermissionTipsDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgree = null;
    target.checkBox2 = null;
    target.checkBox3 = null;
    target.textView3 = null;

    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewYinSi.setOnClickListener(null);
    viewYinSi = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
