/*
 * Binds OrderDetailsActivity's view fields to views found under a root view, routes clicks on four
 * of them to the activity's single onViewClicked(View) handler, and undoes both in unbind. The
 * constructor looks up each id, assigns the typed view into the activity's package-visible field,
 * and keeps its own reference to each clickable view so unbind can detach the listener later.
 * unbind must run at most once and only after construction; a second call throws because target is
 * cleared first.
 */
package com.brinozo.spayh.businessmodel.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.brinozo.spayh.view.CircleImageView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set in the constructor and set to null by unbind, which treats null as
   * the already-unbound marker.
   */
  private OrderDetailsActivity target;

  /**
   * Own references to the clickable views, kept apart from the activity's fields because unbind
   * clears those fields and still needs the views to remove their listeners.
   */
  private View orderBtn1View;
  private View orderBtn2View;

  private View cuidanTvView;
  private View addressDetailsTvView;

  /**
   * Uses the window's decor view as the lookup root, so any id in the activity's whole window can
   * be found; the activity's content must already be set when this runs.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if source has no view with that id or the view is of another class; the
   * quoted string names the field in that error.
   */
  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for the four views that need both a field and a click listener.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'statusTv'", TextView.class);
    target.orderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number_tv, "field 'orderNumberTv'", TextView.class);
    target.technicianPhotoImg = Utils.findRequiredViewAsType(source, R.id.technician_photo_img, "field 'technicianPhotoImg'", CircleImageView.class);
    target.technicianNameTv = Utils.findRequiredViewAsType(source, R.id.technician_name_tv, "field 'technicianNameTv'", TextView.class);
    target.projectImg = Utils.findRequiredViewAsType(source, R.id.project_img, "field 'projectImg'", ImageView.class);
    target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
    target.projectLengthTv = Utils.findRequiredViewAsType(source, R.id.project_length_tv, "field 'projectLengthTv'", TextView.class);
    target.projectMoneyTv = Utils.findRequiredViewAsType(source, R.id.project_money_tv, "field 'projectMoneyTv'", TextView.class);
    target.projectNumTv = Utils.findRequiredViewAsType(source, R.id.project_num_tv, "field 'projectNumTv'", TextView.class);
    target.serviceMoneyTv = Utils.findRequiredViewAsType(source, R.id.service_money_tv, "field 'serviceMoneyTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.reverTimeTv = Utils.findRequiredViewAsType(source, R.id.rever_time_tv, "field 'reverTimeTv'", TextView.class);
    target.otherConTv = Utils.findRequiredViewAsType(source, R.id.other_con_tv, "field 'otherConTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopMobileTv = Utils.findRequiredViewAsType(source, R.id.shop_mobile_tv, "field 'shopMobileTv'", TextView.class);
    // Found as a plain View first so the same object can be cast into the field, stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.order_btn_1, "field 'orderbtn01' and method 'onViewClicked'");
    target.orderbtn01 = Utils.castView(view, R.id.order_btn_1, "field 'orderbtn01'", TextView.class);
    orderBtn1View = view;
    // DebouncingOnClickListener filters rapid repeated taps before forwarding; all four clickable
    // views forward to the same onViewClicked, which must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_btn_2, "field 'orderbtn02' and method 'onViewClicked'");
    target.orderbtn02 = Utils.castView(view, R.id.order_btn_2, "field 'orderbtn02'", TextView.class);
    orderBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    target.dachefeiTv = Utils.findRequiredViewAsType(source, R.id.dachefei_tv, "field 'dachefeiTv'", TextView.class);
    target.countDownTv = Utils.findRequiredViewAsType(source, R.id.count_down_tv, "field 'countDownTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cuidan_tv, "field 'cuidanTv' and method 'onViewClicked'");
    target.cuidanTv = Utils.castView(view, R.id.cuidan_tv, "field 'cuidanTv'", TextView.class);
    cuidanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.serviceTypeTv = Utils.findRequiredViewAsType(source, R.id.service_type_tv, "field 'serviceTypeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_details_tv, "field 'addressDetailsTv' and method 'onViewClicked'");
    target.addressDetailsTv = Utils.castView(view, R.id.address_details_tv, "field 'addressDetailsTv'", TextView.class);
    addressDetailsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.jishiAddressRl = Utils.findRequiredViewAsType(source, R.id.jishi_address_rl, "field 'jishiAddressRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // target is read into a local and set to null before any field is cleared, so a repeat call
    // finds null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once unbinding is done.
    target.recyclerView = null;
    target.statusTv = null;
    target.orderNumberTv = null;
    target.technicianPhotoImg = null;
    target.technicianNameTv = null;
    target.projectImg = null;
    target.projectNameTv = null;
    target.projectLengthTv = null;
    target.projectMoneyTv = null;
    target.projectNumTv = null;
    target.serviceMoneyTv = null;
    target.totalMoneyTv = null;
    target.userNameTv = null;
    target.reverTimeTv = null;
    target.otherConTv = null;
    target.shopNameTv = null;
    target.shopMobileTv = null;
    target.orderbtn01 = null;
    target.orderbtn02 = null;
    target.rootLv = null;
    target.dachefeiTv = null;
    target.countDownTv = null;
    target.cuidanTv = null;
    target.serviceTypeTv = null;
    target.addressDetailsTv = null;
    target.jishiAddressRl = null;

    // Listeners are removed through the kept view references because the activity fields were
    // nulled above; each listener captured target, so detaching also releases that reference.
    orderBtn1View.setOnClickListener(null);
    orderBtn1View = null;
    orderBtn2View.setOnClickListener(null);
    orderBtn2View = null;
    cuidanTvView.setOnClickListener(null);
    cuidanTvView = null;
    addressDetailsTvView.setOnClickListener(null);
    addressDetailsTvView = null;
  }
}
