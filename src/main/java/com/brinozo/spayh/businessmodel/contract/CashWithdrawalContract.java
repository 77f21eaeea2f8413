/*
 * Pairs the withdrawal view and presenter. onWithdrawal takes the account type and the amount as
 * text, and the view is answered by onSuccess or onFail, neither of which carries data.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;

public interface CashWithdrawalContract {

    interface cashWithdrawalView extends BaseContract.BaseView {
        void onSuccess();

        void onFail();
    }

    interface cashWithdrawalPresenter extends BaseContract.BasePresenter<CashWithdrawalContract.cashWithdrawalView> {
        /**
         * @param accountType 1 支付宝, 2 银行卡
         */
        void onWithdrawal(int accountType, String amount);
    }
}
