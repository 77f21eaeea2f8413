/*
 * Connects CitySelectListActivity's text, list and side bar fields to the views found under a root
 * view, and sends clicks on two views to the activity's single onViewClicked method. The
 * constructor does all the lookups, and each required lookup fails when its id is missing under
 * the root. unbind() undoes this by nulling the fields and detaching both click listeners, and it
 * can succeed only once per binding.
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
import com.brinozo.spayh.view.azlist.AZWaveSideBarView;

public class CitySelectListActivity_ViewBinding implements Unbinder {
  private CitySelectListActivity target;

  /**
   * Kept so that unbind() can remove the click listener from the location button; view2131296467
   * does the same for the current city row.
   */
  private View view2131296690;

  private View view2131296467;

  @UiThread
  public CitySelectListActivity_ViewBinding(CitySelectListActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must be set
    // before this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectListActivity_ViewBinding(final CitySelectListActivity target, View source) {
    this.target = target;

    View view;
    target.currentCityTv = Utils.findRequiredViewAsType(source, R.id.current_city_tv, "field 'currentCityTv'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.barList = Utils.findRequiredViewAsType(source, R.id.bar_list, "field 'barList'", AZWaveSideBarView.class);
    target.reRlv = Utils.findRequiredViewAsType(source, R.id.re_rlv, "field 'reRlv'", RecyclerView.class);
    target.hotTv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hotTv'", TextView.class);
    // Both clickable views call the same onViewClicked, so the activity must tell them apart by
    // the clicked view it receives. The debouncing listener drops a click that arrives while an
    // earlier one is still being handled.
    view = Utils.findRequiredView(source, R.id.location_btn, "method 'onViewClicked'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.current_city_rl, "method 'onViewClicked'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectListActivity target = this.target;
    // target is nulled before anything else is cleared, so a second unbind() call hits this check
    // and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentCityTv = null;
    target.recyclerList = null;
    target.barList = null;
    target.reRlv = null;
    target.hotTv = null;

    // Removing the listeners drops the anonymous listener objects, which each hold a reference to
    // the activity, so the views no longer keep it reachable.
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
