/*
 * Runs an image verification code exchange for the attached view. onVerfication posts size
 * parameters to IMGVALIDCODE and hands the parsed ZiZhiSelectCheckBean to onVerificationSuccess.
 * onResult posts an id and the entered code to VALIDIMGVALIDCODE and hands the Boolean result to
 * onVerificationResultSuccess. The presenter keeps no state between the two calls besides
 * mContext, so the caller must supply the id for onResult. Every rejected reply and every
 * transport error ends in the view's single onFail.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.ZiZhiSelectCheckBean;
import com.brinozo.spayh.businessmodel.contract.ZizhiRenzhengContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class ZizhiRenzhengPresenter extends BasePresenter<ZizhiRenzhengContract.zizhirenzhengView> implements ZizhiRenzhengContract.zizhirenzhengPresenter {

    Context mContext;

    public ZizhiRenzhengPresenter(Context context){
        this.mContext = context;
    }

    @Override
    public void onVerfication() {
        Map<String,Object> map = new HashMap<>();
        // Height 30 and width 80 go as Integer values in an Object map through post2, while
        // onResult sends a String map through post.
        map.put("height",30);
        map.put("width",80);
        RetrofitClient.getInstance(mContext).createBaseApi().post2(UrlAddress.IMGVALIDCODE, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(null!=e){
                    e.printStackTrace();;
                }
                if (mView != null){
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                String json = new Gson().toJson(baseResponse.getData());
                Log.e("tag","成功*********"+new Gson().toJson(baseResponse));

                // A reply is parsed only when FailMsg.showMsg returns true for its code and
                // message; otherwise the view gets onFail.
                if (FailMsg.showMsg(mContext,baseResponse.getCode(),baseResponse.getMessage())) {
                    // The data is round-tripped through JSON so Gson can map it onto
                    // ZiZhiSelectCheckBean.
                    ZiZhiSelectCheckBean checkBean = new Gson().fromJson(json, new TypeToken<ZiZhiSelectCheckBean>() {}.getType());
                    if (mView!=null){
                        mView.onVerificationSuccess(checkBean);
                    }
                }else{
                    if (mView!=null){
                        mView.onFail();
                    }
                }
            }
        });
    }

    @Override
    public void onResult(String id, String validCode) {
        // id and validCode are put in unchanged; HashMap accepts null for either.
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        map.put("validCode",validCode);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.VALIDIMGVALIDCODE, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(null!=e){
                    e.printStackTrace();;
                }
                if (mView != null){
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse baseResponse) {
                String json = new Gson().toJson(baseResponse.getData());
                Log.e("tag","成功*********"+new Gson().toJson(baseResponse));

                if (FailMsg.showMsg(mContext,baseResponse.getCode(),baseResponse.getMessage())) {
                    // Gson reads JSON null as a null Boolean, so flag can reach the view as null
                    // rather than false.
                    Boolean flag = new Gson().fromJson(json, new TypeToken<Boolean>() {}.getType());
                    if (mView!=null){
                        mView.onVerificationResultSuccess(flag);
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
