/*
 * Binds TechnicianDetailsContentFragment's mWebView field to the webview view under the given
 * source, and throws if that view is missing or is not a ProgressWebView. unbind nulls the field
 * and throws if it is called twice.
 */
package com.brinozo.spayh.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.brinozo.spayh.view.ProgressWebView;

public class TechnicianDetailsContentFragment_ViewBinding implements Unbinder {
  private TechnicianDetailsContentFragment target;

  @UiThread
  public TechnicianDetailsContentFragment_ViewBinding(TechnicianDetailsContentFragment target,
      View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianDetailsContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call hits the check above.
    this.target = null;

    target.mWebView = null;
  }
}
