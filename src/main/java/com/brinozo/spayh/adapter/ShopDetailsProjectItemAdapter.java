/*
 * Binds one ProjectBean per row: photo, name, price per session, length in minutes, order count
 * and part tags laid out by FlowLayout. The shop name comes from setShopName when a host sets it,
 * and otherwise from each project's company name.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.ProjectBean;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.view.FlowLayout;

import java.util.List;

/**
 * A project of a shop: photo, name, price, length, orders, parts and the shop's name.
 */
public class ShopDetailsProjectItemAdapter extends BaseQuickAdapter<ProjectBean, BaseViewHolder> {

    Context mContext;
    /**
     * Null unless setShopName is called. Once set, it replaces every row's own company name. Set
     * it before binding, or notify the adapter afterwards, so the rows pick it up.
     */
    String shopName;

    public ShopDetailsProjectItemAdapter(@Nullable List<ProjectBean> data, Context mContext) {
        super(R.layout.item_shop_details_project, data);
        this.mContext = mContext;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectBean item) {
        ImageView image = helper.getView(R.id.image);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getPhoto(), image);
        helper.setText(R.id.name_tv, item.getName());
        // For example, a price of 98 shows as "98元 / 次".
        helper.setText(R.id.number_tv, item.getPrice() + "元 / 次");
        // For example, a length of 60 shows as "60分钟".
        helper.setText(R.id.time_tv, item.getLength() + "分钟");
        // For example, an order count of 12 shows as "12人选择".
        helper.setText(R.id.order_num_tv, item.getOrderNumber() + "人选择");
        helper.setText(R.id.shop_name_tv, shopName != null ? shopName : item.getCompanyName());
        FlowLayout flow = helper.getView(R.id.flow);
        // Rebuilt on every bind, so a recycled row shows this project's parts.
        flow.setViews(item.getPartList(), new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String str) {

            }
        });
    }
}
