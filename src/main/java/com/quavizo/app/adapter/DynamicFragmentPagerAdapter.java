/*
 * Supplies a replaceable list of fragments to a ViewPager, with optional titles by index.
 * FragmentPagerAdapter finds existing fragments by getItemId, so each replacement shifts every id
 * past the old ones. Together with POSITION_NONE, this makes the pager build pages from the new
 * list rather than reuse the old fragments.
 */
package com.quavizo.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DynamicFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    private String[] titles;

    private long baseId = 0;

    public DynamicFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setFragments(List<Fragment> fragments) {
        // Example: the old list has 3 fragments and baseId is 0, so baseId becomes 3 and the new
        // list's positions 0, 1, ... get ids 3, 4, ...
        baseId += getCount();
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (fragments == null) return 0;
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return baseId + position;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null && position < titles.length) {
            return titles[position];
        }
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as gone, so notifyDataSetChanged makes the ViewPager rebuild all
        // pages.
        return POSITION_NONE;
    }

}
