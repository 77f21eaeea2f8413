/*
 * Binds the activity's views to its fields, sends clicks on ten of them to its one onViewClicked
 * method, and later undoes both. The two-argument constructor looks each view up by resource id
 * under a source view and casts it to the field's type. For each clickable view it also installs a
 * debouncing listener that passes the clicked view on. Each clickable view is kept in a field
 * here, so that unbind, which may run only once, can null the activity's fields and then remove
 * every listener.
 */
package com.brinozo.spayh.businessmodel.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brinozo.spayh.R;
import com.brinozo.spayh.view.CircleImageView;
import com.brinozo.spayh.view.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class PlaceOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, and that null is what marks
     * the bindings as cleared.
     */
    private PlaceOrderActivity target;

    /**
     * Clickable views are kept apart from the activity's fields because three of them
     * (ivEditSubtractView, ivEditAddView, youhuijuanRlView) have no field there. Also, unbind
     * nulls the activity's fields before it detaches the listeners.
     */
    private View selectTimeRlClickView;
    private View serviceAddressRlClickView;
    private View startAddressRlClickView;
    private View orderTvClickView;
    private View chuxingfsRlClickView;
    private View jssmTv1ClickView;
    private View ddfwTv2ClickView;
    private View ivEditSubtractView;
    private View ivEditAddView;
    private View youhuijuanRlView;

    @UiThread
    public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
        // Uses the window's decor view as the search root, so every view in the window can be
        // found; the activity's content must already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
        this.target = target;

        // Holds each clickable view as a plain View between findRequiredView and castView, so the
        // uncast reference can get the listener and be stored for unbind.
        View view;
        // Each required lookup throws IllegalStateException if the id is missing under source or
        // the view is not of the given class; the quoted string only names the binding in that
        // error.
        target.flKeyword = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flKeyword'", FlowLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", CircleImageView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        // The description names both the field and the method, so a missing-view error reports
        // everything tied to this id; castView then checks the type as a separate step.
        view = Utils.findRequiredView(source, R.id.select_time_rl, "field 'selectTimeRl' and method 'onViewClicked'");
        target.selectTimeRl = Utils.castView(view, R.id.select_time_rl, "field 'selectTimeRl'", RelativeLayout.class);
        selectTimeRlClickView = view;
        // The debouncing listener drops a click that arrives before the main thread has finished
        // with an earlier one, and this guard is shared by all such listeners, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class forwards to the same method, so the activity has to
                // tell the sources apart by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.serviceAddressTv = Utils.findRequiredViewAsType(source, R.id.service_address_tv, "field 'serviceAddressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.service_address_rl, "field 'serviceAddressRl' and method 'onViewClicked'");
        target.serviceAddressRl = Utils.castView(view, R.id.service_address_rl, "field 'serviceAddressRl'", RelativeLayout.class);
        serviceAddressRlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.startAddressTv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'startAddressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_address_rl, "field 'startAddressRl' and method 'onViewClicked'");
        target.startAddressRl = Utils.castView(view, R.id.start_address_rl, "field 'startAddressRl'", RelativeLayout.class);
        startAddressRlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.serviceMoneyTv = Utils.findRequiredViewAsType(source, R.id.service_money_tv, "field 'serviceMoneyTv'", TextView.class);
        target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.otherConEt = Utils.findRequiredViewAsType(source, R.id.other_con_et, "field 'otherConEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'onViewClicked'");
        target.orderTv = Utils.castView(view, R.id.order_tv, "field 'orderTv'", TextView.class);
        orderTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.timesTv = Utils.findRequiredViewAsType(source, R.id.times_tv, "field 'timesTv'", TextView.class);
        // The resource id is spelled youhuijian_tv while the field is youhuijuanTv; the lookup
        // uses the id exactly as written, so the layout must keep that id.
        target.youhuijuanTv = Utils.findRequiredViewAsType(source, R.id.youhuijian_tv, "field 'youhuijuanTv'", TextView.class);
        target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
        target.projectTimeTv = Utils.findRequiredViewAsType(source, R.id.project_time_tv, "field 'projectTimeTv'", TextView.class);
        target.youhuijuanImg = Utils.findRequiredViewAsType(source, R.id.youhuijuan_img, "field 'youhuijuanImg'", ImageView.class);
        target.dachefeiRl = Utils.findRequiredViewAsType(source, R.id.dachefei_rl, "field 'dachefeiRl'", RelativeLayout.class);
        target.dachefeiTv = Utils.findRequiredViewAsType(source, R.id.dachefei_tv, "field 'dachefeiTv'", TextView.class);
        // Found without a cast, since the field takes the View as returned; chuxingFsLine,
        // distanceLine and serviceAddressLine are bound the same way.
        target.dachefeiLine = Utils.findRequiredView(source, R.id.dachefei_line, "field 'dachefeiLine'");
        view = Utils.findRequiredView(source, R.id.chuxing_fs_rl, "field 'chuxingfsRl' and method 'onViewClicked'");
        target.chuxingfsRl = Utils.castView(view, R.id.chuxing_fs_rl, "field 'chuxingfsRl'", RelativeLayout.class);
        chuxingfsRlClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.fangshiTv = Utils.findRequiredViewAsType(source, R.id.fangshi_tv, "field 'fangshiTv'", TextView.class);
        target.chuxingFsLine = Utils.findRequiredView(source, R.id.chuxing_fs_line, "field 'chuxingFsLine'");
        target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
        target.distanceLv = Utils.findRequiredViewAsType(source, R.id.distance_lv, "field 'distanceLv'", RelativeLayout.class);
        target.distanceLine = Utils.findRequiredView(source, R.id.distance_line, "field 'distanceLine'");
        view = Utils.findRequiredView(source, R.id.jssm_tv1, "field 'jssmTv1' and method 'onViewClicked'");
        target.jssmTv1 = Utils.castView(view, R.id.jssm_tv1, "field 'jssmTv1'", TextView.class);
        jssmTv1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ddfw_tv2, "field 'ddfwTv2' and method 'onViewClicked'");
        target.ddfwTv2 = Utils.castView(view, R.id.ddfw_tv2, "field 'ddfwTv2'", TextView.class);
        ddfwTv2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.jishiTv = Utils.findRequiredViewAsType(source, R.id.jishi_tv, "field 'jishiTv'", TextView.class);
        target.infoLv = Utils.findRequiredViewAsType(source, R.id.info_lv, "field 'infoLv'", LinearLayout.class);
        target.serviceAddressLine = Utils.findRequiredView(source, R.id.service_address_line, "field 'serviceAddressLine'");
        // From here on, views are bound only for clicks: no activity field receives them, so the
        // stored View is the only reference unbind has for removing the listener.
        view = Utils.findRequiredView(source, R.id.iv_edit_subtract, "method 'onViewClicked'");
        ivEditSubtractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_add, "method 'onViewClicked'");
        ivEditAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.youhuijuan_rl, "method 'onViewClicked'");
        youhuijuanRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Must run at most once: target is read, checked and nulled first, so a second call throws
     * instead of touching the views again.
     */
    @Override
    @CallSuper
    public void unbind() {
        PlaceOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the activity from holding views after unbinding; any later use
        // of these fields sees null.
        target.flKeyword = null;
        target.image = null;
        target.numberTv = null;
        target.photoImg = null;
        target.timeTv = null;
        target.selectTimeRl = null;
        target.serviceAddressTv = null;
        target.serviceAddressRl = null;
        target.startAddressTv = null;
        target.startAddressRl = null;
        target.serviceMoneyTv = null;
        target.totalMoneyTv = null;
        target.nameEt = null;
        target.phoneEt = null;
        target.otherConEt = null;
        target.orderTv = null;
        target.timesTv = null;
        target.youhuijuanTv = null;
        target.projectNameTv = null;
        target.projectTimeTv = null;
        target.youhuijuanImg = null;
        target.dachefeiRl = null;
        target.dachefeiTv = null;
        target.dachefeiLine = null;
        target.chuxingfsRl = null;
        target.fangshiTv = null;
        target.chuxingFsLine = null;
        target.distanceTv = null;
        target.distanceLv = null;
        target.distanceLine = null;
        target.jssmTv1 = null;
        target.ddfwTv2 = null;
        target.jishiTv = null;
        target.infoLv = null;
        target.serviceAddressLine = null;

        // Each listener captures target, so removing it breaks the path from the view hierarchy
        // back to the activity. These fields are non-null here because the constructor either set
        // all of them or threw.
        selectTimeRlClickView.setOnClickListener(null);
        selectTimeRlClickView = null;
        serviceAddressRlClickView.setOnClickListener(null);
        serviceAddressRlClickView = null;
        startAddressRlClickView.setOnClickListener(null);
        startAddressRlClickView = null;
        orderTvClickView.setOnClickListener(null);
        orderTvClickView = null;
        chuxingfsRlClickView.setOnClickListener(null);
        chuxingfsRlClickView = null;
        jssmTv1ClickView.setOnClickListener(null);
        jssmTv1ClickView = null;
        ddfwTv2ClickView.setOnClickListener(null);
        ddfwTv2ClickView = null;
        ivEditSubtractView.setOnClickListener(null);
        ivEditSubtractView = null;
        ivEditAddView.setOnClickListener(null);
        ivEditAddView = null;
        youhuijuanRlView.setOnClickListener(null);
        youhuijuanRlView = null;
    }
}
