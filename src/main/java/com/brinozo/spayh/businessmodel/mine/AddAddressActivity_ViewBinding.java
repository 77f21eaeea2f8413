/*
 * Connects AddAddressActivity's six form views to its layout by id and sends taps on the area and
 * submit labels to onViewClicked. unbind clears those fields and both listeners.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View serviceTvView;

  private View addTvView;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // The decor view is the lookup root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view is not the expected type, so
    // the failure happens at bind time instead of on a later click.
    view = Utils.findRequiredView(source, R.id.service_tv, "field 'serviceTv' and method 'onViewClicked'");
    target.serviceTv = Utils.castView(view, R.id.service_tv, "field 'serviceTv'", TextView.class);
    serviceTvView = view;
    // The debounced listener drops further clicks until it re-enables itself on the main thread,
    // so clicks delivered together start the map screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailsAddressTv = Utils.findRequiredViewAsType(source, R.id.details_address_tv, "field 'detailsAddressTv'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvView = view;
    // The submit label uses the same debounced routing, so clicks delivered in one main-thread
    // pass trigger one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.tool_switch, "field 'aSwitch'", Switch.class);
    target.mobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mobileEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled first, so a second unbind throws. The form fields are then released and
    // both click listeners removed, so the views no longer point back at the activity.
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceTv = null;
    target.detailsAddressTv = null;
    target.nameTv = null;
    target.addTv = null;
    target.aSwitch = null;
    target.mobileEt = null;

    serviceTvView.setOnClickListener(null);
    serviceTvView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}
