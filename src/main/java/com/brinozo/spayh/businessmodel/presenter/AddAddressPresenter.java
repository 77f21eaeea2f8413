/*
 * Sends an address record to the server and reports the outcome to the attached view. onAddAddress
 * packs the fields into a string map and posts it to the ADDRESS constant, which
 * AddressListPresenter also uses for its GET. The reply's code and message then decide between
 * onSuccess and onFail.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.businessmodel.contract.AddAddressContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class AddAddressPresenter extends BasePresenter<AddAddressContract.addAddressView>
        implements AddAddressContract.addAddressPresenter {
    /**
     * Context used to get the Retrofit client, to build the subscriber and to pass to FailMsg.
     */
    Context mContext;

    public AddAddressPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onAddAddress(String area,boolean isDefault,String detail,String gps,String id,String mobile,String name) {
        // Every value except area is prefixed with the empty string, so a null becomes the text
        // "null" and isDefault becomes "true" or "false". area is stored as given, null included.
        Map<String, String> map = new HashMap<>();
        map.put("area", area);
        map.put("default", "" + isDefault);
        map.put("detail", "" + detail);
        map.put("gps", "" + gps);
        map.put("id", "" + id);
        map.put("mobile", "" + mobile);
        map.put("name", "" + name);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ADDRESS, map,
                new BaseSubscriber<BaseResponse>(mContext) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                        // mView is null when no view is attached, so every callback checks it
                        // first.
                        if (mView != null) mView.onFail();
                    }

                    @Override
                    public void onNext(BaseResponse info) {
                        String value = new Gson().toJson(info.getData());
                        Log.e("tag", "成功*********" + new Gson().toJson(info));
                        // The boolean from FailMsg.showMsg is what counts as success here; a reply
                        // that does arrive still ends in onFail when it returns false.
                        if (FailMsg.showMsg(mContext, info.getCode(), info.getMessage())) {
                            if (mView != null) mView.onSuccess();
                        } else {
                            if (mView != null) mView.onFail();
                        }
                    }
                });
    }
}
