/*
 * The same template as the activity base, for fragments. onCreateView inflates the layout, binds
 * the views and creates and attaches the presenter. It then calls initViews and updateViews and
 * returns the root view. Cleanup waits for onDestroy, not onDestroyView.
 */
package com.brinozo.spayh.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment base: inflates the layout, binds the views, creates and attaches the presenter, then
 * runs initViews and updateViews. The views stay bound until the fragment is destroyed.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    protected Context mContext;
    protected P mPresenter;
    protected View mRootView;
    private Unbinder unbinder;

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(attachLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // The host activity at view creation.
        mContext = getActivity();
        // May return null. In that case no view is attached and onDestroy skips the detach.
        mPresenter = onCreatePresenter();
        if (mPresenter != null && this instanceof BaseContract.BaseView) {
            mPresenter.attachView((BaseContract.BaseView) this);
        }
        initViews();
        updateViews();
        return mRootView;
    }

    protected abstract int attachLayoutRes();

    protected abstract P onCreatePresenter();

    protected abstract void initViews();

    protected abstract void updateViews();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters subclasses that registered themselves with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Each onCreateView call replaces unbinder, so only the latest binding is undone here.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
