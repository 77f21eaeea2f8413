/*
 * Binds image paths to thumbnails sized to one third of the screen width. Each image is loaded
 * from UrlAddress.URL plus its path, with default_bg passed for both fallback image arguments.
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
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.ImageManager;

import java.util.List;

public class TechnicianDetailsImageItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context mContext;

    public TechnicianDetailsImageItemAdapter(@Nullable List<String> data, Context mContext) {
        super(R.layout.activity_technician_details_image_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.image);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // The width subtracts 14 before dividing but the height does not, so on a 1080-pixel
        // screen a cell is (1080 - 14) / 3 = 355 wide and 1080 / 3 = 360 tall.
        params.width=(CommonUtils.getScreenWidth(BaseApplication.getInstance())-14)/3;
        params.height = CommonUtils.getScreenWidth(BaseApplication.getInstance())/3;
        image.setLayoutParams(params);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+item, image, R.mipmap.default_bg,R.mipmap.default_bg);
    }

}
