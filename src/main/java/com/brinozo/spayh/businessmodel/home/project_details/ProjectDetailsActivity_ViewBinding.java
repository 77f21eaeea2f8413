/*
 * Wires a ProjectDetailsActivity to its layout. The constructor looks up each required view by
 * resource id, casts it to the declared type and stores it on the activity. It also attaches
 * debounced click listeners that forward to the activity's onViewClicked. The six clickable views
 * are kept in this object's own fields so unbind can detach their listeners later. unbind clears
 * the activity's view fields and those listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.brinozo.spayh.businessmodel.home.project_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Holds the bound activity until unbind, plus the views that carry click listeners.
 */
public class ProjectDetailsActivity_ViewBinding implements Unbinder {
  private ProjectDetailsActivity target;

  /**
   * Each of these six fields keeps a clickable view so unbind can remove the listener set on it;
   * all are null after unbind.
   */
  private View menuLv1View;

  private View menuLv2View;

  private View menuLv3View;

  private View shopTvView;

  private View chatTvView;

  private View orderTvView;

  @UiThread
  public ProjectDetailsActivity_ViewBinding(ProjectDetailsActivity target) {
    // Binds against the window's decor view, so lookups search the whole activity hierarchy; the
    // content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailsActivity_ViewBinding(final ProjectDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable element: the view is found once, cast into the activity field,
    // remembered here, and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string only names the field in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.flow = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flow'", FlowLayout.class);
    target.menuTv1 = Utils.findRequiredViewAsType(source, R.id.menu_tv1, "field 'menuTv1'", TextView.class);
    target.menuImg1 = Utils.findRequiredViewAsType(source, R.id.menu_img1, "field 'menuImg1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_lv1, "field 'menuLv1' and method 'onViewClicked'");
    target.menuLv1 = Utils.castView(view, R.id.menu_lv1, "field 'menuLv1'", LinearLayout.class);
    menuLv1View = view;
    // The debouncing listener filters repeated clicks in quick succession. All six clickable views
    // call the same onViewClicked, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menuTv2 = Utils.findRequiredViewAsType(source, R.id.menu_tv2, "field 'menuTv2'", TextView.class);
    target.menuImg2 = Utils.findRequiredViewAsType(source, R.id.menu_img2, "field 'menuImg2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_lv2, "field 'menuLv2' and method 'onViewClicked'");
    target.menuLv2 = Utils.castView(view, R.id.menu_lv2, "field 'menuLv2'", LinearLayout.class);
    menuLv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menuTv3 = Utils.findRequiredViewAsType(source, R.id.menu_tv3, "field 'menuTv3'", TextView.class);
    target.menuImg3 = Utils.findRequiredViewAsType(source, R.id.menu_img3, "field 'menuImg3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.menu_lv3, "field 'menuLv3' and method 'onViewClicked'");
    target.menuLv3 = Utils.castView(view, R.id.menu_lv3, "field 'menuLv3'", LinearLayout.class);
    menuLv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", WrapContentHeightViewPager.class);
    target.nestScrollView = Utils.findRequiredViewAsType(source, R.id.nestScrollView, "field 'nestScrollView'", PersonalScrollView.class);
    view = Utils.findRequiredView(source, R.id.shop_tv, "field 'shopTv' and method 'onViewClicked'");
    target.shopTv = Utils.castView(view, R.id.shop_tv, "field 'shopTv'", TextView.class);
    shopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_tv, "field 'chatTv' and method 'onViewClicked'");
    target.chatTv = Utils.castView(view, R.id.chat_tv, "field 'chatTv'", TextView.class);
    chatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'onViewClicked'");
    target.orderTv = Utils.castView(view, R.id.order_tv, "field 'orderTv'", TextView.class);
    orderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectNumberTv = Utils.findRequiredViewAsType(source, R.id.select_number_tv, "field 'selectNumberTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target marks the binding as cleared, so a repeated call fails at the check instead
    // of nulling fields twice.
    ProjectDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code in the activity that touches
    // them after unbind must check for null.
    target.image = null;
    target.nameTv = null;
    target.ratingbar = null;
    target.numberTv = null;
    target.timeTv = null;
    target.flow = null;
    target.menuTv1 = null;
    target.menuImg1 = null;
    target.menuLv1 = null;
    target.menuTv2 = null;
    target.menuImg2 = null;
    target.menuLv2 = null;
    target.menuTv3 = null;
    target.menuImg3 = null;
    target.menuLv3 = null;
    target.tranVp = null;
    target.nestScrollView = null;
    target.shopTv = null;
    target.chatTv = null;
    target.orderTv = null;
    target.selectNumberTv = null;

    // Listeners are removed through the saved references because the activity fields are already
    // null; dropping them releases the anonymous listeners, which hold the activity.
    menuLv1View.setOnClickListener(null);
    menuLv1View = null;
    menuLv2View.setOnClickListener(null);
    menuLv2View = null;
    menuLv3View.setOnClickListener(null);
    menuLv3View = null;
    shopTvView.setOnClickListener(null);
    shopTvView = null;
    chatTvView.setOnClickListener(null);
    chatTvView = null;
    orderTvView.setOnClickListener(null);
    orderTvView = null;
  }
}
