/*
 * Shows a shop's name, an opening-hours line and its logo, all taken from a ShopContentBean held
 * in the fragment arguments, and opens an image browser on the logo when it is tapped. newInstance
 * stores the "merchantId" and "shopDetailsBean" arguments that initViews and updateViews later
 * read back. The views are filled only in initViews, and updateViews only copies merchantId out of
 * the arguments.
 */
package com.brinozo.spayh.businessmodel.home.shop_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.bean.ShopContentBean;
import com.brinozo.spayh.img_browse.ImagePagerActivity;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class ShopDetailsAboutMeFragment extends BaseFragment {

    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.shop_time_tv)
    TextView shopTimeTv;
    @BindView(R.id.image)
    RoundedImageView image;
    /**
     * Shop read back from the arguments in initViews; it stays null when no bean was passed.
     */
    ShopContentBean shopDetailsBean;
    String merchantId;
    /**
     * Both values go into the argument bundle rather than plain fields, so Android hands them back
     * when it recreates the fragment.
     */
    public static ShopDetailsAboutMeFragment newInstance(String merchantId, ShopContentBean shopDetailsBean) {
        ShopDetailsAboutMeFragment fragment = new ShopDetailsAboutMeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchantId", merchantId);
        bundle.putParcelable("shopDetailsBean", shopDetailsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_shop_details_aboutme;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        shopDetailsBean = getArguments().getParcelable("shopDetailsBean");
        // With no shop, the text views and logo keep whatever the layout gives them.
        if(shopDetailsBean != null){
            shopNameTv.setText(shopDetailsBean.getName());
            // Joins a fixed label with the start and end times, e.g. start "09:00" and end "22:00"
            // give the label followed by "09:00-22:00".
            shopTimeTv.setText("\u8425\u4e1a\u65f6\u95f4\uff1a"+shopDetailsBean.getStartTime()+"-"+shopDetailsBean.getEndTime());
            // The image URL is UrlAddress.URL followed by the bean's logo value; the click handler
            // below builds the same string for the browser.
            ImageManager.getInstance().loadImage(mContext,UrlAddress.URL+shopDetailsBean.getLogo(),image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The browser gets a one-element list and starting index 0, so it shows only the
                // logo; "flag" is passed as the string "1".
                ArrayList<String> list = new ArrayList<>();
                list.add(UrlAddress.URL+shopDetailsBean.getLogo());
                Intent intent = new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_urls", list);
                intent.putExtra("image_index", 0);
                intent.putExtra("flag", "1");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void updateViews() {
        merchantId = getArguments().getString("merchantId");
    }
}
