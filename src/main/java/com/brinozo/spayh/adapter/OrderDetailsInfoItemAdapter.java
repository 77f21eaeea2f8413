/*
 * Lists the log entries of an order, one row per entry in the order of the data list. Each row
 * shows the entry's text and its creation time as sent.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.OrderDetailsBean;

import java.util.List;

/**
 * The order log rows of the order details.
 */
public class OrderDetailsInfoItemAdapter extends BaseQuickAdapter<OrderDetailsBean.OrderLogListBean, BaseViewHolder> {

    Context mContext;

    public OrderDetailsInfoItemAdapter(@Nullable List<OrderDetailsBean.OrderLogListBean> data, Context mContext) {
        super(R.layout.activity_order_details_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailsBean.OrderLogListBean item) {
        // Both values are shown as received strings; no date formatting happens here.
        helper.setText(R.id.con_tv, item.getContent());
        helper.setText(R.id.time_tv, item.getCreateDate());
    }
}
