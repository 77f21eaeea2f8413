/*
 * Attaches the fragment's RecyclerView and no-data layout from the given view when constructed,
 * and nulls both in unbind; a second unbind throws IllegalStateException.
 */
package com.brinozo.spayh.businessmodel.home.project_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class SelectTechnicianFragment_ViewBinding implements Unbinder {
  private SelectTechnicianFragment target;

  @UiThread
  public SelectTechnicianFragment_ViewBinding(SelectTechnicianFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.nodataLv = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'nodataLv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTechnicianFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.recyclerView = null;
    target.nodataLv = null;
  }
}
