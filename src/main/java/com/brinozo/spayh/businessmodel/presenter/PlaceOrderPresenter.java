/*
 * Serves the order form. It loads the user's coupons, an earlier order's details, and the fare for
 * a technician and address, and then creates the order. The three loading requests report success
 * only: their onError bodies are empty, and a false FailMsg result calls nothing, so the view gets
 * no callback when they fail. Only the submit request reaches onFail. Each reply's generic data
 * becomes its bean through a Gson round trip, and the view is null-checked before use.
 */
package com.brinozo.spayh.businessmodel.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.FareBean;
import com.brinozo.spayh.bean.OrderDetailsBean;
import com.brinozo.spayh.bean.PlaceOrderBean;
import com.brinozo.spayh.bean.YouHuiJuanBean;
import com.brinozo.spayh.businessmodel.contract.PlaceOrderContract;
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
 * Order form requests: the user's coupons, an order's details (booking again), the travel fare and
 * the order itself.
 */
public class PlaceOrderPresenter extends BasePresenter<PlaceOrderContract.placeOrderView>
        implements PlaceOrderContract.placeOrderPresenter {
    Context mContext;

    public PlaceOrderPresenter(Context context) {
        mContext = context;
    }

    @Override
    public void onGetYouHuiJuanData() {
        // The coupon list takes no parameters, so this map stays empty.
        Map<String, Object> map = new HashMap<>();
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.USERCOUPONLIST, map, new BaseSubscriber<BaseResponse>(mContext) {
            // A failed coupon request makes no view call.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }

            @Override
            public void onNext(BaseResponse response) {
                // There is no else branch, so a false result is never reported to the view.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    List<YouHuiJuanBean> list = new Gson().fromJson(new Gson().toJson(response.getData()),
                            new TypeToken<List<YouHuiJuanBean>>() {
                            }.getType());
                    if (mView != null) mView.onYouHuiJuanSuccess(list);
                }
            }
        });
    }

    @Override
    public void onGetDetailsData(String orderId) {
        Map<String, String> map = new HashMap<>();
        // Concatenation turns a null orderId into the text "null".
        map.put("id", "" + orderId);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.ORDERDETAILS, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }

            @Override
            public void onNext(BaseResponse response) {
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // This uses the same endpoint and bean as OrderDetailsPresenter, but here a
                    // failure produces no callback.
                    OrderDetailsBean bean = new Gson().fromJson(new Gson().toJson(response.getData()), OrderDetailsBean.class);
                    if (mView != null) mView.onDetailsSuccess(bean);
                }
            }
        });
    }

    /**
     * Asks for the fare with no service time chosen, delegating with null date and time, which the
     * full overload sends as empty strings.
     */
    @Override
    public void onOrderFare(String mechanicId, String addressId) {
        onOrderFare(mechanicId, addressId, null, null);
    }

    @Override
    public void onOrderFare(String mechanicId, String addressId, String serviceDate, String serviceTime) {
        // All four keys are always sent, and a null value becomes "" rather than a missing key.
        Map<String, String> map = new HashMap<>();
        map.put("mechanicId", mechanicId == null ? "" : mechanicId);
        map.put("addressId", addressId == null ? "" : addressId);
        map.put("serviceDate", serviceDate == null ? "" : serviceDate);
        map.put("serviceTime", serviceTime == null ? "" : serviceTime);
        RetrofitClient.getInstance(mContext).createBaseApi().get(UrlAddress.ORDERFARE, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }

            @Override
            public void onNext(BaseResponse response) {
                // Only a successful fare reply reaches the view; errors and rejected replies are
                // silent.
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    FareBean bean = new Gson().fromJson(new Gson().toJson(response.getData()), FareBean.class);
                    if (mView != null) mView.onOrderFareSuccess(bean);
                }
            }
        });
    }

    /**
     * Creates the order from the form fields. Every string field is sent, with null mapped to "",
     * and times goes as decimal text such as "2".
     */
    @Override
    public void onSubmit(String addressId, String couponId, String itemId, int times, String mechanicId, String merchantId,
                         String mobile, String contactName, String remark, String serviceDate, String serviceTime, String serviceType) {
        Map<String, String> map = new HashMap<>();
        map.put("addressId", addressId == null ? "" : addressId);
        map.put("couponId", couponId == null ? "" : couponId);
        map.put("itemId", itemId == null ? "" : itemId);
        map.put("times", "" + times);
        map.put("mechanicId", mechanicId == null ? "" : mechanicId);
        map.put("merchantId", merchantId == null ? "" : merchantId);
        map.put("mobile", mobile == null ? "" : mobile);
        map.put("contactName", contactName == null ? "" : contactName);
        map.put("remark", remark == null ? "" : remark);
        map.put("serviceDate", serviceDate == null ? "" : serviceDate);
        map.put("serviceTime", serviceTime == null ? "" : serviceTime);
        map.put("serviceType", serviceType == null ? "" : serviceType);
        // Creating the order is a post, while the three loading requests use get.
        RetrofitClient.getInstance(mContext).createBaseApi().post(UrlAddress.ORDERCREATE, map, new BaseSubscriber<BaseResponse>(mContext) {
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                if (mView != null) mView.onFail();
            }

            @Override
            public void onNext(BaseResponse response) {
                if (FailMsg.showMsg(mContext, response.getCode(), response.getMessage())) {
                    // The created order is read as a PlaceOrderBean; null data gives a null bean
                    // for onSuccess.
                    PlaceOrderBean bean = new Gson().fromJson(new Gson().toJson(response.getData()), PlaceOrderBean.class);
                    if (mView != null) mView.onSuccess(bean);
                } else {
                    // Submission is the only request in this class whose failures reach the view.
                    if (mView != null) mView.onFail();
                }
            }
        });
    }
}
