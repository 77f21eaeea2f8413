/*
 * Renders DoorServiceBean entries as tabs with an icon, a title and a selection marker. The icon
 * path comes from remarks and is placed under UrlAddress.URL. selectFlag decides whether the
 * marker shows and which title color is used.
 */
package com.brinozo.spayh.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.bean.DoorServiceBean;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.ImageManager;

import java.util.List;

public class DoorServiceTopItemAdapter extends BaseQuickAdapter<DoorServiceBean, BaseViewHolder> {

    public DoorServiceTopItemAdapter(@Nullable List<DoorServiceBean> data) {
        super(R.layout.activity_door_service_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoorServiceBean item) {

        ImageView iconimage = helper.getView(R.id.icon_img);
        // When remarks has text, it is loaded as the icon, with icon_all_project passed for both
        // extra drawable arguments of loadImage.
        if (CheckUtils.checkStringNoNull(item.getRemarks())) {

            ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getRemarks(), iconimage, R.mipmap.icon_all_project, R.mipmap.icon_all_project);
        } else {
            // A recycled row must not keep the previous item's icon.
            iconimage.setImageResource(R.mipmap.icon_all_project);
        }

        ImageView image = helper.getView(R.id.title_img);
        if (item.isSelectFlag()) {

            image.setVisibility(View.VISIBLE);
            // This class declares no mContext field, so the one used here is inherited from
            // BaseQuickAdapter.
            helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.text_color4));
        } else {

            // INVISIBLE rather than GONE keeps the marker's space, so the row keeps the same
            // layout whether or not it is selected.
            image.setVisibility(View.INVISIBLE);
            helper.setTextColor(R.id.title_tv, mContext.getResources().getColor(R.color.text_color));
        }
        helper.setText(R.id.title_tv, item.getTitle());
    }
}
