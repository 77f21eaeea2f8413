/*
 * Connects SelectTimeTwoFragment's slot grid and no-data layout fields to the views with those ids
 * under the given root, and nulls them in unbind.
 */
package com.brinozo.spayh.businessmodel.home.select_time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class SelectTimeTwoFragment_ViewBinding implements Unbinder {
  private SelectTimeTwoFragment target;

  @UiThread
  public SelectTimeTwoFragment_ViewBinding(SelectTimeTwoFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nodataLv = Utils.findRequiredViewAsType(source, R.id.nodata_lv, "field 'nodataLv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeTwoFragment target = this.target;
    // Since the first call drops target, calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.nodataLv = null;
  }
}
