/*
 * Loads one user's profile by id and passes it to the view as a UserBean. It is the only request
 * here, so the view's onFail takes no code. The reply's generic data goes through a Gson round
 * trip to become the bean, and the view is null-checked before every callback.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.UserBean;
import com.brinozo.spayh.businessmodel.contract.MyInfoContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the logged-in user's profile for the Mine tab.
 */
public class MyInfoPresenter extends BasePresenter<MyInfoContract.myInfoView> implements MyInfoContract.myInfoPresenter {
    /**
     * The client lookup, the subscriber and FailMsg all use this context.
     */
    Context mContext;

    public MyInfoPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onGetData(String userId) {
        Map<String, String> map = new HashMap<>();
        // String concatenation makes the id text; a null userId is sent as "null".
        map.put("id", "" + userId);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.USERINFO, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                // Only a true FailMsg.showMsg result counts as success; a false one reaches onFail
                // just like a network error.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // Null data serializes to "null", so onSuccess then receives a null bean.
                    UserBean bean = new Gson().fromJson(data, UserBean.class);
                    if (mView != null) {
                        mView.onSuccess(bean);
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
