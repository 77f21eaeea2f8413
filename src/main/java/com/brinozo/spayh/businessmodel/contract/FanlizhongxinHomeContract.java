/*
 * Pairs the Fanlizhongxin home view and presenter. Its one request, onGetData, is answered by
 * onSuccess with a FanlizhongxinHomeBean or by onFail without data.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.FanlizhongxinHomeBean;

public interface FanlizhongxinHomeContract {

    interface fanlizhongxinView extends BaseContract.BaseView {
        void onSuccess(FanlizhongxinHomeBean bean);

        void onFail();
    }

    interface fanlizhongxinPresenter extends BaseContract.BasePresenter<FanlizhongxinHomeContract.fanlizhongxinView> {
        void onGetData();
    }
}
