/*
 * Binds NianZhuSettingControllerDialogView by finding the required audio switch and finish button.
 * The switch goes into the target's field, and finish clicks reach target.onClick through a
 * debounced listener. unbind may run only once; it clears the field, the listener and the stored
 * finish view.
 */
package com.callano.myu.widget.dialog;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.myu.R;

public class NianZhuSettingControllerDialogView_ViewBinding implements Unbinder {
  private NianZhuSettingControllerDialogView target;

  private View viewFinish;

  public NianZhuSettingControllerDialogView_ViewBinding(
      NianZhuSettingControllerDialogView target) {
    // Searches the target's own view tree, because the popup is a View.
    this(target, target);
  }

  public NianZhuSettingControllerDialogView_ViewBinding(NianZhuSettingControllerDialogView target,
      View source) {
    this.target = target;

    View view;
    target.switchAudio = Utils.findRequiredViewAsType(source, R.id.dialog_nianzhu_controller_audio, "field 'switchAudio'", Switch.class);
    view = Utils.findRequiredView(source, R.id.dialog_nianzhu_controller_finish, "method 'onClick'");
    viewFinish = view;
    // Debouncing drops extra taps that arrive before the listener re-enables.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NianZhuSettingControllerDialogView target = this.target;
    // Calling unbind a second time throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAudio = null;

    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
