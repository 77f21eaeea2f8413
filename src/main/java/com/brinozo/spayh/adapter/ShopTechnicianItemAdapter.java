/*
 * Binds technician entries to grid cells that show an avatar and a nickname. The image height is
 * derived from the screen width so that two cells fill a row. The adapter keeps the caller's
 * context for loading images, while the layout measurement goes through the application instance.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.ImageManager;

import java.util.List;

public class ShopTechnicianItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {


    Context mContext;

    public ShopTechnicianItemAdapter(@Nullable List<HomeBean.MechanicListBean> data, Context mContext) {
        super(R.layout.fragment_shop_technician_item, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {
        /**
         * 图片
         */
        ImageView item_image = helper.getView(R.id.item_image);
        ViewGroup.LayoutParams params = item_image.getLayoutParams();
        // This is integer division of the screen width minus 14 by two, so a 1080-pixel-wide
        // screen gives (1080 - 14) / 2 = 533.
        params.height = (CommonUtils.getScreenWidth(BaseApplication.getInstance()) - 14) / 2;
        item_image.setLayoutParams(params);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getAvatar(), item_image);
        helper.setText(R.id.name_tv, item.getNickname());

    }
}
