/*
 * Binds TuiGuangPaiMingActivity's list and rank text from its layout on the UI thread; unbind
 * clears both fields.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class TuiGuangPaiMingActivity_ViewBinding implements Unbinder {
  private TuiGuangPaiMingActivity target;

  @UiThread
  public TuiGuangPaiMingActivity_ViewBinding(TuiGuangPaiMingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuiGuangPaiMingActivity_ViewBinding(TuiGuangPaiMingActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'rankTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuiGuangPaiMingActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rankTv = null;
  }
}
