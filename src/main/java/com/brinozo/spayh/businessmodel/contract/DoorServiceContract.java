/*
 * Pairs the door service view and presenter. onGetShopData is answered by onGetShopSuccess,
 * onGetProject by onProjectSuccess, and onGetProjectType by onMassageCategorySuccess with
 * DictListByTypeBean entries. Every call's failure comes back through onFail with an int code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.DictListByTypeBean;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.bean.ShopDetailsBean;

import java.util.List;

public interface DoorServiceContract {

    interface doorServiceView extends BaseContract.BaseView {
        void onGetShopSuccess(List<ShopDetailsBean> data);

        void onProjectSuccess(List<ProjectBean> data);

        void onMassageCategorySuccess(List<DictListByTypeBean> data);

        void onFail(int code);
    }

    interface doorServicePresenter extends BaseContract.BasePresenter<DoorServiceContract.doorServiceView> {
        void onGetShopData(String param);

        void onGetProject(String category, String city, String companyId, int size, int sort);

        void onGetProjectType(String type);
    }
}
