/*
 * Binds HomeBean.MechanicListBean entries to home grid cells with avatar, merchant name and
 * nickname, and shows a distance marker for entries farther than 15. Before the image loads, each
 * avatar's height is set to (screen width - 14) / 2, using getScreenWidth on the application
 * instance.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseApplication;
import com.brinozo.spayh.bean.HomeBean;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.CheckUtils;
import com.brinozo.spayh.utils.ImageManager;

import java.util.List;

public class HomeItemAdapter extends BaseQuickAdapter<HomeBean.MechanicListBean, BaseViewHolder> {

    public HomeItemAdapter(@Nullable List<HomeBean.MechanicListBean> data) {
        super(R.layout.fragment_home_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.MechanicListBean item) {

        ImageView iv = helper.getView(R.id.item_image);
        ViewGroup.LayoutParams para;
        para = iv.getLayoutParams();
        int screen = getScreenWidth(BaseApplication.getInstance());
        // On a 720-pixel screen: (720 - 14) / 2 = 353.
        int firstW = (screen - 14) / 2;
        para.height = firstW;
        iv.setLayoutParams(para);

        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + item.getAvatar(), iv);
        helper.setText(R.id.name_tv, item.getMerchantName());
        helper.setText(R.id.nike_name_tv, item.getNickname());
        ImageView showImage = helper.getView(R.id.distance_img);
        // A blank distance hides the marker; otherwise the text must parse as a double.
        if (CheckUtils.checkStringNoNull(item.getDistanceKm())) {

            // The test is strictly greater than 15: "15" hides the marker, while "15.5" shows it.
            if (Double.parseDouble(item.getDistanceKm()) > 15) {

                showImage.setVisibility(View.VISIBLE);
            } else {

                showImage.setVisibility(View.GONE);
            }
        } else {

            showImage.setVisibility(View.GONE);
        }
    }

    /**
     * Width in pixels, taken from the resources' current display metrics.
     */
    public static int getScreenWidth(Context context) {

        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
