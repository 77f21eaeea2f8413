/*
 * Looks up the activity's recycler view and refresh layout by id under a root view and assigns
 * them to its fields, then nulls them again on unbind. The one-argument constructor uses the
 * window's decor view as that root, and each lookup requires a view of the stated type.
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

public class YouHuiJuanActivity_ViewBinding implements Unbinder {
  private YouHuiJuanActivity target;

  @UiThread
  public YouHuiJuanActivity_ViewBinding(YouHuiJuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouHuiJuanActivity_ViewBinding(YouHuiJuanActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouHuiJuanActivity target = this.target;
    // Clearing target makes unbind single-use, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
