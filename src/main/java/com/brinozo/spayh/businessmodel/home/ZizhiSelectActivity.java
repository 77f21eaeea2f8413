/*
 * Shows one qualification image whose path arrives in the "zizhiPath" intent extra. The image is
 * loaded from UrlAddress.URL followed by that path, and tapping it opens the same URL in
 * ImagePagerActivity for full-screen viewing. All the work happens in initViews; there is no
 * presenter and no data-loading step.
 */
package com.brinozo.spayh.businessmodel.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.img_browse.ImagePagerActivity;
import com.brinozo.spayh.net.UrlAddress;
import com.brinozo.spayh.utils.ImageManager;

import java.util.ArrayList;

/**
 * =====Description:资质查看：
 */

public class ZizhiSelectActivity extends BaseActivity{
    /**
     * Relative path read from the launching intent; it is joined to UrlAddress.URL both for
     * display and for the pager.
     */
    String zizhiPath;

    public ZizhiSelectActivity() {
    }

    @BindView(R.id.image)
    ImageView image;

    @Override
    protected void initViews() {
        initTitle(true, true, "技师资质认证");
       zizhiPath = getIntent().getStringExtra("zizhiPath");
        ImageManager.getInstance().loadImage(mContext, UrlAddress.URL+zizhiPath, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pager receives a one-element list, so it can show only this single image.
                ArrayList<String> list=new ArrayList<>();
                list.add(UrlAddress.URL+zizhiPath);
                Intent intent=new Intent(mContext, ImagePagerActivity.class);
                intent.putExtra("image_urls",list);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_zizhi_select;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }
}
