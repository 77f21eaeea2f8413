/*
 * Connects FanlizhongxinActivity to its layout. It looks up every annotated view by id from the
 * window's decor view, checks its type and stores it in the activity's field. Six views get
 * debounced click listeners that all call the activity's single onClick, and those views are also
 * kept here. unbind nulls the activity's fields, removes each stored listener and marks the
 * binding released, so a second call throws. Views without a listener, such as text labels, the
 * root layout and the images, are only assigned to fields.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class FanlizhongxinActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private FanlizhongxinActivity target;

  /**
   * There is one reference for each of the six views with a listener, used only by unbind to
   * detach it.
   */
  private View ckwdgxTvView;
  private View crashTvView;
  private View copyTvView;
  private View tgHaibaoTvView;
  private View fxFxljTvView;
  private View tgCodeTvView;

  @UiThread
  public FanlizhongxinActivity_ViewBinding(FanlizhongxinActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanlizhongxinActivity_ViewBinding(final FanlizhongxinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text appears in the error message.
    target.yqmTv = Utils.findRequiredViewAsType(source, R.id.yqm_tv, "field 'yqmTv'", TextView.class);
    // Views with a click handler are found first and cast afterwards, so the same View object can
    // be stored for unbind.
    view = Utils.findRequiredView(source, R.id.ckwdgx_tv, "field 'ckwdgxTv' and method 'onClick'");
    target.ckwdgxTv = Utils.castView(view, R.id.ckwdgx_tv, "field 'ckwdgxTv'", TextView.class);
    ckwdgxTvView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap will not open two screens
    // or two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of these listeners calls the one onClick, which picks its action by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.crash_tv, "field 'crashTv' and method 'onClick'");
    target.crashTv = Utils.castView(view, R.id.crash_tv, "field 'crashTv'", TextView.class);
    crashTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rootLv has no listener; the activity uses it as the anchor for the QR popup.
    target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onClick'");
    target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    copyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yqHaoyouTv = Utils.findRequiredViewAsType(source, R.id.yq_haoyou_tv, "field 'yqHaoyouTv'", TextView.class);
    target.yesterdayIncomeTv = Utils.findRequiredViewAsType(source, R.id.yesterday_income_tv, "field 'yesterdayIncomeTv'", TextView.class);
    target.allIncomeTv = Utils.findRequiredViewAsType(source, R.id.all_income_tv, "field 'allIncomeTv'", TextView.class);
    // tg_haibao_tv gets a listener like the others; what happens on its click is decided only
    // inside onClick.
    view = Utils.findRequiredView(source, R.id.tg_haibao_tv, "field 'tgHaibaoTv' and method 'onClick'");
    target.tgHaibaoTv = Utils.castView(view, R.id.tg_haibao_tv, "field 'tgHaibaoTv'", TextView.class);
    tgHaibaoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fx_fxlj_tv, "field 'fxFxljTv' and method 'onClick'");
    target.fxFxljTv = Utils.castView(view, R.id.fx_fxlj_tv, "field 'fxFxljTv'", TextView.class);
    fxFxljTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tg_code_tv, "field 'tgCodeTv' and method 'onClick'");
    target.tgCodeTv = Utils.castView(view, R.id.tg_code_tv, "field 'tgCodeTv'", TextView.class);
    tgCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // flzxInfoImg and topBg are bound so that initViews can set their heights.
    target.flzxInfoImg = Utils.findRequiredViewAsType(source, R.id.flzx_info_img, "field 'flzxInfoImg'", ImageView.class);
    target.topBg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'topBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanlizhongxinActivity target = this.target;
    // unbind can run only once; the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the null check above.
    this.target = null;

    // Nulling the fields stops the activity from holding views after release.
    target.yqmTv = null;
    target.ckwdgxTv = null;
    target.crashTv = null;
    target.rootLv = null;
    target.copyTv = null;
    target.yqHaoyouTv = null;
    target.yesterdayIncomeTv = null;
    target.allIncomeTv = null;
    target.tgHaibaoTv = null;
    target.fxFxljTv = null;
    target.tgCodeTv = null;
    target.flzxInfoImg = null;
    target.topBg = null;

    // Each listener captures target, so removing it breaks the link from the view back to the
    // activity.
    ckwdgxTvView.setOnClickListener(null);
    ckwdgxTvView = null;
    crashTvView.setOnClickListener(null);
    crashTvView = null;
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    tgHaibaoTvView.setOnClickListener(null);
    tgHaibaoTvView = null;
    fxFxljTvView.setOnClickListener(null);
    fxFxljTvView = null;
    tgCodeTvView.setOnClickListener(null);
    tgCodeTvView = null;
  }
}
