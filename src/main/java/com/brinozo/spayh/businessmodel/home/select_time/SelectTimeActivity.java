/*
 * Shows a three-day picker of start hours for the mechanic whose id arrives in the launching
 * intent, and returns the chosen day and hour to the caller. initViews hands that id to the
 * presenter, and onSuccess turns the first three day entries into tab titles and slot lists. It
 * then builds one fragment per day and binds them to the tab strip and pager. Each fragment writes
 * its pick into the public selectTime field and calls setOne, setTwo or setThree so the other two
 * days drop their marks. The confirm button returns selectTime as the "time" extra.
 */
package com.brinozo.spayh.businessmodel.home.select_time;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brinozo.spayh.R;
import com.brinozo.spayh.adapter.CustomFragmentPagerAdapter;
import com.brinozo.spayh.base.BaseActivity;
import com.brinozo.spayh.bean.SelectTimeBean;
import com.brinozo.spayh.bean.TimesBean;
import com.brinozo.spayh.businessmodel.contract.SelectTimeContract;
import com.brinozo.spayh.businessmodel.presenter.SelectTimePresenter;
import com.brinozo.spayh.utils.CommonUtils;
import com.brinozo.spayh.utils.DateUtils;
import com.brinozo.spayh.view.ModifyTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeActivity extends BaseActivity<SelectTimePresenter> implements SelectTimeContract.selectTimeView {


    /**
     * Kept so setOne, setTwo and setThree can reach each day's page; they stay null until
     * onSuccess runs, which those methods check.
     */
    SelectTimeOneFragment selectTimeOneFragment;
    SelectTimeTwoFragment selectTimeTwoFragment;
    SelectTimeThreeFragment selectTimeThreeFragment;
    @BindView(R.id.modiftTabLayout)
    ModifyTabLayout tabLayout;
    @BindView(R.id.tran_vp)
    ViewPager tranVp;
    MyPagerAdapter adapter;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    private ArrayList<Fragment> mFagments = new ArrayList<Fragment>();
    /**
     * One title per day, filled at the top of onSuccess because each title is handed to addFrag
     * further down.
     */
    private String[] mTitles = new String[3];

    /**
     * Written by the fragments' click handlers as the day's raw date, a space, then the slot time;
     * null until a free slot is tapped.
     */
    public String selectTime;

    /**
     * Read once in initViews; getStringExtra gives null if the caller left out the "mechanicId"
     * extra.
     */
    String mechanicId;

    @Override
    protected void initViews() {
        initTitle(true, true, mContext.getResources().getString(R.string.home_text07));

        mechanicId=getIntent().getStringExtra("mechanicId");
        // The pages and the confirm listener are only created in onSuccess, so the screen has no
        // tabs and the confirm text does nothing until that callback runs.
        mPresenter.onGetData(mechanicId);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_time;
    }

    @Override
    protected SelectTimePresenter onCreatePresenter() {
        return new SelectTimePresenter(mContext);
    }


    @Override
    public void onFail() {

    }

    /**
     * Needs at least three entries: indices 0 to 2 are read directly, so a shorter list throws
     * IndexOutOfBoundsException, and any entry past the third is ignored.
     */
    @Override
    public void onSuccess(List<TimesBean> datas) {
        // Each title is the entry's week label, a space, then its date as returned by
        // DateUtils.StringToDate.
        mTitles[0] = datas.get(0).getWeekLabel() + " " + DateUtils.StringToDate(datas.get(0).getDate());
        mTitles[1] = datas.get(1).getWeekLabel() + " " + DateUtils.StringToDate(datas.get(1).getDate());
        mTitles[2] = datas.get(2).getWeekLabel() + " " + DateUtils.StringToDate(datas.get(2).getDate());

        // Every start hour becomes one unselected slot with state flag 2, the only state the
        // fragments' click handlers accept, so each listed hour starts out selectable; an empty
        // hour list gives an empty page.
        List<SelectTimeBean> list1 = new ArrayList<>();
        for (String s : datas.get(0).getStartHour()) {
            SelectTimeBean sb = new SelectTimeBean();
            sb.setTime(s);
            sb.setSelectFlag(false);
            sb.setStateFlag(2);
            list1.add(sb);
        }
        List<SelectTimeBean> list2 = new ArrayList<>();
        for (String s : datas.get(1).getStartHour()) {
            SelectTimeBean sb = new SelectTimeBean();
            sb.setTime(s);
            sb.setSelectFlag(false);
            sb.setStateFlag(2);
            list2.add(sb);
        }
        List<SelectTimeBean> list3 = new ArrayList<>();
        for (String s : datas.get(2).getStartHour()) {
            SelectTimeBean sb = new SelectTimeBean();
            sb.setTime(s);
            sb.setSelectFlag(false);
            sb.setStateFlag(2);
            list3.add(sb);
        }

        // Fragments get the unformatted date string, not the title, since they prefix it to the
        // chosen hour in selectTime.
        selectTimeOneFragment = SelectTimeOneFragment.newInstance(datas.get(0).getDate(), list1);
        selectTimeTwoFragment = SelectTimeTwoFragment.newInstance(datas.get(1).getDate(), list2);
        selectTimeThreeFragment = SelectTimeThreeFragment.newInstance(datas.get(2).getDate(), list3);

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK (-1) with the "time" extra; with no slot tapped it cancels,
                // so the caller keeps its earlier choice.
                Intent intent = new Intent();
                intent.putExtra("time", selectTime);
                setResult(selectTime == null ? RESULT_CANCELED : RESULT_OK, intent);
                finish();
            }
        });

        // Height, underline width and underline height are given as dp values and go through
        // CommonUtils.dp2px with this context before reaching the tab strip.
        tabLayout.setViewHeight(CommonUtils.dp2px(45f, mContext));
        tabLayout.setBottomLineWidth(CommonUtils.dp2px(30f,mContext));
        tabLayout.setBottomLineHeight(CommonUtils.dp2px(3f,mContext));
        tabLayout.setBottomLineHeightBgResId(R.mipmap.icon_technician_bianqian);
        tabLayout.setmTextColorSelect(ContextCompat.getColor(mContext, R.color.text_color4));
        tabLayout.setmTextColorUnSelect(ContextCompat.getColor(mContext, R.color.text_color2));
        tabLayout.setTextSize(14);
        // The full screen width in pixels goes to the tab strip together with the equal flag.
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        tabLayout.setNeedEqual(true,widthPixels);

        CustomFragmentPagerAdapter fpa = new CustomFragmentPagerAdapter(getSupportFragmentManager());
        fpa.addFrag(selectTimeOneFragment, mTitles[0]);
        fpa.addFrag(selectTimeTwoFragment, mTitles[1]);
        fpa.addFrag(selectTimeThreeFragment, mTitles[2]);
        tranVp.setAdapter(fpa);
        // An offscreen limit equal to the page count (3) keeps all three day pages in place, so
        // setOne, setTwo and setThree can clear pages the user is not looking at.
        tranVp.setOffscreenPageLimit(fpa.getCount());
        tabLayout.setupWithViewPager(tranVp);




    }

    /**
     * Clears the first day's marks; does nothing before onSuccess has created that fragment.
     * Called from the second and third days' click handlers.
     */
    public void setOne() {
        if (selectTimeOneFragment != null) {
            selectTimeOneFragment.setSelectFalse();
        }
    }

    /**
     * Same for the second day; called from the first and third days' handlers.
     */
    public void setTwo() {
        if (selectTimeTwoFragment != null) {
            selectTimeTwoFragment.setSelectFalse();
        }
    }

    /**
     * Same for the third day; called from the first and second days' handlers.
     */
    public void setThree() {
        if (selectTimeThreeFragment != null) {
            selectTimeThreeFragment.setSelectFalse();
        }
    }


    private class MyPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fm;

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;

        }

        @Override
        public int getCount() {
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }
    }


}
