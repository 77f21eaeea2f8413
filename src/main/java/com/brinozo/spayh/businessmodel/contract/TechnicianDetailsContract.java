/*
 * Pairs a technician detail view with its presenter, which follows or unfollows by id, loads a
 * user's default address and loads one technician's data by id and sort key, answering each
 * through its own view callback or an int failure code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.AddressBean;
import com.brinozo.spayh.bean.HomeBean;

public interface TechnicianDetailsContract {

    interface technicianDetailsView extends BaseContract.BaseView {
        void onFollowSuccess();
        void onGetAddress(AddressBean addressBean);
        void onDataSuccess(HomeBean.MechanicListBean data);
        void onFail(int code);
    }



    interface technicianDetailsPresenter extends BaseContract.BasePresenter<TechnicianDetailsContract.technicianDetailsView> {
        void onFollowData(boolean isCancel, String id);
        void onGetDefaultAddress(String userId);

        /**
         * @param id mechanicId
         */
        void onGetData(String id, String sortBy);
    }


}
