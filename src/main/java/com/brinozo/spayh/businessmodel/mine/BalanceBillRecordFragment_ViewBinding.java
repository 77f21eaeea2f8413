/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the given root view and
 * stores them in its fields; a missing or mistyped view makes the constructor throw. unbind sets
 * both fields to null and may run only once.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BalanceBillRecordFragment_ViewBinding implements Unbinder {
  private BalanceBillRecordFragment target;

  @UiThread
  public BalanceBillRecordFragment_ViewBinding(BalanceBillRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceBillRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat unbind throw instead of touching the
    // fragment again.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
