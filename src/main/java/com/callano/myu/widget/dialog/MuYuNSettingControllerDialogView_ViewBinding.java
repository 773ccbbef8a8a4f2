/*
 * Connects MuYuNSettingControllerDialogView to its layout. It looks up the audio switch and the
 * three scene rows into the target's fields, and sends clicks on six ids to target.onClick. Each
 * view that gets a listener is also kept in a private field, so unbind can detach it; unbind then
 * clears the target's fields and those references. If a required id is missing, Utils throws, and
 * the quoted description names the field or method that needed it.
 */
package com.callano.myu.widget.dialog;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.myu.R;

public class MuYuNSettingControllerDialogView_ViewBinding implements Unbinder {
  private MuYuNSettingControllerDialogView target;

  private View viewScenesMuyu;

  private View viewScenesNianzhu;

  private View viewScenesBowl;

  private View viewFinish;

  private View viewMemberCenter;

  private View viewAbout;

  public MuYuNSettingControllerDialogView_ViewBinding(MuYuNSettingControllerDialogView target) {
    // The one-argument form searches the target's own view tree, which works because the popup is
    // itself a View.
    this(target, target);
  }

  public MuYuNSettingControllerDialogView_ViewBinding(MuYuNSettingControllerDialogView target,
      View source) {
    this.target = target;

    View view;
    target.switchAudio = Utils.findRequiredViewAsType(source, R.id.dialog_muyu_controller_audio, "field 'switchAudio'", Switch.class);
    // Scene rows are both bound TextView fields and click sources, so the same view is cast to a
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.dialog_muyu_setting_llScenes_muyu, "field 'tvScenesMuyu' and method 'onClick'");
    target.tvScenesMuyu = Utils.castView(view, R.id.dialog_muyu_setting_llScenes_muyu, "field 'tvScenesMuyu'", TextView.class);
    viewScenesMuyu = view;
    // DebouncingOnClickListener drops further clicks until it re-enables, so a fast double tap on
    // a row runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_muyu_setting_llScenes_nianzhu, "field 'tvScenesNianzhu' and method 'onClick'");
    target.tvScenesNianzhu = Utils.castView(view, R.id.dialog_muyu_setting_llScenes_nianzhu, "field 'tvScenesNianzhu'", TextView.class);
    viewScenesNianzhu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_muyu_setting_llScenes_bowl, "field 'tvScenesBowl' and method 'onClick'");
    target.tvScenesBowl = Utils.castView(view, R.id.dialog_muyu_setting_llScenes_bowl, "field 'tvScenesBowl'", TextView.class);
    viewScenesBowl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Finish, member center and about have no field in the target, only the click handler, so no
    // cast is done for them.
    view = Utils.findRequiredView(source, R.id.dialog_muyu_controller_finish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_muyu_setting_tvMemberCenter, "method 'onClick'");
    viewMemberCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_muyu_setting_tvAbout, "method 'onClick'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MuYuNSettingControllerDialogView target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchAudio = null;
    target.tvScenesMuyu = null;
    target.tvScenesNianzhu = null;
    target.tvScenesBowl = null;

    // Each anonymous listener captures target, so clearing the listeners removes that reference
    // from the views.
    viewScenesMuyu.setOnClickListener(null);
    viewScenesMuyu = null;
    viewScenesNianzhu.setOnClickListener(null);
    viewScenesNianzhu = null;
    viewScenesBowl.setOnClickListener(null);
    viewScenesBowl = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewMemberCenter.setOnClickListener(null);
    viewMemberCenter = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
  }
}
