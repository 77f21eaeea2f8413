/*
 * Shop contract: the presenter fetches a shop's ShopContentBean by merchant id, and the view
 * receives it or a failure without detail.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.ShopContentBean;

public interface ShopContract {

    interface shopView extends BaseContract.BaseView {
        void onGetShopDetailsSuccess(ShopContentBean data);

        void onFail();
    }

    interface shopPresenter extends BaseContract.BasePresenter<ShopContract.shopView> {
        void onGetShopDetails(String merchantId);
    }
}
