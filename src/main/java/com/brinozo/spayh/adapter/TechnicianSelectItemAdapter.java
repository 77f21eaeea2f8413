/*
 * Binds technicians in a selection list with a check mark from the item's check flag, an avatar,
 * nickname, job title, distance, shop name, order count, a tag flow and a rebookable status label.
 * Check state lives on each bean, so toggling the flag and refreshing the adapter redraws the
 * mark.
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
import com.brinozo.spayh.view.FlowLayout;

import java.util.List;

public class TechnicianSelectItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {

    Context mContext;

    public TechnicianSelectItemAdapter(@Nullable List<HomeBean.MechanicListBean> data, Context mContext) {
        super(R.layout.activity_technician_select_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {

        ImageView check_img = helper.getView(R.id.check_img);
        // Both branches set the image so that a recycled row drops the previous item's check mark.
        if (item.isCheckFlag()) {
            check_img.setImageResource(R.mipmap.icon_check);
        } else {
            check_img.setImageResource(R.mipmap.icon_no_check);
        }
        /**
         * 图片
         */
        ImageView image = helper.getView(R.id.image);
        // The avatar path is appended to UrlAddress.URL and loaded without placeholder images.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getAvatar(), image);
        helper.setText(R.id.name_tv, item.getNickname());
        //职位title
        helper.setText(R.id.job_title, item.getJobTitle());
        // The km value is printed as getDistanceKm returns it, with no check on the position name.
        helper.setText(R.id.distance_tv, item.getDistanceKm() + "km");
        helper.setText(R.id.store_name_tv, item.getMerchantName());
        // Zero orders show "<5单"; any other count shows as it is, so 12 shows "12单".
        if(item.getOrderNumber() == 0){
            helper.setText(R.id.number_tv, "<5单");
        }else {
            helper.setText(R.id.number_tv, item.getOrderNumber() + "单");
        }
        /**
         * 流式标签
         */
        List<String> flow_list = item.getTagList();
        FlowLayout flow = helper.getView(R.id.flow);

        // Tags go to the flow layout with a click listener that does nothing.
        flow.setViews(flow_list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String data) {

            }
        });
        /**
         * 可再约 不可再约
         */
        if(item.isResv()){
            helper.setBackgroundRes(R.id.service_tv,R.drawable.shape_button_bg);
            helper.setText(R.id.service_tv,mContext.getResources().getString(R.string.technucian_text23));
        }else {
            helper.setBackgroundRes(R.id.service_tv,R.drawable.shape_gray_bg);
            helper.setText(R.id.service_tv,mContext.getResources().getString(R.string.technician_text27));
        }
    }

}
