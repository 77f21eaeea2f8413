/*
 * Fills ShareHaibaoActivity's nine view fields from its layout and sends clicks on tv_wx and tv_qq
 * to its onViewClicked through debouncing listeners. The two clickable views are kept here, so
 * that unbind, which may run only once, can null the fields and detach both listeners.
 */
package com.brinozo.spayh.businessmodel.home;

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

public class ShareHaibaoActivity_ViewBinding implements Unbinder {
    private ShareHaibaoActivity target;

    /**
     * Stored so unbind can remove the listeners after the activity's tvWx and tvQq fields have
     * been nulled.
     */
    private View tvWxClickView;
    private View tvQqClickView;

    @UiThread
    public ShareHaibaoActivity_ViewBinding(ShareHaibaoActivity target) {
        // Searches the whole window from its decor view, so the activity's content must be set
        // first, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareHaibaoActivity_ViewBinding(final ShareHaibaoActivity target, View source) {
        this.target = target;

        View view;
        target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", ImageView.class);
        target.saveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", ImageView.class);
        target.xiazaiLv = Utils.findRequiredViewAsType(source, R.id.xiazai_lv, "field 'xiazaiLv'", LinearLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
        target.ercodeImg = Utils.findRequiredViewAsType(source, R.id.ercode_img, "field 'ercodeImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
        target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
        tvWxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rootLv must exist in the layout, since the activity renders exactly this view when it
        // saves the poster.
        target.rootLv = Utils.findRequiredViewAsType(source, R.id.root_lv, "field 'rootLv'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
        target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
        tvQqClickView = view;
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
        ShareHaibaoActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoImg = null;
        target.saveTv = null;
        target.xiazaiLv = null;
        target.nameTv = null;
        target.infoTv = null;
        target.ercodeImg = null;
        target.tvWx = null;
        target.rootLv = null;
        target.tvQq = null;

        // Removing each listener drops its captured reference to the activity; both fields are
        // non-null here because the constructor set them or threw.
        tvWxClickView.setOnClickListener(null);
        tvWxClickView = null;
        tvQqClickView.setOnClickListener(null);
        tvQqClickView = null;
    }
}
