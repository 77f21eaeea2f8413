/*
 * Renders RechargeBean options as recharge cards. selectedFlag picks a highlighted or plain border
 * and amount color. The amount picks one of four fixed bonus texts, or none.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.RechargeBean;

import java.util.List;

public class MyBalanceItemAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {

    Context mContext;

    public MyBalanceItemAdapter(@Nullable List<RechargeBean> data, Context mContext) {
        super(R.layout.activity_mybalance_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {

        // root_lv carries the border that marks selection.
        LinearLayout rootLayout = helper.getView(R.id.root_lv);
        TextView rechargeTv = helper.getView(R.id.recharge_tv);
        TextView songTv = helper.getView(R.id.song_tv);
        // The bonus text color is the same in both states, so it is set once before the branch.
        songTv.setTextColor(mContext.getResources().getColor(R.color.ea8170));
        // Each branch sets both the background and the amount color, so recycled cards do not keep
        // a previous selection.
        if(item.isSelectedFlag()){

            rootLayout.setBackgroundResource(R.drawable.shape_border_true_bg);
            rechargeTv.setTextColor(mContext.getResources().getColor(R.color.text_color4));
        }else {

            rootLayout.setBackgroundResource(R.drawable.shape_border_bg);
            rechargeTv.setTextColor(mContext.getResources().getColor(R.color.text_color));
        }

            // Only the amounts 2000, 1000, 500 and 100 have a bonus text. Any other amount shows
            // its amount with no bonus, since rows are recycled.
            if(item.getAmount()==2000){

                // Every branch builds the same amount text, e.g. 1000 becomes 充1000元; only the
                // bonus text differs.
                rechargeTv.setText("充"+item.getAmount()+"元");
                songTv.setText("送100元现金+300优惠卷");
            }else if(item.getAmount()==1000) {

                rechargeTv.setText("充"+item.getAmount()+"元");
                songTv.setText("送50元现金+100优惠卷");
            }else if(item.getAmount()==500) {

                rechargeTv.setText("充"+item.getAmount()+"元");
                songTv.setText("送20元现金+30优惠卷");
            }else if(item.getAmount()==100) {

                rechargeTv.setText("充"+item.getAmount()+"元");
                songTv.setText("送3元现金");
            }else {

                rechargeTv.setText("充"+item.getAmount()+"元");
                songTv.setText("");
            }

    }
}
