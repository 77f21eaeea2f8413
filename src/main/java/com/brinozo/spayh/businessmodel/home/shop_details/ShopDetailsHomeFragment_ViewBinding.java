/*
 * Wires a ShopDetailsHomeFragment to its layout: the constructor finds the select-all label and
 * two recycler views inside the given root view, stores them in the fragment's fields and attaches
 * a click listener that forwards to onViewClicked. unbind reverses all of this and may run only
 * once per binding.
 */
package com.brinozo.spayh.businessmodel.home.shop_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;

public class ShopDetailsHomeFragment_ViewBinding implements Unbinder {
    private ShopDetailsHomeFragment target;

    /**
     * Kept so unbind can detach the click listener from the select-all view.
     */
    private View view2131297170;

    @UiThread
    public ShopDetailsHomeFragment_ViewBinding(final ShopDetailsHomeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.select_all_tv, "field 'selectAllTv' and method 'onViewClicked'");
        target.selectAllTv = Utils.castView(view, R.id.select_all_tv, "field 'selectAllTv'", TextView.class);
        view2131297170 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.projectRlv = Utils.findRequiredViewAsType(source, R.id.project_rlv, "field 'projectRlv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailsHomeFragment target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectAllTv = null;
        target.recyclerview = null;
        target.projectRlv = null;

        // Removing the listener drops the listener's reference to the fragment.
        view2131297170.setOnClickListener(null);
        view2131297170 = null;
    }
}
