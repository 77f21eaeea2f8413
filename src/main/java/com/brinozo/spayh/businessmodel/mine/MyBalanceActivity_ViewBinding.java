/*
 * Connects MyBalanceActivity's fields to views in its layout and makes four of them clickable: the
 * right-hand title text, the WeChat row, the Alipay row and the add button. Each click calls the
 * activity's single onClick with the tapped view, and onClick tells them apart by id. The
 * constructor must run before the activity touches the fields. unbind, called once, nulls them and
 * removes the four listeners.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  private View view2131297129;

  private View view2131297385;

  private View view2131297433;

  private View view2131296332;

  /**
   * Takes the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView reports a missing view with an error naming this field and method. The
    // found view is cast to the field's type and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view2131297129 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, which keeps
    // a double tap on the add button from sending two recharge requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.weixinImg = Utils.findRequiredViewAsType(source, R.id.weixin_img, "field 'weixinImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin_lv, "field 'weixinLv' and method 'onClick'");
    target.weixinLv = Utils.castView(view, R.id.weixin_lv, "field 'weixinLv'", LinearLayout.class);
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zfbImg = Utils.findRequiredViewAsType(source, R.id.zfb_img, "field 'zfbImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.zfb_lv, "field 'zfbLv' and method 'onClick'");
    target.zfbLv = Utils.castView(view, R.id.zfb_lv, "field 'zfbLv'", LinearLayout.class);
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_tv, "field 'addTv' and method 'onClick'");
    target.addTv = Utils.castView(view, R.id.add_tv, "field 'addTv'", TextView.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balance_tv, "field 'balanceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceActivity target = this.target;
    // Throws on a second unbind, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightText = null;
    target.recyclerview = null;
    target.weixinImg = null;
    target.weixinLv = null;
    target.zfbImg = null;
    target.zfbLv = null;
    target.addTv = null;
    target.toolbar = null;
    target.balanceTv = null;

    // Listeners are cleared through the kept view references, because the activity's fields were
    // nulled just above.
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
  }
}
