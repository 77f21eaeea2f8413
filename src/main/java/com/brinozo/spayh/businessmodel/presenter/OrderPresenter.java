/*
 * Loads one page of orders filtered by status and hands the list to the order list view, while
 * delete, cancel and finish come from the shared parent. The caller drives paging by passing skip,
 * and Constants.SIZE fixes the page size. Both transport errors and rejected replies report code
 * 0, which the parent's actions never use.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.bean.OrderListBean;
import com.brinozo.spayh.businessmodel.contract.OrderContract;
import com.brinozo.spayh.config.Constants;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表P: pages of the user's orders by status, and the delete, cancel and finish actions
 * (onFail codes 0 list, 1 delete, 2 cancel, 3 finish).
 */
public class OrderPresenter extends OrderActionPresenter<OrderContract.orderView> implements OrderContract.orderPresenter {
    public OrderPresenter(Context context) {
        super(context);
    }

    @Override
    public void onOrderListData(int skip, String type) {
        Map<String, String> map = new HashMap<>();
        // A null status is sent as an empty string.
        map.put("status", type == null ? "" : type);
        map.put("size", "" + Constants.SIZE);
        // skip is sent exactly as given, for example 20 goes as "20"; the presenter does not work
        // it out from a page number.
        map.put("skip", "" + skip);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.ORDERLIST, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (mView != null) mView.onFail(0);
            }

            @Override
            public void onNext(BaseResponse response) {
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // The data is round-tripped through Gson into a list of OrderListBean; null
                    // data gives a null list for onGetOrderListSuccess.
                    List<OrderListBean> list = new Gson().fromJson(new Gson().toJson(response.getData()),
                            new TypeToken<List<OrderListBean>>() {
                            }.getType());
                    if (mView != null) mView.onGetOrderListSuccess(list);
                } else {
                    if (mView != null) mView.onFail(0);
                }
            }
        });
    }
}
