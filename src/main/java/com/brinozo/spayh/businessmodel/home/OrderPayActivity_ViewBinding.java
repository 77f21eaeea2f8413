/*
 * Fills OrderPayActivity's fields with views found by id and sends clicks on the WeChat, Alipay,
 * balance and confirm rows to its onClick. Each clickable view is also kept in a field of this
 * class so unbind can remove its listener. The one-argument constructor uses the window's decor
 * view as the search root. Every listener is a DebouncingOnClickListener that forwards the clicked
 * view, so onClick can branch on the view id.
 */
package com.brinozo.spayh.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  private View weixinLvView;

  private View zfbLvView;

  private View sureTvView;

  private View balanceLvView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Searching from the decor view finds ids anywhere in the activity's window, the toolbar
    // included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.weixinImg = Utils.findRequiredViewAsType(source, R.id.weixin_img, "field 'weixinImg'", ImageView.class);
    // The view is looked up once and used both as a typed field and as a click source; the
    // description string names both uses for the error message thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.weixin_lv, "field 'weixinLv' and method 'onClick'");
    target.weixinLv = Utils.castView(view, R.id.weixin_lv, "field 'weixinLv'", LinearLayout.class);
    this.weixinLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zfbImg = Utils.findRequiredViewAsType(source, R.id.zfb_img, "field 'zfbImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zfb_lv, "field 'zfbLv' and method 'onClick'");
    target.zfbLv = Utils.castView(view, R.id.zfb_lv, "field 'zfbLv'", LinearLayout.class);
    this.zfbLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onClick'");
    target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
    this.sureTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.balanceImg = Utils.findRequiredViewAsType(source, R.id.balance_img, "field 'balanceImg'", ImageView.class);
    // balance_lv has no field in the activity, so only the listener is attached and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.balance_lv, "method 'onClick'");
    this.balanceLvView = view;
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
    OrderPayActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightText = null;
    target.weixinImg = null;
    target.weixinLv = null;
    target.zfbImg = null;
    target.zfbLv = null;
    target.sureTv = null;
    target.toolbar = null;
    target.moneyTv = null;
    target.balanceImg = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable after unbind.
    weixinLvView.setOnClickListener(null);
    weixinLvView = null;
    zfbLvView.setOnClickListener(null);
    zfbLvView = null;
    sureTvView.setOnClickListener(null);
    sureTvView = null;
    balanceLvView.setOnClickListener(null);
    balanceLvView = null;
  }
}
