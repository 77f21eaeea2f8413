/*
 * Shows the technicians of a shop as avatar-and-nickname items. It reads the same MechanicListBean
 * type as the followed-technician list.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;

import java.util.List;

/**
 * A technician of the shop's home tab: avatar and nickname.
 */
public class ShopDetailsHomeTopItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {

    Context mContext;

    public ShopDetailsHomeTopItemAdapter(@Nullable List<HomeBean.MechanicListBean> data, Context mContext) {
        super(R.layout.item_shop_details_home_top, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {
        ImageView image = helper.getView(R.id.image);
        // The avatar path is joined to UrlAddress.URL. This overload passes no placeholder or
        // error image, unlike the follow lists.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getAvatar(), image);
        // Only the nickname is shown; the job title and merchant are not used here.
        helper.setText(R.id.name_tv, item.getNickname());
    }
}
