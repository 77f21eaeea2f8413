/*
 * Pairs the main view and presenter. onChannel takes a channel text and is answered by
 * onChannelSuccess; the view also receives an address result as a string and failures as an int
 * code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;

public interface MainContract {

    interface mainView extends BaseContract.BaseView {
        void onGetAddressSuccess(String result);

        void onFail(int code);

        void onChannelSuccess();
    }

    interface mainPresenter extends BaseContract.BasePresenter<MainContract.mainView> {
        void onChannel(String channel);
    }
}
