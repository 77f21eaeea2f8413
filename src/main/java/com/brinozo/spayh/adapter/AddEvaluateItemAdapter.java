/*
 * Shows each DictListByTypeBean value as a tag whose border and text color follow its selectFlag.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.DictListByTypeBean;

import java.util.List;

public class AddEvaluateItemAdapter extends BaseQuickAdapter<DictListByTypeBean, BaseViewHolder> {

    /**
     * Needed to resolve the color resources for the selected and unselected states.
     */
    Context mContext;

    public AddEvaluateItemAdapter(@Nullable List<DictListByTypeBean> data, Context mContext) {
        super(R.layout.activity_add_evaluated_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DictListByTypeBean item) {

        TextView tv = helper.getView(R.id.con_tv);
        tv.setText(item.getValue());
        // Both branches set background and text color, so a recycled row never keeps the look of
        // the item it showed before.
        if (item.isSelectFlag()) {

            tv.setBackgroundResource(R.drawable.shape_border_evaluate_true);
            tv.setTextColor(mContext.getResources().getColor(R.color.app_color));
        } else {

            tv.setBackgroundResource(R.drawable.shape_border_circle_big_bg);
            tv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
        }
    }
}
