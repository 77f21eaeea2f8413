/*
 * Binds HomeFragment's views from a root view and wires their clicks, then undoes both in unbind.
 * The constructor looks up each id in source. It stores seven views in the fragment's fields:
 * banners, refresh, the location text, the root layout, the tab layout, the pager and the
 * choujiang text. For six clickable views it attaches a debouncing listener that forwards the
 * tapped view to target.onClick, and keeps its own reference to each. unbind must run once, after
 * the constructor, and clears the fragment fields and those six listeners.
 */
package com.brinozo.spayh.businessmodel.main_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allure.lbanners.LMBanners;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.brinozo.spayh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value is how a second unbind call is
   * detected.
   */
  private HomeFragment target;

  /**
   * This and the following View fields keep each clickable view, including the four that have no
   * field in the fragment, so unbind can detach their listeners.
   */
  private View locationTv;

  private View choujiangimg;

  private View weathTv;

  private View doorServiceImg;

  private View rechargeImg;

  private View zmhhrImg;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is only used to name the field in the exception thrown when the id is
    // not found in source or the view has another type.
    target.banners = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banners'", LMBanners.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Looked up as a plain View first because the same view serves both the field and the click
    // binding; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.location_tv, "field 'locationTv' and method 'onClick'");
    target.locationTv = Utils.castView(view, R.id.location_tv, "field 'locationTv'", TextView.class);
    locationTv = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", RelativeLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingScaleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.choujiang_img, "field 'choujiangimg' and method 'onClick'");
    target.choujiangimg = Utils.castView(view, R.id.choujiang_img, "field 'choujiangimg'", TextView.class);
    choujiangimg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views weath_tv, door_service_img, recharge_img and zmhhr_img are bound for clicks only;
    // the fragment tells them apart by view id in onClick.
    view = Utils.findRequiredView(source, R.id.weath_tv, "method 'onClick'");
    weathTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.door_service_img, "method 'onClick'");
    doorServiceImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_img, "method 'onClick'");
    rechargeImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zmhhr_img, "method 'onClick'");
    zmhhrImg = view;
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
    HomeFragment target = this.target;
    // this.target is cleared before anything else, so a repeated call fails here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banners = null;
    target.refresh = null;
    target.locationTv = null;
    target.rootLv = null;
    target.tablayout = null;
    target.viewPager = null;
    target.choujiangimg = null;

    // Removing each listener drops the anonymous class that captured the fragment, so after unbind
    // the views no longer reference it.
    locationTv.setOnClickListener(null);
    locationTv = null;
    choujiangimg.setOnClickListener(null);
    choujiangimg = null;
    weathTv.setOnClickListener(null);
    weathTv = null;
    doorServiceImg.setOnClickListener(null);
    doorServiceImg = null;
    rechargeImg.setOnClickListener(null);
    rechargeImg = null;
    zmhhrImg.setOnClickListener(null);
    zmhhrImg = null;
  }
}
