/*
 * Pairs the followed-store view and presenter. onGetDatList asks for one page by size and skip and
 * is answered with a list of FollowStoreBean or by onFail.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.FollowStoreBean;

import java.util.List;

public interface FollowStoreContract {

    interface followStoreView extends BaseContract.BaseView {
        void onSuccess(List<FollowStoreBean> list);

        void onFail();
    }

    interface followStorePresenter extends BaseContract.BasePresenter<FollowStoreContract.followStoreView> {
        void onGetDatList(int size, int skip);
    }
}
