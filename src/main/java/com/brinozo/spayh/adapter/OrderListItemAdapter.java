/*
 * Binds one order per row and derives the status label and the two action buttons from the numeric
 * status. convert fills the fixed fields and registers child clicks on del_tv and order_one_tv. It
 * then picks the label and button texts in one if-chain. A button whose text is left null is
 * hidden.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.OrderListBean;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;

import java.util.List;

/**
 * Order rows. The two buttons (del_tv, order_one_tv) are labelled by status as OrderListFragment
 * handles their clicks.
 */
public class OrderListItemAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    Context mContext;

    public OrderListItemAdapter(@Nullable List<OrderListBean> data, Context mContext) {
        super(R.layout.fragment_order_list_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        // Held as a double so the in-between steps 2.5 and 2.6 can be told apart from 2 and 3.
        double status = item.getStatus();
        helper.setText(R.id.shop_name_tv, item.getMerchantName());
        helper.setText(R.id.project_name_tv, item.getItemName());
        helper.setText(R.id.technician_name_tv, "技师：" + item.getMechanicName());
        helper.setText(R.id.rever_time_tv, item.getResvDate() + " " + item.getResvTime());
        helper.setText(R.id.total_money_tv, "¥" + item.getAmount());
        // The project photo path is prefixed with the server base URL.
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getItemPhoto(), helper.getView(R.id.project_img));
        // Registered on every bind, even when the button ends up hidden, so clicks reach the
        // adapter's child-click listener.
        helper.addOnClickListener(R.id.del_tv);
        helper.addOnClickListener(R.id.order_one_tv);
        // Defaults: a status matching no branch shows an empty label and hides both buttons.
        String label = "";
        String del = null;
        String one = null;
        if (status == 0) {
            label = "待付款";
            del = "查看详情";
            one = "立即支付";
        } else if (status == 1) {
            label = "待服务";
            del = "查看详情";
        } else if (status == 2) {
            label = "技师已接单";
            del = "查看详情";
        } else if (status == 2.5) {
            label = "技师已出发";
        } else if (status == 2.6) {
            label = "技师已到达";
        } else if (status == 3) {
            label = "服务中";
            one = "结束服务";
        } else if (status == 4) {
            // Status 4 branches on isComment. If the order is not yet reviewed, the label is 已完成
            // and the buttons are 去评价 and 再次预约. If it is reviewed, the label is 已评价 and the
            // buttons are 删除订单 and 再次预约.
            label = item.isComment() ? "已评价" : "已完成";
            del = item.isComment() ? "删除订单" : "去评价";
            one = "再次预约";
        } else if (status == -2) {
            label = "已取消";
            del = "删除订单";
            one = "再次预约";
        }
        helper.setText(R.id.status_tv, label);
        helper.setText(R.id.del_tv, del == null ? "" : del);
        // In this helper the flag means visible, so a button shows only when a text was chosen for
        // it.
        helper.setGone(R.id.del_tv, del != null);
        helper.setText(R.id.order_one_tv, one == null ? "" : one);
        helper.setGone(R.id.order_one_tv, one != null);
    }
}
