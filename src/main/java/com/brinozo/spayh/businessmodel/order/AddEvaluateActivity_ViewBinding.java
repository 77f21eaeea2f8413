/*
 * Looks up the activity's view fields by id in a root view and sends clicks on the anonymous
 * option, the real-name option and the submit button to the activity's onClick. unbind clears the
 * fields and detaches those listeners. It works once per binding, and a second call throws
 * IllegalStateException.
 */
package com.brinozo.spayh.businessmodel.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.brinozo.spayh.view.CircleImageView;

public class AddEvaluateActivity_ViewBinding implements Unbinder {
  private AddEvaluateActivity target;

  /**
   * These fields hold the three clickable views, so unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View view7f0901f9;

  private View view7f0903ac;

  private View view7f0903d8;

  @UiThread
  public AddEvaluateActivity_ViewBinding(AddEvaluateActivity target) {
    // Without an explicit source, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEvaluateActivity_ViewBinding(final AddEvaluateActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from the layout or the view has a different
    // type, so a layout change fails at bind time.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.biaoqianRlv = Utils.findRequiredViewAsType(source, R.id.biaoqian_rlv, "field 'biaoqianRlv'", RecyclerView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", EditText.class);
    // A single lookup serves both the field and the click listener, and its description string
    // names both in case of error.
    view = Utils.findRequiredView(source, R.id.niming_tv, "field 'nimingTv' and method 'onClick'");
    target.nimingTv = Utils.castView(view, R.id.niming_tv, "field 'nimingTv'", TextView.class);
    view7f0901f9 = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap is less likely
    // to reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shiming_tv, "field 'shimingTv' and method 'onClick'");
    target.shimingTv = Utils.castView(view, R.id.shiming_tv, "field 'shimingTv'", TextView.class);
    view7f0903ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_btn, "field 'subBtn' and method 'onClick'");
    target.subBtn = Utils.castView(view, R.id.sub_btn, "field 'subBtn'", Button.class);
    view7f0903d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", CircleImageView.class);
    target.nikeNameTv = Utils.findRequiredViewAsType(source, R.id.nike_name_tv, "field 'nikeNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEvaluateActivity target = this.target;
    // The target is nulled next, so this check stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingbar = null;
    target.biaoqianRlv = null;
    target.contentTv = null;
    target.nimingTv = null;
    target.shimingTv = null;
    target.subBtn = null;
    target.photoImg = null;
    target.nikeNameTv = null;

    // Removing the listeners drops their references to the target, and nulling the views releases
    // them from this binding.
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
    view7f0903ac.setOnClickListener(null);
    view7f0903ac = null;
    view7f0903d8.setOnClickListener(null);
    view7f0903d8 = null;
  }
}
