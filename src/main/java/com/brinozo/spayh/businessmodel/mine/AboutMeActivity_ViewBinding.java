/*
 * Connects AboutMeActivity to its layout by finding its three TextViews by id, storing them in the
 * activity's fields, and sending taps on two of them to onViewClicked. unbind reverses this and
 * works only once per instance.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  private View xieyiTvView;

  private View yinsiTvView;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // The window's decor view is the root for every lookup, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    target.nameVersionTv = Utils.findRequiredViewAsType(source, R.id.name_version_tv, "field 'nameVersionTv'", TextView.class);
    // The required-view helpers throw when the id is missing from the layout or the view has
    // another type, so a layout change fails here at bind time rather than later in a click.
    view = Utils.findRequiredView(source, R.id.xieyi_tv, "field 'xieyiTv' and method 'onViewClicked'");
    target.xieyiTv = Utils.castView(view, R.id.xieyi_tv, "field 'xieyiTv'", TextView.class);
    xieyiTvView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so clicks delivered together open one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi_tv, "field 'yinsiTv' and method 'onViewClicked'");
    target.yinsiTv = Utils.castView(view, R.id.yinsi_tv, "field 'yinsiTv'", TextView.class);
    yinsiTvView = view;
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
    // target is nulled first, so a second call throws instead of touching cleared views. The
    // listeners are then removed so the views no longer refer back to the activity.
    AboutMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameVersionTv = null;
    target.xieyiTv = null;
    target.yinsiTv = null;

    xieyiTvView.setOnClickListener(null);
    xieyiTvView = null;
    yinsiTvView.setOnClickListener(null);
    yinsiTvView = null;
  }
}
