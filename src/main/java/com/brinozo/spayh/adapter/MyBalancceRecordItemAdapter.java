/*
 * Shows PayBillBean entries as bill rows with business name, amount and date.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.PayBillBean;

import java.util.List;

public class MyBalancceRecordItemAdapter extends BaseQuickAdapter<PayBillBean, BaseViewHolder> {

    public MyBalancceRecordItemAdapter(@Nullable List<PayBillBean> data, Context mContext) {
        super(R.layout.fragment_balance_bill_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBillBean item) {

        helper.setText(R.id.bill_name_tv, item.getBizName());
        // The amount is followed by the yuan character as its currency unit.
        helper.setText(R.id.bill_money_tv, item.getAmount() + "元");
        helper.setText(R.id.time_tv, item.getDate());
    }
}
