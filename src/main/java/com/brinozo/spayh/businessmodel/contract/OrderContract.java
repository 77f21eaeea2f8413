package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.OrderListBean;

import java.util.List;

public interface OrderContract {

    /** What the order list and the order details show of the delete, cancel and finish actions. */
    interface orderActionView extends BaseContract.BaseView {
        /**
         * @param code 0 for the list or details, 1 delete, 2 cancel, 3 finish
         */
        void onFail(int code);

        void onDelSuccess();

        void onCancelSuccess();

        void onFinishSuccess();
    }

    interface orderView extends orderActionView {
        void onGetOrderListSuccess(List<OrderListBean> data);

        void onCancelFeeSuccess(int fee);
    }

    interface orderPresenter extends BaseContract.BasePresenter<OrderContract.orderView> {
        /**
         * @param type "" for all states
         */
        void onOrderListData(int skip, String type);

        void onDelOrder(String id);

        void onCancelOrder(String id);

        void onFinishOrder(String id);
    }
}
