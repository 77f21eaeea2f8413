/*
 * Shows the hot-city names as plain strings, one per item. BaseQuickAdapter handles inflation and
 * binding.
 */
package com.brinozo.spayh.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;

import java.util.List;

/**
 * The hot cities of the city list, one name per cell.
 */
public class SelectCityItemReCityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectCityItemReCityAdapter(@Nullable List<String> data) {
        super(R.layout.activity_city_select_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is the city name itself; no lookup takes place.
        helper.setText(R.id.city_name_tv, item);
    }
}
