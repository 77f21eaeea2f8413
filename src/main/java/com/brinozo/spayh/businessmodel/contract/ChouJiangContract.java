/*
 * Pairs the ChouJiang view and presenter. Each of the seven presenter requests has its own success
 * callback; for example, onGetTimes leads to onTimesSuccess and onGetAlreadyTimes to
 * onAlreadyTimesSuccess, both giving a double. All requests share one onFail, whose only argument
 * is an int code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.AwardBoundsLogBean;
import com.brinozo.spayh.bean.AwardListBean;

import java.util.List;

public interface ChouJiangContract {

    interface choujiangView extends BaseContract.BaseView {
        void onAwardListSuccess(List<AwardListBean> list);

        void onBonusLogSuccess(List<AwardBoundsLogBean> list);

        void onMoreOneSuccess();

        void onTimesSuccess(double times);

        void onAlreadyTimesSuccess(double times);

        void onGetAwardBonusSuccess(AwardListBean bean);

        void onGetShareImgSuccess(String img);

        void onFail(int code);
    }

    interface choujiangPresenter extends BaseContract.BasePresenter<ChouJiangContract.choujiangView> {
        void onGetAwardList();

        void onGetBonusLog();

        void onGetMoreOne();

        void onGetTimes();

        void onGetAwardBonus();

        void onGetShareImg();

        void onGetAlreadyTimes();
    }
}
