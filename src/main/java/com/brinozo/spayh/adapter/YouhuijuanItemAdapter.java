/*
 * Binds coupons to rows showing the expiry date, amount, name and minimum order. The use button
 * and the amount styling are chosen by comparing the deadline with the current time. The use
 * button is registered for child clicks, so the adapter's item-child listener handles taps on it.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.YouHuiJuanBean;
import com.brinozo.spayh.utils.DateUtils;

import java.util.List;

public class YouhuijuanItemAdapter extends BaseQuickAdapter<YouHuiJuanBean, BaseViewHolder> {

    Context mContext;

    public YouhuijuanItemAdapter(@Nullable List<YouHuiJuanBean> data, Context mContext) {
        super(R.layout.activity_youhuijuan_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, YouHuiJuanBean item) {
        helper.setText(R.id.date_tv, "有效期至" + DateUtils.getDateToString(item.getDeadLine()));
        // 当前时间
        long mTime = System.currentTimeMillis();
        TextView shiyong_tv = helper.getView(R.id.shiyong_tv);
        TextView money_tv = helper.getView(R.id.money_tv);
        // A deadline before the current time counts as expired, and a deadline equal to or after
        // it shows the use label.
        if (item.getDeadLine() < mTime) {//该优惠卷已过期
            shiyong_tv.setText("已过期");
            shiyong_tv.setBackgroundResource(R.drawable.shape_border_bg);

            shiyong_tv.setTextColor(mContext.getResources().getColor(R.color.text_color7));
            helper.setText(R.id.money_tv, item.getAmount() + "元");
            // Setting the strike-through bit with OR keeps any other paint flags the view already
            // has.
            money_tv.setPaintFlags(money_tv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            shiyong_tv.setText("立即使用");
            shiyong_tv.setBackgroundResource(R.drawable.shape_border_true_bg);
            shiyong_tv.setTextColor(mContext.getResources().getColor(R.color.text_color4));
            helper.setText(R.id.money_tv, item.getAmount() + "元");
            //取消设置的中划线
            money_tv.setPaintFlags(money_tv.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.orderamount_tv, "订单满" + item.getOrderAmount() + "可使用");
        helper.addOnClickListener(R.id.shiyong_tv);
    }

}
