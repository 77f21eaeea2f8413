/*
 * Backs the technician detail screen with three independent requests: following or unfollowing a
 * technician, loading the user's default address, and loading the technician's details with the
 * viewer's position. Each starts from Netparameter.initParameter, replaces null string arguments
 * with "", and on success calls its own view method. Request errors and codes rejected by
 * FailMsg.showMsg all go to the single onFail(int), and its argument tells the view which request
 * failed.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.AddressBean;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.businessmodel.contract.TechnicianDetailsContract;
import com.brinozo.spayh.net.Netparameter;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.Map;

/**
 * Technician details, follow/unfollow and the default address. Failures: onFail(0) follow,
 * 1 address, 2 details.
 */
public class TechnicianDetailsPresenter extends BasePresenter<TechnicianDetailsContract.technicianDetailsView> implements TechnicianDetailsContract.technicianDetailsPresenter {
    /**
     * Set in the constructor and shared by all three requests for parameters, the client and
     * FailMsg.
     */
    Context mContext;

    public TechnicianDetailsPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * @param follow true follows, false unfollows
     */
    @Override
    public void onFollowData(boolean follow, String id) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("mechanicId", id == null ? "" : id);
        // follow + "" sends the flag as the text "true" or "false".
        map.put("follow", follow + "");
        // Following is a POST; the address and details requests below are GETs.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.FOLLOWMECHANIC, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    // Code 0 marks the follow request, whether the call itself failed or the code
                    // was rejected.
                    mView.onFail(0);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (mView != null) {
                    if (b) {
                        // onFollowSuccess carries no data, so the response body is not read here.
                        mView.onFollowSuccess();
                    } else {
                        mView.onFail(0);
                    }
                }
            }
        });
    }

    @Override
    public void onGetDefaultAddress(String userId) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        // A null user id becomes "" so the key is still sent.
        map.put("userId", userId == null ? "" : userId);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.GETDEFAULTADDRESS, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    mView.onFail(1);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                // Serialized before the code check, so the string is built even when the response
                // is rejected.
                String data = new Gson().toJson(response.getData());
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (mView != null) {
                    if (b) {
                        // Gson writes null data as "null" and reads that back as null, so the view
                        // can receive a null AddressBean.
                        mView.onGetAddress(new Gson().fromJson(data, AddressBean.class));
                    } else {
                        mView.onFail(1);
                    }
                }
            }
        });
    }

    /**
     * @param lnglat the stored position "lng,lat", for the distance
     */
    @Override
    public void onGetData(String id, String lnglat) {
        Map<String, Object> map = Netparameter.initParameter(mContext);
        map.put("id", id == null ? "" : id);
        // The position is passed through unchanged; only null is replaced, by "".
        map.put("lnglat", lnglat == null ? "" : lnglat);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.MECHANICDETAILS, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                if (mView != null) {
                    // Code 2 marks the details request.
                    mView.onFail(2);
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data = new Gson().toJson(response.getData());
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (mView != null) {
                    if (b) {
                        // Details are parsed into HomeBean.MechanicListBean, the same type the
                        // technician lists use.
                        mView.onDataSuccess(new Gson().fromJson(data, HomeBean.MechanicListBean.class));
                    } else {
                        mView.onFail(2);
                    }
                }
            }
        });
    }
}
