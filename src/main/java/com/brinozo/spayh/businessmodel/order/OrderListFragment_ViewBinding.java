/*
 * Assigns OrderListFragment's six view fields from views found under a given root and clears them
 * again in unbind. It has no constructor that picks a root itself, so the caller must pass the
 * fragment's inflated view.
 */
package com.brinozo.spayh.businessmodel.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  /**
   * Each lookup throws if source lacks the id or holds a view of another class.
   */
  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.nodataLv = Utils.findRequiredViewAsType(source, R.id.nodata_lv, "field 'nodataLv'", LinearLayout.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    target.nodataConTv = Utils.findRequiredViewAsType(source, R.id.con_tv, "field 'nodataConTv'", TextView.class);
    target.nodataOrderTv = Utils.findRequiredViewAsType(source, R.id.order_tv, "field 'nodataOrderTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws; no listeners were set, so clearing the
    // fields is all that is needed.
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refresh = null;
    target.nodataLv = null;
    target.rootLv = null;
    target.nodataConTv = null;
    target.nodataOrderTv = null;
  }
}
