package com.callano.myu.widget.dialog;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.myu.R;

/**
 * Binds the switch and the finish click for the bowl layout's own ids.
 */
public class BowlSettingControllerDialogView_ViewBinding implements Unbinder {
  private BowlSettingControllerDialogView target;

  private View viewFinish;

  public BowlSettingControllerDialogView_ViewBinding(
      BowlSettingControllerDialogView target) {
    this(target, target);
  }

  public BowlSettingControllerDialogView_ViewBinding(BowlSettingControllerDialogView target,
      View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id or the view is not a Switch.
    target.switchAudio = Utils.findRequiredViewAsType(source, R.id.dialog_bowl_controller_audio, "field 'switchAudio'", Switch.class);
    view = Utils.findRequiredView(source, R.id.dialog_bowl_controller_finish, "method 'onClick'");
    viewFinish = view;
    // The debouncing listener lets a rapid double tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BowlSettingControllerDialogView target = this.target;
    // A second unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAudio = null;

    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
