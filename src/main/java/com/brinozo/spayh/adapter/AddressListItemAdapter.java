/*
 * Fills a row of activity_my_address_item for each AddressBean with name, mobile, full address and
 * a default marker. Taps on four child views are reported to the host through BaseQuickAdapter's
 * child-click mechanism.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.AddressBean;

import java.util.List;

public class AddressListItemAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    Context mContext;

    public AddressListItemAdapter(@Nullable List<AddressBean> data, Context mContext) {
        super(R.layout.activity_my_address_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {

        TextView deFaultTv = helper.getView(R.id.default_tv);
        // Registering these ids lets the host's item child click listener tell the default toggle,
        // the whole row, delete and edit apart.
        helper.addOnClickListener(R.id.default_tv);
        helper.addOnClickListener(R.id.address_lv);
        helper.addOnClickListener(R.id.delete_tv);
        helper.addOnClickListener(R.id.edit_tv);
        if (item.isDefaultX()) {

            deFaultTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cz_on, 0, 0, 0);
        } else {

            deFaultTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.cz_off, 0, 0, 0);
        }

        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.mobile_tv, item.getMobile());
        // Area and detail are concatenated directly, with no separator between them.
        helper.setText(R.id.address_tv, item.getArea() + item.getDetail());
    }
}
