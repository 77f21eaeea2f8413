/*
 * An adapter over plain strings that inflates a technician sub-item layout. Its convert leaves the
 * view as inflated, so every row looks the same whatever string it holds.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;

import java.util.List;

public class TechnicianItemItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    Context mContext;

    public TechnicianItemItemAdapter(@Nullable List<String> data, Context mContext) {
        super(R.layout.fragment_technician_item_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
