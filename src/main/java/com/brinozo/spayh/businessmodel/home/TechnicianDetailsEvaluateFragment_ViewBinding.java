/*
 * Binds the evaluate fragment's five views by id from a source view, and clears them again on
 * unbind. The constructor fails if any view is missing or of the wrong type, and unbind can
 * succeed only once.
 */
package com.brinozo.spayh.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TechnicianDetailsEvaluateFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields receive the views; it becomes null after unbind.
   */
  private TechnicianDetailsEvaluateFragment target;

  @UiThread
  public TechnicianDetailsEvaluateFragment_ViewBinding(TechnicianDetailsEvaluateFragment target, View source) {
    this.target = target;

    target.typeRlv = Utils.findRequiredViewAsType(source, R.id.type_rlv, "field 'typeRlv'", RecyclerView.class);
    target.biaoqianRlv = Utils.findRequiredViewAsType(source, R.id.biaoqian_rlv, "field 'biaoqianRlv'", RecyclerView.class);
    target.contentRlv = Utils.findRequiredViewAsType(source, R.id.content_rlv, "field 'contentRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataLv = Utils.findRequiredViewAsType(source, R.id.nodata_lv, "field 'nodataLv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnicianDetailsEvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference marks this binding as used, so a repeat call hits the check above.
    this.target = null;

    // Dropping the view references lets the fragment outlive its view without holding it.
    target.typeRlv = null;
    target.biaoqianRlv = null;
    target.contentRlv = null;
    target.refreshLayout = null;
    target.nodataLv = null;
  }
}
