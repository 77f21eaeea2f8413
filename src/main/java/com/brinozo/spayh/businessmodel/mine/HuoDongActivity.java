/*
 * Shows the shared empty layout with the title 活动 and its own no-data text; it has no presenter
 * and loads nothing.
 */
package com.brinozo.spayh.businessmodel.mine;

import android.widget.TextView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BasePresenter;

/**
 * My activities: the server offers none, so the screen shows its empty state.
 */
public class HuoDongActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_mine_empty;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        // The title and the empty text are set in code because activity_mine_empty is shared with
        // the task and system-message screens.
        initTitle(true, true, "活动");
        ((TextView) findViewById(R.id.no_data)).setText("暂无活动");
    }

    @Override
    protected void loadData() {
    }
}
