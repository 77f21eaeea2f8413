/*
 * Builds a two-tab screen whose pages are a map page and a list page, each a child fragment held
 * in a non-swipeable pager. The tab strip is sized in dp, styled with a bottom-line image and two
 * text colors, and spread evenly over the screen width.
 */
package com.brinozo.spayh.businessmodel.main_fragment;

import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.CustomFragmentPagerAdapter;
import com.brinozo.spayh.base.BaseFragment;
import com.brinozo.spayh.base.BasePresenter;
import com.brinozo.spayh.businessmodel.center.MapTechnicianListFragment;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.view.ModifyTabLayout;
import com.brinozo.spayh.view.NoScrollViewPager;

public class CenterFragment extends BaseFragment{


	@BindView(R.id.modiftTabLayout)
	ModifyTabLayout tabLayout;

	@BindView(R.id.tran_vp)
	NoScrollViewPager tranVp;

	@Override
	protected int attachLayoutRes() {
		return R.layout.fragment_center;
	}

	@Override
	protected BasePresenter onCreatePresenter() {
		// No presenter; this fragment only arranges its child pages.
		return null;
	}

	@Override
	protected void updateViews() {

	}

	@Override
	protected void initViews() {
		tabLayout.setViewHeight(CommonUtils.dp2px(45f,mContext));
		tabLayout.setBottomLineWidth(CommonUtils.dp2px(30f,mContext));
		tabLayout.setBottomLineHeight(CommonUtils.dp2px(3f,mContext));
		tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
		tabLayout.setmTextColorSelect(ContextCompat.getColor(mContext, R.color.text_color4));
		tabLayout.setmTextColorUnSelect(ContextCompat.getColor(mContext, R.color.text_color2));
		tabLayout.setTextSize(14.0f);
		// The screen width in pixels lets the tab layout split its tabs evenly across the full
		// width.
		int width = getResources().getDisplayMetrics().widthPixels;
		tabLayout.setNeedEqual(true,width);
		CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getChildFragmentManager());
		MapTechnicianListFragment mapFragment = new MapTechnicianListFragment();
		TechnicianFragment technicianFragment = new TechnicianFragment();
		adapter.addFrag(mapFragment, "地图");
		adapter.addFrag(technicianFragment, "列表");
		tranVp.setAdapter(adapter);
		// A limit equal to the page count keeps both pages created while the other one is shown.
		tranVp.setOffscreenPageLimit(adapter.getCount());
		// This runs after setAdapter so that the tabs take their titles, "地图" and "列表", from the
		// adapter.
		tabLayout.setupWithViewPager(tranVp);

	}


}
