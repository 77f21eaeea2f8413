/*
 * Pairs the income view and presenter with two separate requests. onGetPayWithdraw is answered by
 * onSuccess with a WithdrawBean, and onGetPayShowLog by onPayShowLogSuccess with a list. Both
 * share onFail, which has no code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.PayShowLogBean;
import com.brinozo.spayh.bean.WithdrawBean;

import java.util.List;

public interface IncomeWithdrawContract {

    interface incomeWithdrawView extends BaseContract.BaseView {
        void onSuccess(WithdrawBean bean);

        void onPayShowLogSuccess(List<PayShowLogBean> list);

        void onFail();
    }

    interface incomeWithdrawPresenter extends BaseContract.BasePresenter<IncomeWithdrawContract.incomeWithdrawView> {
        void onGetPayWithdraw();

        void onGetPayShowLog();
    }
}
