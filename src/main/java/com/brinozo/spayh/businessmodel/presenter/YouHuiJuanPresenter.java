/*
 * Requests the user coupon list and passes it to the attached view. onGetData sends a GET to
 * USERCOUPONLIST, and the anonymous BaseSubscriber handles the reply. A reply that FailMsg.showMsg
 * accepts has its data converted to a list of YouHuiJuanBean for onSuccess. A rejected reply or a
 * transport error both end in onFail.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.YouHuiJuanBean;
import com.brinozo.spayh.businessmodel.contract.YouHuiJuanContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouHuiJuanPresenter extends BasePresenter<YouHuiJuanContract.youhuijuanView> implements YouHuiJuanContract.youhuijuanPresenter {

    Context mContext;

    public YouHuiJuanPresenter(Context context){
        this.mContext = context;
    }

    @Override
    public void onGetData() {
        // The map stays empty, so the request carries no parameters.
        Map<String,Object> map = new HashMap<>();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.USERCOUPONLIST, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(null!=e){
                    e.printStackTrace();;
                }
                // mView is checked before every callback, so a result that arrives after the view
                // is gone is dropped.
                if (mView != null){
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                // getData is serialized back to JSON, then parsed with a TypeToken to get a typed
                // bean list out of the generic response.
                String json = new Gson().toJson(baseResponse.getData());
                Log.e("tag","成功*********"+new Gson().toJson(baseResponse));
                // Branching depends only on the boolean FailMsg.showMsg returns for the code and
                // message; false takes the same onFail path as a network error.
                if (FailMsg.showMsg(mContext,baseResponse.getCode(),baseResponse.getMessage())) {
                    List<YouHuiJuanBean> beans = new Gson().fromJson(json, new TypeToken<List<YouHuiJuanBean>>() {}.getType());
                    if (mView!=null){
                        mView.onSuccess(beans);
                    }
                }else{
                    if (mView!=null){
                        mView.onFail();
                    }
                }
            }
        });
    }
}
