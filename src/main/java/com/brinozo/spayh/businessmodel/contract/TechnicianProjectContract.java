/*
 * Pairs a view showing a shop's projects with a presenter that loads them by shop id, returning a
 * list of ProjectBean or an int failure code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.ProjectBean;

import java.util.List;

public interface TechnicianProjectContract {

    interface shopDetailsView extends BaseContract.BaseView {
        void onDataSuccess(List<ProjectBean> data);
        void onFail(int code);
    }



    interface shopDetailsPresenter extends BaseContract.BasePresenter<TechnicianProjectContract.shopDetailsView> {
        void onGetData(String shopId);
    }


}
