/*
 * Fetches the bookable times for one technician and passes them to the view as a list of
 * TimesBean, or calls onFail with no code. The reply data goes through a Gson round trip to become
 * the typed list. A transport error and a false FailMsg result both take the failure path.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.TimesBean;
import com.brinozo.spayh.businessmodel.contract.SelectTimeContract;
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
 * Requests a technician's free start hours for the next three days.
 */
public class SelectTimePresenter extends BasePresenter<SelectTimeContract.selectTimeView>
        implements SelectTimeContract.selectTimePresenter {
    Context mContext;

    public SelectTimePresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetData(String mechanicId) {
        Map<String, String> map = new HashMap<>();
        // A null id is sent as an empty string, so the key is always present.
        map.put("mechanicId", mechanicId == null ? "" : mechanicId);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.MECHANICTIMES, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (mView != null) mView.onFail();
            }

            @Override
            public void onNext(BaseResponse response) {
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // The presenter does no filtering, sorting or grouping; the list holds exactly
                    // what the reply contains, and null data gives a null list.
                    List<TimesBean> list = new Gson().fromJson(new Gson().toJson(response.getData()),
                            new TypeToken<List<TimesBean>>() {
                            }.getType());
                    if (mView != null) mView.onSuccess(list);
                } else {
                    if (mView != null) mView.onFail();
                }
            }
        });
    }
}
