/*
 * Loads the user's saved addresses for the address list screen, marks one as default, and deletes
 * them. Each method sends one request through RetrofitClient. When FailMsg.showMsg accepts the
 * reply, it calls the matching view callback: onSuccess with the parsed list, onSetDefaultSuccess,
 * or onDelSuccess. The presenter keeps no list of its own and does not reload after a default
 * change or deletion; the view must call onGetData again to refresh.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.AddressBean;
import com.brinozo.spayh.businessmodel.contract.AddressListContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListPresenter extends BasePresenter<AddressListContract.addressListView>
        implements AddressListContract.addressListPresenter {

    Context mContext;

    public AddressListPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetData() {
        // The map is empty, so the GET on ADDRESS carries no parameters; AddAddressPresenter posts
        // to the same ADDRESS constant.
        Map<String, String> map = new HashMap<>();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.ADDRESS, map,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        // Every failure in this class reports 0, whether from the network or a
                        // rejected code and from any of the three requests, so the argument does
                        // not say which request failed.
                        if (mView != null) mView.onFail(0);
                    }

                    @Override
                    public void onNext(BaseResponse info) {
                        String value = new Gson().toJson(info.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(info));
                        if (FailMsg.showMsg(mContext, info.getCode(), info.getMessage())) {
                            // The data is round-tripped through JSON so Gson can build typed
                            // AddressBean elements; null data yields a null list passed to
                            // onSuccess.
                            List<AddressBean> list = new Gson().fromJson(value, new TypeToken<List<AddressBean>>() {
                            }.getType());
                            if (mView != null) mView.onSuccess(list);
                        } else {
                            if (mView != null) mView.onFail(0);
                        }
                    }
                });
    }

    @Override
    public void onSetDefault(String id) {
        Map<String, String> map = new HashMap<>();
        // Only the address id is sent; no other field of the address goes with this request.
        map.put("id", id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.DEFAULTADDRESS, map,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) mView.onFail(0);
                    }

                    @Override
                    public void onNext(BaseResponse info) {
                        String value = new Gson().toJson(info.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(info));
                        if (FailMsg.showMsg(mContext, info.getCode(), info.getMessage())) {
                            if (mView != null) mView.onSetDefaultSuccess();
                        } else {
                            if (mView != null) mView.onFail(0);
                        }
                    }
                });
    }

    @Override
    public void onDelAddress(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Same shape as onSetDefault, differing only in the endpoint and the success callback.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.DELETEADDRESS, map,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        if (mView != null) mView.onFail(0);
                    }

                    @Override
                    public void onNext(BaseResponse info) {
                        String value = new Gson().toJson(info.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(info));
                        if (FailMsg.showMsg(mContext, info.getCode(), info.getMessage())) {
                            if (mView != null) mView.onDelSuccess();
                        } else {
                            if (mView != null) mView.onFail(0);
                        }
                    }
                });
    }
}
