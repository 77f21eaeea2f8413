/*
 * Lists LocationBean places with name and address, marking the selected one with cz_on and the
 * rest with cz_off.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.LocationBean;

import java.util.List;

public class LocationItemAdapter extends BaseQuickAdapter<LocationBean, BaseViewHolder> {

    Context mContext;

    public LocationItemAdapter(@Nullable List<LocationBean> data, Context mContext) {
        super(R.layout.activity_location_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocationBean item) {

        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.address_tv, item.getAddress());
        ImageView selectImgView = helper.getView(R.id.select_img);
        // Both branches set the image, so a recycled row always reflects the current item's
        // selectFlag.
        if (item.isSelectFlag()){

            selectImgView.setImageResource(R.mipmap.cz_on);
        }else {

            selectImgView.setImageResource(R.mipmap.cz_off);
        }
    }
}
