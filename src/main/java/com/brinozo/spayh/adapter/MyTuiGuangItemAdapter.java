/*
 * Renders the users brought in through sharing, one ShareUserListBean per row. convert writes four
 * text fields and loads no images.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.FanlizhongxinMyTuiguangBean;

import java.util.List;

/**
 * Binds one invited user: mobile, order count, registration date and the reward earned.
 */
public class MyTuiGuangItemAdapter extends BaseQuickAdapter<FanlizhongxinMyTuiguangBean.ShareUserListBean, BaseViewHolder> {

    Context mContext;

    public MyTuiGuangItemAdapter(@Nullable List<FanlizhongxinMyTuiguangBean.ShareUserListBean> data, Context mContext) {
        super(R.layout.activity_my_tuiguang_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FanlizhongxinMyTuiguangBean.ShareUserListBean item) {
        helper.setText(R.id.tg_user_tv, item.getMobile());
        // Concatenating with "" turns the numeric order count into text. A bare int passed to
        // setText would be taken as a string resource id.
        helper.setText(R.id.xiaofei_nums_tv, item.getOrderNumber() + "");
        helper.setText(R.id.leibiao_tv, item.getCreateDate());
        // The reward is shown as its number followed by 元. For example, a reward of 12.5 becomes
        // "12.5元".
        helper.setText(R.id.amount_tv, item.getReward() + "元");
    }
}
