/*
 * Serves a caller-built list of fragments to a ViewPager by position. The list is kept by
 * reference, so its size at each getCount call sets the page count.
 */
package com.brinozo.spayh.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages from a ready list of fragments, without titles.
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Not copied. The caller owns this list and must notify the adapter after changing it.
     */
    private final List<Fragment> fragments;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
