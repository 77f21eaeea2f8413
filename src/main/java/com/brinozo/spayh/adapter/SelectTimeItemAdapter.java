/*
 * Renders the time choices. Each SelectTimeBean carries a time text and a selection flag. convert
 * restyles every row from its flag, so changing the flags and notifying the adapter moves the
 * highlight.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.SelectTimeBean;

import java.util.List;

/**
 * One start hour in the time grid; the selected one is highlighted.
 */
public class SelectTimeItemAdapter extends BaseQuickAdapter<SelectTimeBean, BaseViewHolder> {

    Context mContext;

    public SelectTimeItemAdapter(@Nullable List<SelectTimeBean> data, Context mContext) {
        super(R.layout.item_select_time, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectTimeBean item) {
        helper.setText(R.id.time_tv, item.getTime());
        // Both branches set the background and the text colour because recycled rows keep the last
        // style applied. Setting only the selected state would leave stale highlights.
        if (item.isSelectFlag()) {
            helper.setBackgroundRes(R.id.time_tv, R.drawable.shape_select_bg);
            helper.setTextColor(R.id.time_tv, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackgroundRes(R.id.time_tv, R.drawable.shape_unselect_bg);
            helper.setTextColor(R.id.time_tv, mContext.getResources().getColor(R.color.text_color));
        }
    }
}
