/*
 * Binds SetAccountActivity's two text fields and sends clicks on the Alipay, bank and WeChat views
 * to onViewClicked. It passes the clicked view so the activity can switch on its id. unbind clears
 * the fields and all three listeners, and it works only once.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class SetAccountActivity_ViewBinding implements Unbinder {
  private SetAccountActivity target;

  private View alipyTvView;

  private View bankTvView;

  private View weixinTvView;

  @UiThread
  public SetAccountActivity_ViewBinding(SetAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAccountActivity_ViewBinding(final SetAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.alipy_tv, "field 'alipyTv' and method 'onViewClicked'");
    target.alipyTv = Utils.castView(view, R.id.alipy_tv, "field 'alipyTv'", TextView.class);
    alipyTvView = view;
    // Each listener forwards the clicked view, and debouncing drops clicks until the current one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_tv, "field 'bankTv' and method 'onViewClicked'");
    target.bankTv = Utils.castView(view, R.id.bank_tv, "field 'bankTv'", TextView.class);
    bankTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // WeChat has a listener but no field on the activity, so only its view reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.weixin_tv, "method 'onViewClicked'");
    weixinTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAccountActivity target = this.target;
    // Throws on a second call, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alipyTv = null;
    target.bankTv = null;

    // Listeners are removed through the stored views, because the weixin view has no field on the
    // activity.
    alipyTvView.setOnClickListener(null);
    alipyTvView = null;
    bankTvView.setOnClickListener(null);
    bankTvView = null;
    weixinTvView.setOnClickListener(null);
    weixinTvView = null;
  }
}
