/*
 * Order payment contract: the presenter takes an order id and a payment type, and its view gets
 * back a String on success or a failure without detail.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;

public interface OrderPayContract {

    interface orderPayView extends BaseContract.BaseView {
        void onSuccess(String data);

        void onFail();
    }

    interface orderPayPresenter extends BaseContract.BasePresenter<OrderPayContract.orderPayView> {
        /**
         * @param type 0 微信, 1 支付宝, 2 余额
         */
        void onGetData(String orderId, int type);
    }
}
