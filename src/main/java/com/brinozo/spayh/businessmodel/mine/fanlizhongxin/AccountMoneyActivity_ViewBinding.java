/*
 * Connects AccountMoneyActivity to its layout. It looks up each annotated view by id and stores it
 * in the activity's field. Each clickable view gets a listener that passes the click to the
 * activity's single onClick. The clickable views are also kept here so that unbind can remove
 * their listeners. unbind may be called only once.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class AccountMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that were already
   * released.
   */
  private AccountMoneyActivity target;

  /**
   * These references exist only so unbind can detach the click listeners.
   */
  private View guizeTvView;
  private View setAccountTvView;
  private View lijiCrashTvView;

  @UiThread
  public AccountMoneyActivity_ViewBinding(AccountMoneyActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountMoneyActivity_ViewBinding(final AccountMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and puts the quoted field and method names in
    // the error message.
    view = Utils.findRequiredView(source, R.id.guize_tv, "field 'guizeTv' and method 'onClick'");
    // Throws if the found view is not a TextView, so a layout mismatch fails at bind time, not at
    // first use.
    target.guizeTv = Utils.castView(view, R.id.guize_tv, "field 'guizeTv'", TextView.class);
    guizeTvView = view;
    // The debouncing listener drops rapid repeat clicks, which keeps a double tap from starting
    // two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the three clickable views calls the same onClick, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    // money_tv only displays text, so it is bound without a listener.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_account_tv, "field 'setAccountTv' and method 'onClick'");
    target.setAccountTv = Utils.castView(view, R.id.set_account_tv, "field 'setAccountTv'", TextView.class);
    setAccountTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liji_crash_tv, "field 'lijiCrashTv' and method 'onClick'");
    target.lijiCrashTv = Utils.castView(view, R.id.liji_crash_tv, "field 'lijiCrashTv'", TextView.class);
    lijiCrashTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountMoneyActivity target = this.target;
    // A second unbind call throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guizeTv = null;
    target.moneyTv = null;
    target.setAccountTv = null;
    target.lijiCrashTv = null;
    target.recyclerview = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    guizeTvView.setOnClickListener(null);
    guizeTvView = null;
    setAccountTvView.setOnClickListener(null);
    setAccountTvView = null;
    lijiCrashTvView.setOnClickListener(null);
    lijiCrashTvView = null;
  }
}
