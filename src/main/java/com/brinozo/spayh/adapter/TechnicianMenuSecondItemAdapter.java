/*
 * Binds sort options to text rows showing each option's name. Each row is colored by its select
 * flag, so the chosen option stands out from the rest.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.SortBean;

import java.util.List;

public class TechnicianMenuSecondItemAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    Context mContext;

    public TechnicianMenuSecondItemAdapter(@Nullable List<SortBean> data,  Context mContext) {
        super(R.layout.activity_technician_menu_top, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBean item) {
        helper.setText(R.id.name_tv, item.getName());
        // The color is set in both branches because recycled rows would otherwise keep a previous
        // option's highlight; the selection itself is stored on the SortBean.
        if (item.isSelectFlag()) {
            helper.setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.text_color4));
        } else {
            helper.setTextColor(R.id.name_tv, mContext.getResources().getColor(R.color.text_color2));
        }
    }

}
