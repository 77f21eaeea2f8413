package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.HomeBean;

import java.util.List;

public interface HomeContract {

    interface homeView extends BaseContract.BaseView {
        void onSuccess(HomeBean homeBean);

        void onPromotedSuccess(List<HomeBean.MechanicListBean> data);

        void onFail();
    }

    interface homePresenter extends BaseContract.BasePresenter<HomeContract.homeView> {
        /**
         * @param city "" for the whole country
         */
        void onGetHomeData(String city);

        /**
         * @param type "2" or "0", the list of the home page
         */
        void onPromotedListData(String city, String lnglat, String type);
    }
}
