/*
 * Holds the three order actions that both order screens share. Each public method picks an
 * endpoint and a result code and passes them to action, which posts the order id and turns the
 * reply into the matching success callback, or into onFail with that code. Subclasses add their
 * own loading request and reuse mContext and mView from here.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.businessmodel.contract.OrderContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The delete, cancel and finish actions on one order, shared by the order list and the order
 * details (onFail codes 1 delete, 2 cancel, 3 finish).
 */
public abstract class OrderActionPresenter<V extends OrderContract.orderActionView> extends BasePresenter<V> {
    Context mContext;

    /**
     * The constructor is package-private, so only presenters in this package can extend the class.
     */
    OrderActionPresenter(Context context) {
        mContext = context;
    }

    public void onDelOrder(String id) {
        action(UrlAddress.ORDERDELETE, id, 1);
    }

    public void onCancelOrder(String id) {
        action(UrlAddress.ORDERCANCEL, id, 2);
    }

    public void onFinishOrder(String id) {
        action(UrlAddress.ORDERFINISH, id, 3);
    }

    /**
     * code picks the success callback: 1 gives delete and 2 gives cancel, while any other value
     * falls to finish, so a new action needs its own branch here.
     */
    private void action(String url, String id, final int code) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        RetrofitClient.getInstance(mContext).createBaseApi().post(url, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Unlike the other presenters, this error path prints nothing and only reports the
                // action's code.
                if (mView != null) mView.onFail(code);
            }

            @Override
            public void onNext(BaseResponse response) {
                // Returning early with no view attached means FailMsg.showMsg is not called for
                // the reply.
                if (mView == null) {
                    return;
                }
                if (!FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    mView.onFail(code);
                } else if (code == 1) {
                    mView.onDelSuccess();
                } else if (code == 2) {
                    mView.onCancelSuccess();
                } else {
                    mView.onFinishSuccess();
                }
            }
        });
    }
}
