/*
 * Binds shop options in a popup list, switching the background and text color by each option's
 * select flag and then setting its name.
 */
package com.brinozo.spayh.adapter;

import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.ShopSelectBean;

import java.util.List;

public class TechnicianPopupItemAdapter extends BaseQuickAdapter<ShopSelectBean, BaseViewHolder> {


    /**
     * No context is passed in here; the mContext used in convert is the field inherited from
     * BaseQuickAdapter, since this class declares none.
     */
    public TechnicianPopupItemAdapter(@Nullable List<ShopSelectBean> data) {
        super(R.layout.popupwindow_technicianleft_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopSelectBean item) {
        LinearLayout root_lv = helper.getView(R.id.root_lv);
        TextView name_tv = helper.getView(R.id.name_tv);
        // The background and text color change together, so selected rows get the filled style
        // with white text.
        if (item.isSelectFlag()) {
            root_lv.setBackgroundResource(R.drawable.shape_gray_true_bg);
            name_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            root_lv.setBackgroundResource(R.drawable.shape_gray_bg);
            name_tv.setTextColor(mContext.getResources().getColor(R.color.text_color7));
        }
        helper.setText(R.id.name_tv, item.getName());
    }

}
