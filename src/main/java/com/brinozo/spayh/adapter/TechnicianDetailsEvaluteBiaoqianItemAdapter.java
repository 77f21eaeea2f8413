/*
 * Binds tag entries to pill-shaped text views that show the name and its count separated by a
 * space. The background and text color are switched by the item's selected flag.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.AddEvaluateBean;

import java.util.List;

public class TechnicianDetailsEvaluteBiaoqianItemAdapter extends BaseQuickAdapter<AddEvaluateBean, BaseViewHolder> {

    Context mContext;

    public TechnicianDetailsEvaluteBiaoqianItemAdapter(@Nullable List<AddEvaluateBean> data, Context mContext) {
        super(R.layout.activity_add_evaluated_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddEvaluateBean item) {
        TextView con_tv = helper.getView(R.id.con_tv);
        // With a count of 3, the text reads as the name, then a space, then 3.
        con_tv.setText(item.getName() + " " + item.getNums());
        // Both branches set the background and the color, because recycled views would otherwise
        // keep the look of the previous item.
        if (item.isSelect()) {
            con_tv.setBackgroundResource(R.drawable.shape_border_evaluate_true);
            con_tv.setTextColor(mContext.getResources().getColor(R.color.app_color));
        } else {
            con_tv.setBackgroundResource(R.drawable.shape_border_circle_big_bg);
            con_tv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
        }
    }

}
