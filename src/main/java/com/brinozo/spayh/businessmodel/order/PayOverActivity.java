/*
 * Shows a static screen from the activity_pay_over layout; it creates no presenter, and its view
 * setup and data loading steps do nothing.
 */
package com.brinozo.spayh.businessmodel.order;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BasePresenter;

public class PayOverActivity extends BaseActivity {
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pay_over;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }
}
