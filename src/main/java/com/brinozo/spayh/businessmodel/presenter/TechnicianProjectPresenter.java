/*
 * Loads the projects one technician offers. onGetData sends the technician id as a GET to the
 * technician-items endpoint. When FailMsg.showMsg accepts the response, it parses the data into a
 * List<ProjectBean> for onDataSuccess. A request error and a rejected response both call
 * onFail(0), and when no view is attached the response is neither parsed nor delivered.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.businessmodel.contract.TechnicianProjectContract;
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
 * The projects a technician offers.
 */
public class TechnicianProjectPresenter extends BasePresenter<TechnicianProjectContract.shopDetailsView> implements TechnicianProjectContract.shopDetailsPresenter {
    /**
     * Set in the constructor and used for parameters, the Retrofit client and FailMsg.
     */
    Context mContext;

    public TechnicianProjectPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * @param mechanicId the technician whose projects are listed
     */
    @Override
    public void onGetData(String mechanicId) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        // A null id is sent as "" so the key is always present.
        map.put("mechanicId", mechanicId == null ? "" : mechanicId);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.MECHANICITEMS, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Printed only when present; the view is told of the failure either way.
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data = new Gson().toJson(response.getData());
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (mView != null) {
                    if (b) {
                        // Uses the same ProjectBean type as the shop project list, parsed through
                        // a JSON round trip with a TypeToken.
                        List<ProjectBean> list = new Gson().fromJson(data,
                                new TypeToken<List<ProjectBean>>() {
                                }.getType());
                        mView.onDataSuccess(list);
                    } else {
                        mView.onFail(0);
                    }
                }
            }
        });
    }
}
