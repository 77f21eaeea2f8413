/*
 * Binds each PayShowLogBean to a row of activity_my_account_money_item, showing a type label, the
 * creation date and the amount.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.PayShowLogBean;

import java.util.List;

public class AccountMoneyItemAdapter extends BaseQuickAdapter<PayShowLogBean, BaseViewHolder> {

    Context mContext;

    public AccountMoneyItemAdapter(@Nullable List<PayShowLogBean> data, Context mContext) {
        super(R.layout.activity_my_account_money_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PayShowLogBean item) {

        // REGISTER and WITHDRAW get fixed labels; any other type code is shown as it stands.
        if (item.getType().equals("REGISTER")) {

            helper.setText(R.id.pay_type_tv, "佣金");
        } else if (item.getType().equals("WITHDRAW")) {

            helper.setText(R.id.pay_type_tv, "提现");
        } else {

            helper.setText(R.id.pay_type_tv, item.getType());
        }

        helper.setText(R.id.date_tv, item.getCreateDate());
        // Appending an empty string hands the amount to setText as text, whatever its numeric
        // type.
        helper.setText(R.id.amount_tv, item.getAmount() + "");
    }
}
