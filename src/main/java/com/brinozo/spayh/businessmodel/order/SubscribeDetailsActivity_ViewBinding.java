/*
 * Connects SubscribeDetailsActivity's view fields to the views in its layout and sends clicks on
 * ten of those views to the activity's single onViewClicked handler; unbind undoes all of it. The
 * constructor looks up each view by id under a root view and assigns it to the activity field. For
 * a clickable view it also keeps the view in a private field here, so its listener can be removed
 * later. unbind may run at most once after construction; it clears the activity's fields and
 * detaches every listener this class installed.
 */
package com.brinozo.spayh.businessmodel.order;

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

/**
 * 预定详情
 */

public class SubscribeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in; unbind sets this to null, which is how a second
     * unbind is detected.
     */
    private SubscribeDetailsActivity target;

    /**
     * Each of these holds a view that was given a click listener, so unbind can remove that
     * listener. The subtract, add and youhuijuan_rl views have no matching field on the activity,
     * so these fields are the only references kept to them.
     */
    private View view2131297177;
    private View view2131297182;
    private View view2131297229;
    private View view2131296798;
    private View view2131296425;
    private View view2131296648;
    private View view2131296479;
    private View view2131296638;
    private View view2131296637;
    private View view2131297417;

    @UiThread
    public SubscribeDetailsActivity_ViewBinding(SubscribeDetailsActivity target) {
        // Uses the window's decor view as the search root, so lookups span the whole window. The
        // content view must already be set, because every lookup below is required and throws when
        // its id is not found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view, such as an inflated layout; target is final because each
     * anonymous listener captures it.
     */
    @UiThread
    public SubscribeDetailsActivity_ViewBinding(final SubscribeDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing from source
        // or the view is not of the given class, and the quoted text names the field in that
        // message. A layout change that drops or retypes a view therefore fails here, at bind
        // time, rather than later as a null.
        target.flKeyword = Utils.findRequiredViewAsType(source, R.id.flow, "field 'flKeyword'", FlowLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
        target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
        target.photoImg = Utils.findRequiredViewAsType(source, R.id.photo_img, "field 'photoImg'", CircleImageView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        // Views that are both fields and click targets are first found untyped, so the same View
        // can be cast for the field and also stored and given a listener.
        view = Utils.findRequiredView(source, R.id.select_time_rl, "field 'selectTimeRl' and method 'onViewClicked'");
        target.selectTimeRl = Utils.castView(view, R.id.select_time_rl, "field 'selectTimeRl'", RelativeLayout.class);
        // Stored before the listener is attached so unbind can detach it later.
        view2131297177 = view;
        // DebouncingOnClickListener drops a second click that arrives before it resets, so a fast
        // double tap calls onViewClicked once. All ten listeners pass the clicked view, so the
        // activity must branch on that view, for instance on its id, to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.serviceAddressTv = Utils.findRequiredViewAsType(source, R.id.service_address_tv, "field 'serviceAddressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.service_address_rl, "field 'serviceAddressRl' and method 'onViewClicked'");
        target.serviceAddressRl = Utils.castView(view, R.id.service_address_rl, "field 'serviceAddressRl'", RelativeLayout.class);
        view2131297182 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.startAddressTv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'startAddressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.start_address_rl, "field 'startAddressRl' and method 'onViewClicked'");
        target.startAddressRl = Utils.castView(view, R.id.start_address_rl, "field 'startAddressRl'", RelativeLayout.class);
        view2131297229 = view;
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
        view2131296798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.timesTv = Utils.findRequiredViewAsType(source, R.id.times_tv, "field 'timesTv'", TextView.class);
        target.youhuijuanTv = Utils.findRequiredViewAsType(source, R.id.youhuijian_tv, "field 'youhuijuanTv'", TextView.class);
        target.projectNameTv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'projectNameTv'", TextView.class);
        target.projectTimeTv = Utils.findRequiredViewAsType(source, R.id.project_time_tv, "field 'projectTimeTv'", TextView.class);
        target.youhuijuanImg = Utils.findRequiredViewAsType(source, R.id.youhuijuan_img, "field 'youhuijuanImg'", ImageView.class);
        target.dachefeiRl = Utils.findRequiredViewAsType(source, R.id.dachefei_rl, "field 'dachefeiRl'", RelativeLayout.class);
        target.dachefeiTv = Utils.findRequiredViewAsType(source, R.id.dachefei_tv, "field 'dachefeiTv'", TextView.class);
        // Found with findRequiredView and no class argument, so any view type at this id is
        // accepted for a plain View field.
        target.dachefeiLine = Utils.findRequiredView(source, R.id.dachefei_line, "field 'dachefeiLine'");
        view = Utils.findRequiredView(source, R.id.chuxing_fs_rl, "field 'chuxingfsRl' and method 'onViewClicked'");
        target.chuxingfsRl = Utils.castView(view, R.id.chuxing_fs_rl, "field 'chuxingfsRl'", RelativeLayout.class);
        view2131296425 = view;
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
        view2131296648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ddfw_tv2, "field 'ddfwTv2' and method 'onViewClicked'");
        target.ddfwTv2 = Utils.castView(view, R.id.ddfw_tv2, "field 'ddfwTv2'", TextView.class);
        view2131296479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.infoLv = Utils.findRequiredViewAsType(source, R.id.info_lv, "field 'infoLv'", LinearLayout.class);
        target.serviceAddressLine = Utils.findRequiredView(source, R.id.service_address_line, "field 'serviceAddressLine'");
        // Click-only binding: there is no activity field, so the description mentions just the
        // method, and the field in this class is the only reference kept.
        view = Utils.findRequiredView(source, R.id.iv_edit_subtract, "method 'onViewClicked'");
        view2131296638 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_edit_add, "method 'onViewClicked'");
        view2131296637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.youhuijuan_rl, "method 'onViewClicked'");
        view2131297417 = view;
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
        // Copied to a local before the field is cleared, so the activity's fields below can still
        // be reached.
        SubscribeDetailsActivity target = this.target;
        // A second call finds target null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the other steps so the guard above trips on any later call, even if a
        // step below throws.
        this.target = null;

        // Nulling the activity's view fields drops its references to the views, so the view tree
        // can be released even while the activity object lives on.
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
        target.infoLv = null;
        target.serviceAddressLine = null;

        // Each listener captures the activity, so a view that outlived the binding would otherwise
        // keep the activity reachable and could still call onViewClicked on it.
        view2131297177.setOnClickListener(null);
        view2131297177 = null;
        view2131297182.setOnClickListener(null);
        view2131297182 = null;
        view2131297229.setOnClickListener(null);
        view2131297229 = null;
        view2131296798.setOnClickListener(null);
        view2131296798 = null;
        view2131296425.setOnClickListener(null);
        view2131296425 = null;
        view2131296648.setOnClickListener(null);
        view2131296648 = null;
        view2131296479.setOnClickListener(null);
        view2131296479 = null;
        view2131296638.setOnClickListener(null);
        view2131296638 = null;
        view2131296637.setOnClickListener(null);
        view2131296637 = null;
        view2131297417.setOnClickListener(null);
        view2131297417 = null;
    }
}
