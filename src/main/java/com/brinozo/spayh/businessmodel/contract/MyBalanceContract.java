/*
 * Declares the balance screen's contract: a view that receives recharge options, a balance string,
 * a payment string or an int failure code, and a presenter, typed to that view, that requests each
 * of them.
 */
package com.brinozo.spayh.businessmodel.contract;

import com.brinozo.spayh.base.BaseContract;
import com.brinozo.spayh.bean.RechargeBean;

import java.util.List;

public interface MyBalanceContract {

    interface myBalanceView extends BaseContract.BaseView {
        void onDataSuccess(List<RechargeBean> list);

        void onFail(int code);

        /**
         * @param payInfo what the chosen payment channel needs to pay
         */
        void onRechargeSuccess(String payInfo);

        void onBalancceSuccess(String balance);
    }

    interface myBalancePresenter extends BaseContract.BasePresenter<MyBalanceContract.myBalanceView> {
        void onGetData();

        void onGetBalance();

        /**
         * @param type 0 微信, 1 支付宝
         */
        void onRecharge(int amount, String id, int type);
    }
}
