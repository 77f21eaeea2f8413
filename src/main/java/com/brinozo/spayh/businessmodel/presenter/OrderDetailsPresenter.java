/*
 * Adds a details request to the shared order actions, so one presenter serves the order details
 * screen. Details failures use onFail(0), which leaves 1 to 3 to the inherited actions. The
 * request sends the order id, checks the view first, and turns the generic response data into an
 * OrderDetailsBean through a Gson round trip.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.brinozo.spayh.bean.OrderDetailsBean;
import com.brinozo.spayh.businessmodel.contract.OrderDetailsContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单详情P: one order's details, and the delete, cancel and finish actions (onFail codes 0
 * details, 1 delete, 2 cancel, 3 finish).
 */
public class OrderDetailsPresenter extends OrderActionPresenter<OrderDetailsContract.orderDetailsView> implements OrderDetailsContract.orderDetailsPresenter {
    public OrderDetailsPresenter(Context context) {
        // The parent stores the context, and both the inherited actions and this class's request
        // read it from there.
        super(context);
    }

    @Override
    public void onGetDetailsData(String id) {
        Map<String, String> map = new HashMap<>();
        // A null id is sent as the text "null".
        map.put("id", "" + id);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.ORDERDETAILS, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (mView != null) mView.onFail(0);
            }

            @Override
            public void onNext(BaseResponse response) {
                // With no view attached, the method returns before FailMsg.showMsg runs.
                if (mView == null) {
                    return;
                }
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // The data is serialized to JSON and read back as an OrderDetailsBean; null
                    // data gives a null bean.
                    mView.onSuccess(new Gson().fromJson(new Gson().toJson(response.getData()), OrderDetailsBean.class));
                } else {
                    mView.onFail(0);
                }
            }
        });
    }
}
