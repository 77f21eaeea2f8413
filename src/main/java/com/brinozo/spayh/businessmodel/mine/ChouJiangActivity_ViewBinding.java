/*
 * Wires ChouJiangActivity's fields and click handling to views in its layout. Each view is looked
 * up by id and cast to the field's type, and the lookup fails if the view is missing or has the
 * wrong type. share_tv, lingjiang_tv and hdgz_tv all route clicks to target.onClick through
 * debouncing listeners, and the three views are kept so unbind can detach them.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.brinozo.spayh.businessmodel.mine.choujiang.view.LotteryRecyclerView;
import com.brinozo.spayh.view.AutoScrollRecyclerView;

public class ChouJiangActivity_ViewBinding implements Unbinder {
  private ChouJiangActivity target;

  /**
   * References to the three clickable views, kept only so unbind can clear their listeners.
   */
  private View view2131297195;

  private View view2131296673;

  private View view2131296595;

  @UiThread
  public ChouJiangActivity_ViewBinding(ChouJiangActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChouJiangActivity_ViewBinding(final ChouJiangActivity target, View source) {
    this.target = target;

    View view;
    target.lrvGetPrize = Utils.findRequiredViewAsType(source, R.id.lrv_get_prize, "field 'lrvGetPrize'", LotteryRecyclerView.class);
    target.zjRlv = Utils.findRequiredViewAsType(source, R.id.zj_rlv, "field 'zjRlv'", AutoScrollRecyclerView.class);
    // share_tv is both bound to a field and given a click listener, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onClick'");
    target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
    view2131297195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lingjiang_tv, "field 'lingjiangTv' and method 'onClick'");
    target.lingjiangTv = Utils.castView(view, R.id.lingjiang_tv, "field 'lingjiangTv'", TextView.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    // hdgz_tv has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.hdgz_tv, "method 'onClick'");
    view2131296595 = view;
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
    ChouJiangActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lrvGetPrize = null;
    target.zjRlv = null;
    target.shareTv = null;
    target.lingjiangTv = null;
    target.rootLv = null;

    // Removing the listeners means the views no longer hold the activity after unbind.
    view2131297195.setOnClickListener(null);
    view2131297195 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
    view2131296595.setOnClickListener(null);
    view2131296595 = null;
  }
}
