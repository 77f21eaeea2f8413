/*
 * Connects ShopDetailsActivity's pager, tab layout and logo image fields to views in the
 * activity's window and sets them back to null on unbind.
 */
package com.brinozo.spayh.businessmodel.home.shop_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.brinozo.spayh.view.ModifyTabLayout;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
    private ShopDetailsActivity target;

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
        // The one-argument form searches from the window's decor view, so any view in the
        // activity's content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has another type, and
        // the quoted text names the field in the message.
        target.tranVp = Utils.findRequiredViewAsType(source, R.id.tran_vp, "field 'tranVp'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyTabLayout.class);
        target.faceImg = Utils.findRequiredViewAsType(source, R.id.face_img, "field 'faceImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailsActivity target = this.target;
        // The first unbind nulls target, so unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tranVp = null;
        target.tabLayout = null;
        target.faceImg = null;
    }
}
