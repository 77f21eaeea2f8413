/*
 * Sends a withdrawal request for an account type and amount, then tells the view how it ended.
 * onWithdrawal posts the map. Success needs FailMsg.showMsg to accept the reply's code and
 * message. A rejected reply or an onError call leads to onFail instead, and neither outcome
 * carries any data back.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.businessmodel.contract.CashWithdrawalContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

public class CashWithdrawalPresenter extends BasePresenter<CashWithdrawalContract.cashWithdrawalView> implements CashWithdrawalContract.cashWithdrawalPresenter {
    Context mContext;

    public CashWithdrawalPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onWithdrawal(int  accountType, String amount) {
        Map<String, Object> map = new HashMap<>();
        // accountType is sent as its decimal string, so 2 becomes "2". amount is passed through
        // exactly as the caller gave it, with no parsing or checks.
        map.put("accountType",accountType+"");
        map.put("amount",amount);
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.WISHDRAWSHARE, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if(e != null){
                    e.printStackTrace();
                }
                // mView can be null when the callback runs. In that case the failure is reported
                // to nothing.
                if(mView != null){
                    mView.onFail();
                }
            }

            @Override
            public void onNext(BaseResponse response) {
                String data =  new Gson().toJson(response.getData());
                Log.e("tag", "成功*********" + new Gson().toJson(response));
                boolean b = FailMsg.showMsg(mContext, response.getCode(), response.getMessage());
                if (b) {
                    // Only the result of the code check decides success here. Nothing from the
                    // response data reaches the view.
                    if (mView != null) {
                        mView.onSuccess();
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
