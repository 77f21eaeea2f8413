/*
 * Binds each followed-store bean to one row of the follow-store layout. BaseQuickAdapter inflates
 * the row and calls convert once per bound row with the bean at that position. The logo is loaded
 * by ImageManager from a path relative to the server.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.FollowStoreBean;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;

import java.util.List;

/**
 * A followed store: logo, name and address.
 */
public class MyFollowStoreItemAdapter extends BaseQuickAdapter<FollowStoreBean, BaseViewHolder> {

    /**
     * The context handed to ImageManager for each image load.
     */
    Context mContext;

    public MyFollowStoreItemAdapter(@Nullable List<FollowStoreBean> data, Context mContext) {
        super(R.layout.fragment_my_follow_store_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowStoreBean item) {
        ImageView image = helper.getView(R.id.image);
        // The logo path is relative to the server, so it is prefixed with UrlAddress.URL.
        // default_bg serves as both the placeholder and the error image.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getLogo(), image, R.mipmap.default_bg, R.mipmap.default_bg);
        helper.setText(R.id.store_name_tv, item.getName());
        helper.setText(R.id.address_tv, item.getAddress());
    }
}
