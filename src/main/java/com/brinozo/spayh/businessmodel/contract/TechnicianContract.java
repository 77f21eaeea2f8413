/*
 * Declares the view and presenter pair for listing technicians: the presenter loads either shop
 * details for a shop id or a filtered, sorted and paged technician list, and the view receives the
 * matching list or an int code on failure.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.bean.ShopDetailsBean;

import java.util.List;

public interface TechnicianContract {

    interface technicianView extends BaseContract.BaseView {
        void onGetShopSuccess(List<ShopDetailsBean> detailsBean);
        void onListTechnicianSuccess(List<HomeBean.MechanicListBean> data);
        void onFail(int i);
    }



    interface technicianPresenter extends BaseContract.BasePresenter<TechnicianContract.technicianView> {

        void onGetData(String shopId);

        /**
         * @param orderType 0-服务质量(ServiceType), 1-距离(Distance), 2-价格(Price)
         * @param sortType 0-降序, 1-升序
         */
        void onGetListData(String query, List<String> brandIds, int orderType, int sortType, int pageIndex, String location);
    }


}
