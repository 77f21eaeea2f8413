/*
 * Lists AwardBoundsLogBean records, one row per record, with the user's name and the award name.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.AwardBoundsLogBean;

import java.util.List;

public class ChouJiangItemAdapter extends BaseQuickAdapter<AwardBoundsLogBean, BaseViewHolder> {

    Context mContext;

    public ChouJiangItemAdapter(@Nullable List<AwardBoundsLogBean> data, Context mContext) {
        super(R.layout.activity_choujiang_item ,data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AwardBoundsLogBean item) {

        // The username, not a phone number field, goes into the view with id mobile_tv.
        helper.setText(R.id.mobile_tv, item.getUsername());
        helper.setText(R.id.award_tv, item.getAwardName());
    }
}
