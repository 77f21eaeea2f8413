/*
 * Connects BalanceBillActivity's tab strip and ViewPager to its layout by id. Binding throws if
 * either view is missing or has the wrong type, and unbind clears both fields.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.brinozo.spayh.view.ModifyTabLayout;

public class BalanceBillActivity_ViewBinding implements Unbinder {
  private BalanceBillActivity target;

  @UiThread
  public BalanceBillActivity_ViewBinding(BalanceBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceBillActivity_ViewBinding(BalanceBillActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws. There are no click listeners here, so only the
    // two fields need clearing.
    BalanceBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tranVp = null;
  }
}
