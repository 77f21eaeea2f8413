/*
 * Fetches one page of followed technicians from FOLLOWMECHANICLIST. onGetDatList builds the
 * parameters from Netparameter.initParameter plus size and skip, then sends a GET. The reply items
 * are parsed into HomeBean.MechanicListBean, the same item type that HomePresenter uses for
 * promoted technicians. Both error paths report mView.onFail.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.businessmodel.contract.FollowTechnicianContract;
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
 * Followed technicians, page by page.
 */
public class FollowTechnicianPresenter extends BasePresenter<FollowTechnicianContract.followTechnicianView> implements FollowTechnicianContract.followTechnicianPresenter {
    Context mContext;

    public FollowTechnicianPresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void onGetDatList(int size, int skip) {
        // Starts from the common parameter map for this context, then adds the paging values to
        // it.
        Map<String, Object> map = Netparameter.initParameter(mContext);
        // Numbers are sent as text, for example size 20 and skip 0 give "20" and "0"; the caller
        // supplies skip for each page.
        map.put("size", size + "");
        map.put("skip", skip + "");
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.FOLLOWMECHANICLIST, map, new BaseSubscriber<BaseResponse>(mContext) {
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
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // The TypeToken keeps the element type, so each entry becomes a
                    // HomeBean.MechanicListBean; null data produces a null list.
                    List<HomeBean.MechanicListBean> list = new Gson().fromJson(data, new TypeToken<List<HomeBean.MechanicListBean>>() {
                    }.getType());
                    if (mView != null) {
                        mView.onSuccess(list);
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
