/*
 * Binds review filter types to text labels showing each type's name. A label is drawn in the app
 * color when its select flag is set, and in the normal text color otherwise.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.EvaluateTypeBean;

import java.util.List;

public class TechnicnalDetailsEvaluteTypeItemAdapter extends BaseQuickAdapter<EvaluateTypeBean, BaseViewHolder> {

    Context mContext;

    public TechnicnalDetailsEvaluteTypeItemAdapter(@Nullable List<EvaluateTypeBean> data, Context mContext) {
        super(R.layout.fragment_technician_details_evalutetype_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateTypeBean item) {
       TextView con_tv = helper.getView(R.id.con_tv);
        con_tv.setText(item.getName());
        // Setting the color in both branches keeps recycled labels from showing a previous item's
        // selection, while the background stays as the layout defines it.
        if (item.isSelect()) {
            con_tv.setTextColor(mContext.getResources().getColor(R.color.app_color));
        } else {
            con_tv.setTextColor(mContext.getResources().getColor(R.color.text_color));
        }
    }
}
