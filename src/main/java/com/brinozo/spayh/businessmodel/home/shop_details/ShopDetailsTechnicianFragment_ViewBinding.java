/*
 * Fills the fragment's recycler list and SmartRefreshLayout fields by id from the given root view,
 * throwing if either view is absent or of another type. unbind sets both fields to null, and a
 * second unbind throws because target is cleared first.
 */
package com.brinozo.spayh.businessmodel.home.shop_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopDetailsTechnicianFragment_ViewBinding implements Unbinder {
  private ShopDetailsTechnicianFragment target;

  @UiThread
  public ShopDetailsTechnicianFragment_ViewBinding(ShopDetailsTechnicianFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsTechnicianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared only after target is detached, so the fragment holds no views once
    // its layout is gone.
    target.recyclerview = null;
    target.refresh = null;
  }
}
