/*
 * Shop technicians contract: the presenter asks for the technicians of several merchants at once,
 * with a size limit, and the view gets MechanicListBeans or an int failure code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.HomeBean;

import java.util.List;

public interface ShopDetailsTechnicianContract {

    interface technicianView extends BaseContract.BaseView {
        void onListTechnicianSuccess(List<HomeBean.MechanicListBean> data);

        void onFail(int code);
    }

    interface technicianPresenter extends BaseContract.BasePresenter<ShopDetailsTechnicianContract.technicianView> {
        /**
         * @param size -1 for all of them
         */
        void onGetListData(List<String> merchantIds, int size);
    }
}
