/*
 * Pairs the followed-technician view and presenter. onGetDatList pages by size and skip, and the
 * view receives HomeBean.MechanicListBean entries, the same type HomeContract uses, or onFail.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.HomeBean;

import java.util.List;

public interface FollowTechnicianContract {

    interface followTechnicianView extends BaseContract.BaseView {
        void onSuccess(List<HomeBean.MechanicListBean> list);

        void onFail();
    }

    interface followTechnicianPresenter extends BaseContract.BasePresenter<FollowTechnicianContract.followTechnicianView> {
        void onGetDatList(int size, int skip);
    }
}
