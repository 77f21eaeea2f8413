/*
 * Fills each row of the followed-technician list from a HomeBean.MechanicListBean.
 * BaseQuickAdapter inflates the layout and calls convert for each bound row. The avatar comes from
 * a server-relative path, and three text fields come straight from the bean.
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
 * A followed technician: avatar, name, job title and shop.
 */
public class MyFollowTechnicianItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {

    /**
     * The context passed to ImageManager when loading avatars.
     */
    Context mContext;

    public MyFollowTechnicianItemAdapter(@Nullable List<HomeBean.MechanicListBean> data, Context mContext) {
        super(R.layout.fragment_my_follow_technician_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {
        ImageView image = helper.getView(R.id.image);
        // The avatar path is joined onto UrlAddress.URL. default_bg is shown while the image loads
        // and again if loading fails.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getAvatar(), image, R.mipmap.default_bg, R.mipmap.default_bg);
        helper.setText(R.id.name_tv, item.getNickname());
        helper.setText(R.id.job_title, item.getJobTitle());
        // The shop shown is the bean's merchant name.
        helper.setText(R.id.shop_name_tv, item.getMerchantName());
    }
}
