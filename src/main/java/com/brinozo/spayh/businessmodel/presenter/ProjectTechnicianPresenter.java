/*
 * Loads the technicians for one service item near a location and passes them to the view as
 * HomeBean.MechanicListBean entries, or calls onFail(0). There is a single request: it puts itemId
 * and lnglat in the map, sends a get, and round-trips the reply data through Gson into a typed
 * list.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.businessmodel.contract.ProjectTechnicianContract;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.net.util.BaseResponse;
import com.brinozo.spayh.net.util.BaseSubscriber;
import com.brinozo.spayh.net.util.ExceptionHandle;
import com.brinozo.spayh.net.util.FailMsg;
import com.brinozo.spayh.net.util.RetrofitClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests the technicians who offer one project, with their distance from lnglat.
 */
public class ProjectTechnicianPresenter extends BasePresenter<ProjectTechnicianContract.technicianView>
        implements ProjectTechnicianContract.technicianPresenter {
    Context mContext;

    public ProjectTechnicianPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetListData(String itemId, String lnglat) {
        Map<String, String> map = new HashMap<>();
        // Null inputs become empty strings, so both keys are always sent.
        map.put("itemId", itemId == null ? "" : itemId);
        // lnglat is passed on as given; the presenter neither builds nor checks its format.
        map.put("lnglat", lnglat == null ? "" : lnglat);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.MECHANICBYITEM, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // 0 is the only failure code this presenter uses, for errors and rejected replies
                // alike.
                if (mView != null) mView.onFail(0);
            }

            @Override
            public void onNext(BaseResponse response) {
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // The entries reuse the mechanic type nested in HomeBean, so they have the
                    // same shape as technicians parsed from that bean; null data gives a null
                    // list.
                    List<HomeBean.MechanicListBean> list = new Gson().fromJson(new Gson().toJson(response.getData()),
                            new TypeToken<List<HomeBean.MechanicListBean>>() {
                            }.getType());
                    if (mView != null) mView.onListTechnicianSuccess(list);
                } else {
                    if (mView != null) mView.onFail(0);
                }
            }
        });
    }
}
