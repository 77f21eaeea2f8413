/*
 * Fills the fragment's recyclerview and refreshLayout fields with views found by id under the
 * given root view, and unbind sets them to null again. findRequiredViewAsType throws when an id is
 * missing or the view has the wrong type, so the layout must contain both views.
 */
package com.brinozo.spayh.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeTechnicianFragment_ViewBinding implements Unbinder {
  private HomeTechnicianFragment target;

  @UiThread
  public HomeTechnicianFragment_ViewBinding(HomeTechnicianFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTechnicianFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
