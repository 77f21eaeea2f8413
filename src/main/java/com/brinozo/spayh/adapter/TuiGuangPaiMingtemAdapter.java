/*
 * Binds rebate ranking rows showing the rank, mobile number, order count and reward with a yuan
 * suffix.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.FanlizhongxinRankBean;

import java.util.List;

public class TuiGuangPaiMingtemAdapter extends BaseQuickAdapter<FanlizhongxinRankBean, BaseViewHolder> {

    Context mContext;

    public TuiGuangPaiMingtemAdapter(@Nullable List<FanlizhongxinRankBean> data, Context mContext) {
        super(R.layout.activity_my_tuiguang_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FanlizhongxinRankBean item) {
        // The numeric rank and order count are joined to an empty string so that the String
        // overload of setText is used, not the overload that treats an int as a string resource
        // id.
        helper.setText(R.id.tg_user_tv,item.getRank()+"");
        helper.setText(R.id.xiaofei_nums_tv,item.getMobile());
        helper.setText(R.id.leibiao_tv,item.getOrderNumber()+"");
        helper.setText(R.id.amount_tv,item.getReward()+"元");
    }
}
