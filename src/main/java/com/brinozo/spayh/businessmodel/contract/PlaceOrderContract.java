/*
 * Order placing contract: its view receives coupons, the fare, an existing order's details, the
 * placed order or a failure without detail. Its presenter, typed to that view, asks for each of
 * them.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.FareBean;
import com.brinozo.spayh.bean.OrderDetailsBean;
import com.brinozo.spayh.bean.PlaceOrderBean;
import com.brinozo.spayh.bean.YouHuiJuanBean;

import java.util.List;

public interface PlaceOrderContract {

    interface placeOrderView extends BaseContract.BaseView {
        void onSuccess(PlaceOrderBean data);

        void onFail();

        void onYouHuiJuanSuccess(List<YouHuiJuanBean> data);

        void onOrderFareSuccess(FareBean data);

        void onDetailsSuccess(OrderDetailsBean data);
    }

    interface placeOrderPresenter extends BaseContract.BasePresenter<PlaceOrderContract.placeOrderView> {
        void onGetYouHuiJuanData();

        void onGetDetailsData(String orderId);

        void onOrderFare(String mechanicId, String addressId);

        /**
         * This overload adds the service date and time to the fare request, while the shorter one
         * sends only the technician and the address.
         */
        void onOrderFare(String mechanicId, String addressId, String serviceDate, String serviceTime);

        void onSubmit(String addressId, String couponId, String itemId, int times, String mechanicId, String merchantId,
                      String mobile, String contactName, String remark, String serviceDate, String serviceTime, String serviceType);
    }
}
