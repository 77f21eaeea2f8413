/*
 * Payout account contract: the presenter lists saved accounts, sends a verification code, saves a
 * payment or bank account and fetches dictionary entries by type. The view gets each result or an
 * int failure code.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.AccountBankBean;
import com.brinozo.spayh.bean.DictListByTypeBean;

import java.util.ArrayList;
import java.util.List;

public interface SetAlipayAccountContract {

    interface setAlipayAccountView extends BaseContract.BaseView {
        void onGetDictListBodySuccess(ArrayList<DictListByTypeBean> list);

        void onSuccess();

        void onSetBankSuccess();

        void onSendCodeSuccess(String codeId);

        void onGetAccountSuccess(List<AccountBankBean> list);

        void onFail(int code);
    }

    interface setAlipayAccountPresenter extends BaseContract.BasePresenter<SetAlipayAccountContract.setAlipayAccountView> {
        void onSelectAccount();

        void onSendCode(String captchaVerification, String mobile);

        /**
         * Takes a codeId next to validCode; onSendCodeSuccess is the view callback that hands out
         * a codeId.
         */
        void onSetAccount(String account, String accountId, String mobile, String name, int type, String validCode, String codeId);

        void onSetBankAccount(String cardNo, String bank, String branchBank, String city, String id, String mobile,
                              String holderName, String province, String type, String code, String codeId);

        void onGetDictList(String type);
    }
}
