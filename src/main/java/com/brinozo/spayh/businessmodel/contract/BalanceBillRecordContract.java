/*
 * Pairs the bill record view and presenter. onPayBill takes channel filters and a page given as
 * size and skip, and the view receives a list of PayBillBean or onFail.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.PayBillBean;

import java.util.List;

public interface BalanceBillRecordContract {

    interface balanceBillRecordView extends BaseContract.BaseView {
        void onSuccess(List<PayBillBean> data);

        void onFail();
    }

    interface balanceBillRecordPresenter extends BaseContract.BasePresenter<BalanceBillRecordContract.balanceBillRecordView> {
        void onPayBill(List<Integer> channelList, int size, int skip);
    }
}
