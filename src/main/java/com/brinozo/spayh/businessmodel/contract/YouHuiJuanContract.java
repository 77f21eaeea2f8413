/*
 * Pairs a view with a presenter whose single parameterless load delivers a list of YouHuiJuanBean
 * to onSuccess, or calls onFail with no detail.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.YouHuiJuanBean;

import java.util.List;

public interface YouHuiJuanContract {

    interface youhuijuanView extends BaseContract.BaseView {
        void onSuccess(List<YouHuiJuanBean> data);
        void onFail();
    }



    interface youhuijuanPresenter extends BaseContract.BasePresenter<YouHuiJuanContract.youhuijuanView> {

        void onGetData();
    }


}
