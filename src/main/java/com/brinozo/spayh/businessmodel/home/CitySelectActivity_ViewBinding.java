/*
 * Binds CitySelectActivity's views. The constructor looks up the current-city label and the
 * recycler view by id, stores them in the activity's fields, and routes clicks on the location
 * button and the current-city row to onViewClicked through debouncing listeners. unbind reverses
 * this once by nulling the activity's fields and detaching both listeners; a second call throws
 * IllegalStateException.
 */
package com.brinozo.spayh.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class CitySelectActivity_ViewBinding implements Unbinder {
  private CitySelectActivity target;

  /**
   * Holds the location button so unbind can remove its click listener.
   */
  private View view2131296690;

  /**
   * Holds the current-city row so unbind can remove its click listener.
   */
  private View view2131296467;

  @UiThread
  public CitySelectActivity_ViewBinding(CitySelectActivity target) {
    // With no explicit source, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectActivity_ViewBinding(final CitySelectActivity target, View source) {
    this.target = target;

    View view;
    target.currentCityTv = Utils.findRequiredViewAsType(source, R.id.current_city_tv, "field 'currentCityTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.location_btn, "method 'onViewClicked'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.current_city_rl, "method 'onViewClicked'");
    view2131296467 = view;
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
    CitySelectActivity target = this.target;
    // target doubles as the bound flag: it is nulled right after this check, so any later unbind
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentCityTv = null;
    target.recyclerview = null;

    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
