/*
 * Details-screen contract: its view reuses orderActionView's delete, cancel, finish and int-coded
 * failure callbacks and adds one for the loaded OrderDetailsBean. The presenter asks for each by
 * order id.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.OrderDetailsBean;

public interface OrderDetailsContract {

    interface orderDetailsView extends OrderContract.orderActionView {
        void onSuccess(OrderDetailsBean data);
    }

    interface orderDetailsPresenter extends BaseContract.BasePresenter<OrderDetailsContract.orderDetailsView> {
        void onGetDetailsData(String id);

        void onDelOrder(String id);

        void onCancelOrder(String id);

        void onFinishOrder(String id);
    }
}
