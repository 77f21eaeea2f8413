/*
 * Connects ShopDetailsAllProjectFragment's RecyclerView and SmartRefreshLayout fields to its
 * inflated view and sets them back to null on unbind.
 */
package com.brinozo.spayh.businessmodel.home.shop_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopDetailsAllProjectFragment_ViewBinding implements Unbinder {
    private ShopDetailsAllProjectFragment target;

    @UiThread
    public ShopDetailsAllProjectFragment_ViewBinding(ShopDetailsAllProjectFragment target, View source) {
        this.target = target;

        // Throws at bind time if either id is missing or the view has another type.
        target.projectRlv = Utils.findRequiredViewAsType(source, R.id.project_rlv, "field 'projectRlv'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailsAllProjectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw; the null refreshLayout it leaves is
        // what the fragment's checks in onDataSuccess and onFail detect.
        this.target = null;

        target.projectRlv = null;
        target.refreshLayout = null;
    }
}
