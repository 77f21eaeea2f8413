/*
 * Fetches one page of pay bill records for a set of channels and passes them to the view.
 * onPayBill builds the request map and posts it. The reply arrives in the BaseSubscriber
 * callbacks. A reply that FailMsg.showMsg accepts is parsed into PayBillBean objects for
 * onSuccess, while a rejected reply or an onError both end in onFail.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.PayBillBean;
import com.brinozo.spayh.businessmodel.contract.BalanceBillRecordContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceBillRecordPresenter extends BasePresenter<BalanceBillRecordContract.balanceBillRecordView> implements  BalanceBillRecordContract.balanceBillRecordPresenter {
    Context mContext;

    public BalanceBillRecordPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onPayBill(List<Integer>  channelList, int size, int skip) {
        Map<String, Object> map = new HashMap<>();
        // The channel list goes into the map as a List, while size and skip are converted to
        // strings. For example, size 20 and skip 40 become "20" and "40".
        map.put("channelList",channelList);
        map.put("size",size+"");
        map.put("skip",skip+"");
        RetrofitClient.getInstance(mContext).createBaseApi().post2(UrlAddress.PAYBILL, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(e != null){
                    e.printStackTrace();
                }
                if(mView != null){
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                // getData() is serialized back to JSON so Gson can re-parse it into the typed list
                // below. The TypeToken keeps the List<PayBillBean> element type, which erasure
                // would otherwise lose.
                String data =  new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (b) {
                    List<PayBillBean> mList = new Gson().fromJson(data,
                            new TypeToken<List<PayBillBean>>() {
                            }.getType());
                    if (mView != null) {
                        mView.onSuccess(mList);
                    }
                } else {
                    if(mView != null){
                        mView.onFail();
                    }
                }
            }
        });
    }
}
