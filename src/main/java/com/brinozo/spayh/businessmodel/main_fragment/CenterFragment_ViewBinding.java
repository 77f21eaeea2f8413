/*
 * Looks up CenterFragment's tab layout and pager by id in the given root view and assigns them to
 * its fields. unbind clears those fields and the stored target.
 */
package com.brinozo.spayh.businessmodel.main_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.brinozo.spayh.view.ModifyTabLayout;
import com.brinozo.spayh.view.NoScrollViewPager;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  @UiThread
  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    this.target = target;

    // This throws when the id is absent or the view has another type, and the field name goes into
    // the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CenterFragment target = this.target;
    // A second unbind throws because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tranVp = null;
  }
}
