/*
 * Shows each city name string as the text of one activity_city_select_item row.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;

import java.util.List;

public class CitySelectItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public CitySelectItemAdapter(@Nullable List<String> data, Context mContext) {
        super(R.layout.activity_city_select_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper.setText(R.id.city_name_tv, item);
    }
}
