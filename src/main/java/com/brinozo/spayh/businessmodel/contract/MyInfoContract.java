/*
 * Pairs a user-info view, which gets a loaded UserBean or a failure without detail, with a
 * presenter that is typed to it and fetches by user id.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.UserBean;

public interface MyInfoContract {

    interface myInfoView extends BaseContract.BaseView {
        void onSuccess(UserBean userBean);

        void onFail();
    }

    interface myInfoPresenter extends BaseContract.BasePresenter<MyInfoContract.myInfoView> {
        void onGetData(String userId);
    }
}
