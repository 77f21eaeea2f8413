/*
 * Template for screens. onCreate sets the layout, binds the views, registers the activity with the
 * application and creates and attaches the presenter, then calls initViews and loadData.
 * Subclasses can therefore use bound views and mPresenter in both hooks. initTitle wires the
 * shared title bar when the layout includes it. onDestroy undoes the setup: EventBus registration,
 * presenter, view bindings and the application's list entry.
 */
package com.brinozo.spayh.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.brinozo.spayh.R;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Screen base: sets the layout, binds the views, creates and attaches the presenter, then runs
 * initViews and loadData. It keeps the screen in the application's activity list until it is
 * destroyed, and then unregisters it from EventBus, detaches the presenter and unbinds.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected Context mContext;
    protected P mPresenter;
    public boolean ONLINE_SHOPING = false;
    private Unbinder unbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up views in the content just set.
        setContentView(attachLayoutRes());
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // Registered in the application's activity list and removed again in onDestroy.
        BaseApplication.getInstance().addActivity(this);
        // May return null. In that case no view is attached and onDestroy skips the detach.
        mPresenter = onCreatePresenter();
        // Attached only when the activity implements BaseView; otherwise the presenter's mView
        // stays null.
        if (mPresenter != null && this instanceof BaseContract.BaseView) {
            mPresenter.attachView((BaseContract.BaseView) this);
        }
        // Runs after the attach, so initViews and loadData may call the presenter.
        initViews();
        loadData();
    }

    protected abstract int attachLayoutRes();

    protected abstract P onCreatePresenter();

    protected abstract void initViews();

    protected abstract void loadData();

    /**
     * The title bar of the layout (layout_title): back arrow, title and an optional right text.
     */
    protected void initTitle(boolean showBack, boolean showTitle, String title) {
        initTitle(showBack, showTitle, title, false, null);
    }

    /**
     * Each part is looked up by id and skipped when absent, so screens without a title bar can
     * call this without error.
     */
    protected void initTitle(boolean showBack, boolean showTitle, String title, boolean showRight, String rightText) {
        View back = findViewById(R.id.back_img);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            // The listener finishes this activity. It is set even when the arrow is hidden.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        TextView titleTv = findViewById(R.id.title_tv);
        if (titleTv != null) {
            titleTv.setVisibility(showTitle ? View.VISIBLE : View.GONE);
            titleTv.setText(title);
        }
        TextView rightTv = findViewById(R.id.right_text);
        if (rightTv != null) {
            rightTv.setVisibility(showRight ? View.VISIBLE : View.GONE);
            // The right text is set only when shown. When hidden, the previous text stays.
            if (showRight) {
                rightTv.setText(rightText);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if a subclass registered itself with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            // Clears mView so that answers arriving after destroy find a null view.
            mPresenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Removes this activity from the application's list it joined in onCreate.
        BaseApplication.getInstance().removeActivity(this, 0);
    }
}
