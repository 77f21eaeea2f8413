/*
 * Supplies the pages of an LMBanners carousel: each data string is a relative image path appended
 * to UrlAddress.URL and loaded into a rounded image. A tap on a page passes its position to the
 * BannerInterface set through setBannerInterface, if one is set.
 */
package com.brinozo.spayh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.adapter.LBaseAdapter;
import com.brinozo.spayh.R;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;
import com.makeramen.roundedimageview.RoundedImageView;

public class BannerImgAdapter implements LBaseAdapter<String> {

    private Context mContext;

    public BannerImgAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public View getView(LMBanners banner, Context context, final int position, String data) {
        // A new view is inflated for every page requested, using the context given to the
        // constructor rather than the one passed in.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_find_banner_item, null);
        RoundedImageView image = view.findViewById(R.id.id_image);
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL + data, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is read at tap time, so one set after the pages exist still
                // receives taps; with none set, taps are ignored.
                if (bannerInterface != null) {

                    bannerInterface.onItem(position);
                }
            }
        });

        return view;
    }

    public BannerInterface bannerInterface;

    public BannerInterface getBannerInterface() {
        return bannerInterface;
    }

    public void setBannerInterface(BannerInterface bannerInterface) {
        this.bannerInterface = bannerInterface;
    }

    public interface BannerInterface {

        void onItem(int position);
    }

}
