/*
 * Posts a pay request for one order and gives the view either a string result or a bare onFail.
 * The reply's data is normalized to text, so the view always gets a String whatever JSON shape the
 * server sends.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.businessmodel.contract.OrderPayContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order: the balance pays at once; WeChat and Alipay answer the string their SDK takes.
 */
public class OrderPayPresenter extends BasePresenter<OrderPayContract.orderPayView> implements OrderPayContract.orderPayPresenter {
    Context mContext;

    public OrderPayPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetData(String orderId, int type) {
        Map<String, String> map = new HashMap<>();
        // A null orderId is sent as an empty string, so the key is always present.
        map.put("orderId", orderId == null ? "" : orderId);
        // The payment type goes as decimal text, for example 2 becomes "2".
        map.put("type", "" + type);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERPAY, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (mView != null) mView.onFail();
            }

            @Override
            public void onNext(BaseResponse response) {
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    Object data = response.getData();
                    // A string payload is passed on as it is, and any other payload, such as an
                    // object, is passed as its JSON text; a null payload becomes the text "null".
                    if (mView != null) mView.onSuccess(data instanceof String ? (String) data : new Gson().toJson(data));
                } else {
                    if (mView != null) mView.onFail();
                }
            }
        });
    }
}
