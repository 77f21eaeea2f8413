/*
 * Connects CashWithdrawalActivity to its layout. It looks up each annotated view by id, checks its
 * type and stores it in the activity's field. Each of the three clickable views gets a debounced
 * listener that calls the activity's onClick, and each is kept here so unbind can later remove it.
 * unbind clears the fields and listeners and may be called only once.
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

public class CashWithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings have already been released.
   */
  private CashWithdrawalActivity target;

  /**
   * These references are kept only so unbind can remove their listeners.
   */
  private View withdrawalTvView;
  private View selectAccountView;
  private View addTvView;

  @UiThread
  public CashWithdrawalActivity_ViewBinding(CashWithdrawalActivity target) {
    // Searches from the decor view, which covers the whole content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashWithdrawalActivity_ViewBinding(final CashWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // money_tv is bound as an EditText here because this screen's amount field is editable.
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", EditText.class);
    // Throws if the layout lacks the id; the quoted text names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.withdrawal_tv, "field 'withdrawalTv' and method 'onClick'");
    // Throws if the view is not a TextView.
    target.withdrawalTv = Utils.castView(view, R.id.withdrawal_tv, "field 'withdrawalTv'", TextView.class);
    withdrawalTvView = view;
    // The debouncing listener ignores rapid repeat taps, so a fast double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // balance_tv only displays text, so it gets no listener.
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_account, "field 'selectAccount' and method 'onClick'");
    target.selectAccount = Utils.castView(view, R.id.select_account, "field 'selectAccount'", TextView.class);
    selectAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onClick'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    addTvView = view;
    // All clickable views call the one onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashWithdrawalActivity target = this.target;
    // Calling unbind twice is an error and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.withdrawalTv = null;
    target.balanceTv = null;
    target.selectAccount = null;
    target.addTv = null;

    // Detaching the listeners drops their captured reference to the activity.
    withdrawalTvView.setOnClickListener(null);
    withdrawalTvView = null;
    selectAccountView.setOnClickListener(null);
    selectAccountView = null;
    addTvView.setOnClickListener(null);
    addTvView = null;
  }
}
