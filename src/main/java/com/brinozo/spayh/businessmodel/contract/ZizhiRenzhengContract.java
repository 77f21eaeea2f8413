/*
 * Pairs a verification view with its presenter: onVerfication fetches a ZiZhiSelectCheckBean, and
 * onResult submits a verify id with a valid code, answered by a Boolean result or onFail.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.ZiZhiSelectCheckBean;

public interface ZizhiRenzhengContract {

    interface zizhirenzhengView extends BaseContract.BaseView {
        void onVerificationSuccess(ZiZhiSelectCheckBean data);
        void onFail();
        void onVerificationResultSuccess(Boolean data);
    }



    interface zizhirenzhengPresenter extends BaseContract.BasePresenter<ZizhiRenzhengContract.zizhirenzhengView> {

        void onVerfication();

        void onResult(String verifyId, String validCode);
    }


}
