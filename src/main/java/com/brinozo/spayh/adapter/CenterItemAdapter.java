/*
 * Sizes the image of each fragment_center_item row so its height is half the screen width less 7
 * pixels; the string item itself is not put into any view.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.utils.CommonUtils;

import java.util.List;

public class CenterItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public CenterItemAdapter(@Nullable List<String> data, Context mContext) {
        super(R.layout.fragment_center_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView iv = helper.getView(R.id.item_image);
        ViewGroup.LayoutParams para;
        para = iv.getLayoutParams();
        int screen = CommonUtils.getScreenWidth(BaseApplication.getInstance());
        // On a 1080-pixel-wide screen: (1080 - 14) / 2 = 533, with integer division dropping any
        // remainder.
        int firstW = (screen - 14) / 2;
        para.height = firstW;
        iv.setLayoutParams(para);
    }
}
