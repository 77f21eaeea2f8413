/*
 * Fragment that only inflates fragment_order_known. It has no presenter, and its view setup and
 * update hooks do nothing. newInstance attaches an empty argument bundle.
 */
package com.brinozo.spayh.businessmodel.home.project_details;

import android.os.Bundle;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.base.BasePresenter;

public class OrderKnownFragment extends BaseFragment {

    public OrderKnownFragment() {
    }

    public static OrderKnownFragment newInstance() {
        OrderKnownFragment fragment = new OrderKnownFragment();
        // An empty bundle is set so getArguments returns a non-null value.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order_known;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void updateViews() {

    }

}
