/*
 * Technicians for one project: the presenter asks by item id and a location string, and the view
 * gets MechanicListBeans or an int failure code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.HomeBean;

import java.util.List;

public interface ProjectTechnicianContract {

    interface technicianView extends BaseContract.BaseView {
        void onListTechnicianSuccess(List<HomeBean.MechanicListBean> data);

        void onFail(int code);
    }

    interface technicianPresenter extends BaseContract.BasePresenter<ProjectTechnicianContract.technicianView> {
        void onGetListData(String itemId, String lnglat);
    }
}
