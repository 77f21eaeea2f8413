package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.OrderDetailsBean;

public interface OrderDetailsContract {

    interface orderDetailsView extends BaseContract.BaseView {
        void onSuccess(OrderDetailsBean data);

        void onFail(int code);

        void onDelSuccess();

        void onCancelSuccess();

        void onFinishSuccess();
    }

    interface orderDetailsPresenter extends BaseContract.BasePresenter<OrderDetailsContract.orderDetailsView> {
        void onGetDetailsData(String id);

        void onDelOrder(String id);

        void onCancelOrder(String id);

        void onFinishOrder(String id);
    }
}
