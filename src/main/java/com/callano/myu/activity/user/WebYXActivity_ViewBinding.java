/*
 * Looks up WebYXActivity's WebView by id when the binding is built and sets the field back to null
 * on unbind.
 */
package com.callano.myu.activity.user;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.callano.myu.R;

public class WebYXActivity_ViewBinding implements Unbinder {
  private WebYXActivity target;

  public WebYXActivity_ViewBinding(WebYXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebYXActivity_ViewBinding(WebYXActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.act_web_yx_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebYXActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
