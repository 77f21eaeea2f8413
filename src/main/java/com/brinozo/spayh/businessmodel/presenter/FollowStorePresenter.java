/*
 * Fetches one page of followed stores from FOLLOWMERCHANTLIST. onGetDatList turns size and skip
 * into query parameters and sends a GET. Its onNext turns an accepted reply into a list of
 * FollowStoreBean. Errors and replies rejected by FailMsg.showMsg both go to mView.onFail. No
 * paging state is kept here, so the caller tracks which skip value to request next.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.FollowStoreBean;
import com.brinozo.spayh.businessmodel.contract.FollowStoreContract;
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
 * Followed stores, page by page.
 */
public class FollowStorePresenter extends BasePresenter<FollowStoreContract.followStoreView> implements FollowStoreContract.followStorePresenter {
    Context mContext;

    public FollowStorePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onGetDatList(int size, int skip) {
        // The map starts empty; unlike the technician list, no Netparameter.initParameter defaults
        // are added.
        Map<String, Object> map = new HashMap<>();
        // Both numbers are sent as strings, for example size 10 and skip 20 become "10" and "20".
        map.put("size", size + "");
        map.put("skip", skip + "");
        // The reply's data is treated as a JSON array and parsed with a TypeToken into
        // FollowStoreBean elements, so null data reaches onSuccess as a null list.
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.FOLLOWMERCHANTLIST, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data = new Gson().toJson(response.getData());
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    List<FollowStoreBean> list = new Gson().fromJson(data, new TypeToken<List<FollowStoreBean>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onSuccess(list);
                    }
                } else {
                    if (mView != null) {
                        mView.onFail();
                    }
                }
            }
        });
    }
}
