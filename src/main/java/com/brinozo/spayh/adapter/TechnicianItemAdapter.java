/*
 * Binds technician list rows with an avatar, nickname, job title, a distance or an unlocated
 * label, the shop name, the order count, a rebookable status badge and a flow of tags. Every view
 * is set in both branches of each condition, so recycled rows carry no state from a previous item.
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
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.ImageManager;
import com.brinozo.spayh.view.FlowLayout;

import java.util.List;

public class TechnicianItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {


    Context mContext;

    public TechnicianItemAdapter(@Nullable List<HomeBean.MechanicListBean> data, Context mContext) {
        super(R.layout.fragment_technician_item, data);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {
        /**
         * 图片
         */
        ImageView image = helper.getView(R.id.image);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getAvatar(), image,R.mipmap.default_bg,R.mipmap.default_bg);
        helper.setText(R.id.name_tv, item.getNickname());
        //职位title
        helper.setText(R.id.job_title, item.getJobTitle());
        // The distance in km is shown only when the position name passes checkStringNoNull;
        // otherwise the row shows the unlocated label.
        if (CheckUtils.checkStringNoNull(item.getPositionName())) {
            helper.setText(R.id.distance_tv, item.getDistanceKm() + "km");
        } else {
            helper.setText(R.id.distance_tv, "未定位");
        }

        helper.setText(R.id.store_name_tv, item.getMerchantName());
        // A count of zero is shown as "<5单", and any other count is printed with the unit, so 12
        // becomes "12单".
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
        //可再约/不可再约
        if(item.isResv()){
            helper.setBackgroundRes(R.id.status_tv,R.drawable.shape_button_bg);
            helper.setText(R.id.status_tv,mContext.getResources().getString(R.string.technucian_text23));
        }else {
            helper.setBackgroundRes(R.id.status_tv,R.drawable.shape_gray_big_bg);
            helper.setText(R.id.status_tv,mContext.getResources().getString(R.string.technician_text27));
        }
        // Tags are handed to the flow layout with a click listener that does nothing.
        flow.setViews(flow_list, new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String data) {

            }
        });
    }
}
