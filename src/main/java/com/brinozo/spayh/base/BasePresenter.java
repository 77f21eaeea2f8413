package com.brinozo.spayh.base;

import android.content.Context;

/**
 * Holds the attached view; presenters read mView and check it for null, since a view may be
 * detached before an answer arrives.
 */
public class BasePresenter<V extends BaseContract.BaseView> implements BaseContract.BasePresenter<V> {
    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void onFailInterface(Context context, String apiMsg, String resp, String methodType) {
    }
}
