/*
 * Loads one shop's details. onGetShopDetails sends the merchant id as a GET parameter. When
 * FailMsg.showMsg accepts the response, the data is parsed into a single ShopContentBean and
 * passed to onGetShopDetailsSuccess; a request error or a rejected response calls the view's
 * onFail instead.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.ShopContentBean;
import com.brinozo.spayh.businessmodel.contract.ShopContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests one shop with its technicians and projects.
 */
public class ShopPresenter extends BasePresenter<ShopContract.shopView> implements ShopContract.shopPresenter {
    Context mContext;

    public ShopPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetShopDetails(String merchantId) {
        // A plain map is used here rather than Netparameter.initParameter, so this request carries
        // only merchantId.
        Map<String, String> map = new HashMap<>();
        // A null id is sent as an empty string rather than as a null entry.
        map.put("merchantId", merchantId == null ? "" : merchantId);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.MERCHANTDETAILS, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (mView != null) mView.onFail();
            }

            @Override
            public void onNext(BaseResponse response) {
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // Writes the response data to JSON and reads it back as ShopContentBean,
                    // turning the generic data into typed fields.
                    ShopContentBean bean = new Gson().fromJson(new Gson().toJson(response.getData()), ShopContentBean.class);
                    if (mView != null) mView.onGetShopDetailsSuccess(bean);
                } else {
                    if (mView != null) mView.onFail();
                }
            }
        });
    }
}
