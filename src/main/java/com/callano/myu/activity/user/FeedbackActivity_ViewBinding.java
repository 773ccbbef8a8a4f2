/*
 * Binds FeedbackActivity's content field and routes clicks on the submit button to onViewClicked.
 * Both lookups run when the binding is built, searching the window's decor view unless a source
 * view is given. unbind clears the field and removes the click listener.
 */
package com.callano.myu.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callano.myu.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * The submit button is kept so unbind can later remove its click listener.
   */
  private View viewSubmit;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.act_feedback_et_content, "field 'etContent'", EditText.class);
    // Throws if the submit button is missing; the error names the method that would have been
    // bound.
    view = Utils.findRequiredView(source, R.id.act_feedback_btn_submit, "method 'onViewClicked'");
    viewSubmit = view;
    // The debouncing listener drops taps that arrive together, so a fast double tap calls
    // onViewClicked once rather than sending the feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    // Removing the listener drops the anonymous class's reference to the activity, which would
    // otherwise stay reachable from the button.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
