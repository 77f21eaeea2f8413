package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.OrderListBean;

import java.util.List;

public interface OrderContract {

    interface orderView extends BaseContract.BaseView {
        void onGetOrderListSuccess(List<OrderListBean> data);

        /**
         * @param code 0 for the list, others for an action
         */
        void onFail(int code);

        void onDelSuccess();

        void onCancelSuccess();

        void onFinishSuccess();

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
