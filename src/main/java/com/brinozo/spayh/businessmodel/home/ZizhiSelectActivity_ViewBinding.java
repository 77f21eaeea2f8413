/*
 * Wires the activity's image field to the view with id image, looked up under the window's decor
 * view unless another root is given, and clears that field again on unbind.
 */
package com.brinozo.spayh.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class ZizhiSelectActivity_ViewBinding implements Unbinder {
  private ZizhiSelectActivity target;

  @UiThread
  public ZizhiSelectActivity_ViewBinding(ZizhiSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZizhiSelectActivity_ViewBinding(ZizhiSelectActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZizhiSelectActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
