/*
 * Wires TechnicianDetailsActivity's view fields and click handling to its inflated layout through
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id and casts it
 * into the matching field on the activity. For eight clickable views it also installs a debouncing
 * listener that forwards to the activity's single onViewClicked method. Those eight views are kept
 * in this object's own fields, so unbind can later null every activity field and detach each
 * listener. The binding needs the activity's layout to be in place when it is created, and it can
 * be unbound only once.
 */
package com.brinozo.spayh.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.brinozo.spayh.view.FlowLayout;
import com.brinozo.spayh.view.PersonalScrollView;
import com.brinozo.spayh.view.WrapContentHeightViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public class TechnicianDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind clears it first and treats null here as a second call.
   */
  private TechnicianDetailsActivity target;

  /**
   * Each of the eight View fields below holds one view that got a click listener in the
   * two-argument constructor. They are kept only so unbind can remove that listener. Two of them,
   * for menu_lv3 and right_text, have no matching activity field.
   */
  private View view7f0901b8;

  private View view7f0901c9;

  private View view7f0901ca;

  private View view7f0903b1;

  private View view7f0900a1;

  private View view7f09021e;

  private View view7f0901cb;

  private View view7f090369;

  @UiThread
  public TechnicianDetailsActivity_ViewBinding(TechnicianDetailsActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found. The window must already hold the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnicianDetailsActivity_ViewBinding(final TechnicianDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call looks up the id under source and casts it to the given
    // class. The quoted text names the field in the IllegalStateException ButterKnife raises when
    // the view is absent or of another type, so a layout missing any of these ids fails here
    // rather than later.
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", WrapContentHeightViewPager.class);
    target.photoRlv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'photoRlv'", RecyclerView.class);
    target.menuTv1 = Utils.findRequiredViewAsType(source, R.id.menu_tv1, "field 'menuTv1'", TextView.class);
    target.menuTv2 = Utils.findRequiredViewAsType(source, R.id.menu_tv2, "field 'menuTv2'", TextView.class);
    target.menuTv3 = Utils.findRequiredViewAsType(source, R.id.menu_tv3, "field 'menuTv3'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    target.menuImg1 = Utils.findRequiredViewAsType(source, R.id.menu_img1, "field 'menuImg1'", ImageView.class);
    target.menuImg2 = Utils.findRequiredViewAsType(source, R.id.menu_img2, "field 'menuImg2'", ImageView.class);
    target.menuImg3 = Utils.findRequiredViewAsType(source, R.id.menu_img3, "field 'menuImg3'", ImageView.class);
    target.loveImg = Utils.findRequiredViewAsType(source, R.id.love_img, "field 'loveImg'", ImageView.class);
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", RoundedImageView.class);
    target.nikeTv = Utils.findRequiredViewAsType(source, R.id.nike_tv, "field 'nikeTv'", TextView.class);
    target.technicianTitleTv = Utils.findRequiredViewAsType(source, R.id.technician_title_tv, "field 'technicianTitleTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.loveTv = Utils.findRequiredViewAsType(source, R.id.love_tv, "field 'loveTv'", TextView.class);
    // Clickable views use a two-step form. findRequiredView fetches the view once, castView
    // narrows it for the activity field, and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.love_lv, "field 'loveLv' and method 'onViewClicked'");
    target.loveLv = Utils.castView(view, R.id.love_lv, "field 'loveLv'", LinearLayout.class);
    view7f0901b8 = view;
    // DebouncingOnClickListener drops a further tap until the current one has been handled, so a
    // quick double tap calls onViewClicked once. Every listener here calls the same method, so the
    // activity must tell the source apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareTv'", TextView.class);
    target.orderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'orderStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_lv1, "field 'menuLv1' and method 'onViewClicked'");
    target.menuLv1 = Utils.castView(view, R.id.menu_lv1, "field 'menuLv1'", LinearLayout.class);
    view7f0901c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_lv2, "field 'menuLv2' and method 'onViewClicked'");
    target.menuLv2 = Utils.castView(view, R.id.menu_lv2, "field 'menuLv2'", LinearLayout.class);
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", PersonalScrollView.class);
    view = Utils.findRequiredView(source, R.id.shop_tv, "field 'shopTv' and method 'onViewClicked'");
    target.shopTv = Utils.castView(view, R.id.shop_tv, "field 'shopTv'", TextView.class);
    view7f0903b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_tv, "field 'chatTv' and method 'onViewClicked'");
    target.chatTv = Utils.castView(view, R.id.chat_tv, "field 'chatTv'", TextView.class);
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'onViewClicked'");
    target.orderTv = Utils.castView(view, R.id.order_tv, "field 'orderTv'", TextView.class);
    view7f09021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flowLayout'", FlowLayout.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    // Bound for its click only. menu_lv3 and right_text have no activity field, so this object's
    // fields are the only references kept to them.
    view = Utils.findRequiredView(source, R.id.menu_lv3, "method 'onViewClicked'");
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "method 'onViewClicked'");
    view7f090369 = view;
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
    TechnicianDetailsActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected once the window is gone. Any later
    // use of them fails with a NullPointerException instead of touching stale views.
    target.tranVp = null;
    target.photoRlv = null;
    target.menuTv1 = null;
    target.menuTv2 = null;
    target.menuTv3 = null;
    target.ratingBar = null;
    target.menuImg1 = null;
    target.menuImg2 = null;
    target.menuImg3 = null;
    target.loveImg = null;
    target.photoImg = null;
    target.nikeTv = null;
    target.technicianTitleTv = null;
    target.numberTv = null;
    target.loveTv = null;
    target.loveLv = null;
    target.shareTv = null;
    target.orderStatusTv = null;
    target.menuLv1 = null;
    target.menuLv2 = null;
    target.nestScrollView = null;
    target.shopTv = null;
    target.chatTv = null;
    target.orderTv = null;
    target.flowLayout = null;
    target.distanceTv = null;
    target.infoTv = null;
    target.rootLv = null;

    // Each anonymous listener holds a reference to the activity, so removing it breaks the path
    // from the view back to the activity. Each listener is removed before its field is cleared,
    // because that field is the only handle to it here.
    view7f0901b8.setOnClickListener(null);
    view7f0901b8 = null;
    view7f0901c9.setOnClickListener(null);
    view7f0901c9 = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    view7f0903b1.setOnClickListener(null);
    view7f0903b1 = null;
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f09021e.setOnClickListener(null);
    view7f09021e = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f090369.setOnClickListener(null);
    view7f090369 = null;
  }
}
