/*
 * Shows pictures full screen in a ViewPager, one ImageView per page. The adapter builds each page
 * on demand from the URL list read out of the launching Intent. A page-change listener keeps the
 * "n/total" counter in step with the visible page, and the counter is also set once by hand for
 * the starting index. There is no presenter and no data loading; everything comes from the extras.
 */
package com.brinozo.spayh.img_browse;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.utils.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures full screen, one per page: extras "image_urls" (the pictures), "image_index" (the one
 * shown first) and "flag" ("1" hides the page number). A tap closes the screen.
 */
public class ImagePagerActivity extends BaseActivity {

    ViewPager viewPager;
    TextView numberTv;
    /**
     * Starts empty and is filled only from the extra, so a missing "image_urls" leaves zero pages.
     */
    List<String> urls = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void initViews() {
        viewPager = findViewById(R.id.viewpager);
        numberTv = findViewById(R.id.number_tv);
        @SuppressWarnings("unchecked")
        List<String> list = (List<String>) getIntent().getSerializableExtra("image_urls");
        if (list != null) {
            urls.addAll(list);
        }
        // Any flag other than "1", including no flag at all, keeps the counter visible.
        numberTv.setVisibility("1".equals(getIntent().getStringExtra("flag")) ? View.GONE : View.VISIBLE);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so comparing by
                // identity matches page and view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageManager.getInstance().loadImage(mContext, urls.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added, so the container drops pages
                // the pager no longer keeps.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the third of five pictures shows "3/5".
                numberTv.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra("image_index", 0);
        // Set directly because the listener runs only on a page change, and when index is 0 the
        // pager is already on that page.
        numberTv.setText((index + 1) + "/" + urls.size());
        viewPager.setCurrentItem(index);
    }

    @Override
    protected void loadData() {
    }
}
