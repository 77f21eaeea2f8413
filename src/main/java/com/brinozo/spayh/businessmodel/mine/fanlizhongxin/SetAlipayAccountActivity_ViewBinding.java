/*
 * Binds SetAlipayAccountActivity's edit texts and text views to the layout and sends clicks on the
 * code and save buttons to onViewClicked. The constructor finds each required view under the given
 * root and fails if any is missing or of the wrong type. unbind nulls the fields and removes both
 * listeners, and it throws if called twice.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class SetAlipayAccountActivity_ViewBinding implements Unbinder {
  private SetAlipayAccountActivity target;

  private View yamTvView;

  private View addTvView;

  @UiThread
  public SetAlipayAccountActivity_ViewBinding(SetAlipayAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAlipayAccountActivity_ViewBinding(final SetAlipayAccountActivity target, View source) {
    this.target = target;

    View view;
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.account_et, "field 'accountEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yam_tv, "field 'yzmTv' and method 'onViewClicked'");
    // The cast checks that the view is a TextView before it is stored in the field.
    target.yzmTv = Utils.castView(view, R.id.yam_tv, "field 'yzmTv'", TextView.class);
    // Kept apart from the field so unbind can remove the listener after yzmTv is nulled.
    yamTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onViewClicked'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvView = view;
    // Both buttons share onViewClicked, which tells them apart by the view's id. Debouncing drops
    // a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.validEt = Utils.findRequiredViewAsType(source, R.id.valid_et, "field 'validEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAlipayAccountActivity target = this.target;
    // Throws on a second call, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEt = null;
    target.nameEt = null;
    target.mobileTv = null;
    // The activity's countdown checks yzmTv for null, so ticks after this point skip the view.
    target.yzmTv = null;
    target.addTv = null;
    target.validEt = null;

    yamTvView.setOnClickListener(null);
    yamTvView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}
