/*
 * Shop projects contract: the presenter requests one merchant's projects with a size limit, and
 * the view gets the ProjectBean list or an int failure code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.ProjectBean;

import java.util.List;

public interface ShopDetailsProjectContract {

    interface shopDetailsView extends BaseContract.BaseView {
        void onDataSuccess(List<ProjectBean> data);

        void onFail(int code);
    }

    interface shopDetailsPresenter extends BaseContract.BasePresenter<ShopDetailsProjectContract.shopDetailsView> {
        /**
         * @param size -1 for all of them
         */
        void onGetData(String merchantId, int size);
    }
}
