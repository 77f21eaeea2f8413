/*
 * Pairs the rank view and presenter. onGetDataRank takes no arguments and is answered by onSuccess
 * with a list of FanlizhongxinRankBean or by onFail without data.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.FanlizhongxinRankBean;

import java.util.List;

public interface FanlizhongxinRankContract {

    interface fanlizhongxinRankView extends BaseContract.BaseView {
        void onSuccess(List<FanlizhongxinRankBean> list);

        void onFail();
    }

    interface fanlizhongxinRankPresenter extends BaseContract.BasePresenter<FanlizhongxinRankContract.fanlizhongxinRankView> {
        void onGetDataRank();
    }
}
