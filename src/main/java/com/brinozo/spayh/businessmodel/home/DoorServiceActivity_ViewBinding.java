/*
 * Connects DoorServiceActivity's category strip and drop-down menu fields to views under a root
 * view, and unbind() nulls them again. The one-argument constructor searches the window's decor
 * view, so the activity's content view must be set first. A missing id makes the required lookup
 * fail.
 */
package com.brinozo.spayh.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.yyydjk.library.DropDownMenu;

public class DoorServiceActivity_ViewBinding implements Unbinder {
  private DoorServiceActivity target;

  @UiThread
  public DoorServiceActivity_ViewBinding(DoorServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorServiceActivity_ViewBinding(DoorServiceActivity target, View source) {
    this.target = target;

    target.topRlv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'topRlv'", RecyclerView.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoorServiceActivity target = this.target;
    // target is cleared first, so a second unbind() call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topRlv = null;
    target.mDropDownMenu = null;
  }
}
