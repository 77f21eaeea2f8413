/*
 * Fetches one shop's project list for the view. onGetData starts from the shared request
 * parameters, adds the shop id and page size, and posts them to the item-list endpoint. The
 * subscriber then gives the view either a parsed List<ProjectBean> through onDataSuccess or
 * onFail(0); onFail(0) covers both a request error and a response code that FailMsg.showMsg
 * rejects.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.businessmodel.contract.ShopDetailsProjectContract;
import com.brinozo.spayh.net.Netparameter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.List;
import java.util.Map;

/**
 * Requests the projects of one shop through the project list of the door-service screen.
 */
public class ShopDetailsProjectPresenter extends BasePresenter<ShopDetailsProjectContract.shopDetailsView>
        implements ShopDetailsProjectContract.shopDetailsPresenter {
    /**
     * Set once in the constructor and used to build the parameters, get the Retrofit client and
     * call FailMsg.
     */
    Context mContext;

    public ShopDetailsProjectPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetData(String merchantId, int size) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        // Category and city are always sent empty and sort is fixed at "0", so only companyId and
        // size change between calls.
        map.put("category", "");
        map.put("city", "");
        map.put("companyId", merchantId == null ? "" : merchantId);
        // size + "" turns the int into its decimal string, so 10 is sent as "10".
        map.put("size", size + "");
        map.put("sort", "0");
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.MESSAGEITEMLIST, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (mView != null) mView.onFail(0);
            }

            @Override
            public void onNext(BaseResponse response) {
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // Writes the response data back to JSON and reads it again with a TypeToken,
                    // which keeps the generic element type so each entry becomes a ProjectBean.
                    List<ProjectBean> list = new Gson().fromJson(new Gson().toJson(response.getData()),
                            new TypeToken<List<ProjectBean>>() {
                            }.getType());
                    if (mView != null) mView.onDataSuccess(list);
                } else {
                    if (mView != null) mView.onFail(0);
                }
            }
        });
    }
}
