/*
 * Pairs this screen's view and presenter. onMyShareData is the only request and is answered by
 * onSuccess with a FanlizhongxinMyTuiguangBean or by onFail, which carries no data.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.FanlizhongxinMyTuiguangBean;

public interface FanlizhongxinMyTuiguangContract {

    interface fanlizhongxinMyTuiguangView extends BaseContract.BaseView {
        void onSuccess(FanlizhongxinMyTuiguangBean bean);

        void onFail();
    }

    interface fanlizhongxinMyTuiguangPresenter extends BaseContract.BasePresenter<FanlizhongxinMyTuiguangContract.fanlizhongxinMyTuiguangView> {
        void onMyShareData();
    }
}
