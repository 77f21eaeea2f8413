/*
 * Connects ShopDetailsAboutMeFragment's three view fields to views in its inflated layout and sets
 * them back to null on unbind.
 */
package com.brinozo.spayh.businessmodel.home.shop_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ShopDetailsAboutMeFragment_ViewBinding implements Unbinder {
    private ShopDetailsAboutMeFragment target;

    @UiThread
    public ShopDetailsAboutMeFragment_ViewBinding(ShopDetailsAboutMeFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time when the layout has no view with that id or the view has
        // another type; the quoted text names the field in that error.
        target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.shop_name_tv, "field 'shopNameTv'", TextView.class);
        target.shopTimeTv = Utils.findRequiredViewAsType(source, R.id.shop_time_tv, "field 'shopTimeTv'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailsAboutMeFragment target = this.target;
        // The first unbind nulls target, so a second call throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no references to the old views.
        target.shopNameTv = null;
        target.shopTimeTv = null;
        target.image = null;
    }
}
