/*
 * Connects MyTuiGuangActivity's annotated fields and its click handler to the views of the
 * activity's layout, and undoes that on unbind. The constructor finds each view by id under the
 * given root, casts it into the matching field, and attaches a debounced click listener to the
 * ranking link. unbind clears those fields and the listener, and it may be called only once.
 */
package com.brinozo.spayh.businessmodel.mine.fanlizhongxin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.brinozo.spayh.view.CircleImageView;

public class MyTuiGuangActivity_ViewBinding implements Unbinder {
  private MyTuiGuangActivity target;

  private View paimingClickTvView;

  @UiThread
  public MyTuiGuangActivity_ViewBinding(MyTuiGuangActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTuiGuangActivity_ViewBinding(final MyTuiGuangActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found or the view is not a CircleImageView; the quoted text names
    // the field in that error.
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", CircleImageView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.mobile_tv, "field 'mobileTv'", TextView.class);
    target.totalNumsTv = Utils.findRequiredViewAsType(source, R.id.total_nums_tv, "field 'totalNumsTv'", TextView.class);
    target.yxNumsTv = Utils.findRequiredViewAsType(source, R.id.yx_nums_tv, "field 'yxNumsTv'", TextView.class);
    target.paimingTv = Utils.findRequiredViewAsType(source, R.id.paiming_tv, "field 'paimingTv'", TextView.class);
    target.yxtglTv = Utils.findRequiredViewAsType(source, R.id.yxtgl_tv, "field 'yxtglTv'", TextView.class);
    target.tgzsyTv = Utils.findRequiredViewAsType(source, R.id.tgzsy_tv, "field 'tgzsyTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.paiming_click_tv, "field 'paimingClickTv' and method 'onClick'");
    target.paimingClickTv = Utils.castView(view, R.id.paiming_click_tv, "field 'paimingClickTv'", TextView.class);
    // Kept separately so unbind can still remove the listener after the field is nulled.
    paimingClickTvView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so one tap opens the ranking screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTuiGuangActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImg = null;
    target.mobileTv = null;
    target.totalNumsTv = null;
    target.yxNumsTv = null;
    target.paimingTv = null;
    target.yxtglTv = null;
    target.tgzsyTv = null;
    target.recyclerview = null;
    target.paimingClickTv = null;

    // Removing the listener drops its reference to the activity.
    paimingClickTvView.setOnClickListener(null);
    paimingClickTvView = null;
  }
}
