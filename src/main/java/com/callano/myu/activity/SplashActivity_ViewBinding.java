/*
 * Looks up the three views SplashActivity marks with @BindView by resource id and assigns them to
 * its fields; findRequiredViewAsType fails if a view is missing or has the wrong type. unbind
 * clears those fields, and calling it twice throws.
 */
package com.callano.myu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.myu.R;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.activity_two_splash_container_csj, "field 'mSplashContainer'", FrameLayout.class);
    target.pbStep = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_pb_step, "field 'pbStep'", ZzHorizontalProgressBar.class);
    target.tvFuli = Utils.findRequiredViewAsType(source, R.id.activity_csj_splash_tvFuli, "field 'tvFuli'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
    target.pbStep = null;
    target.tvFuli = null;
  }
}
