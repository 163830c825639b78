/*
 * Hosts a two-page pager of IntegralListFragment lists, one built with type 1 and one with type 2,
 * under the 积分明细 title bar.
 */
package com.quavizo.app.core.view.community.integral;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quavizo.app.base.BaseViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细
 */

public class IntegralDetailFragment extends BaseViewPagerFragment {

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(IntegralListFragment.newInstance(1));
        fragments.add(IntegralListFragment.newInstance(2));
        return fragments;
    }

    @Override
    protected String[] getTitles() {
        // Titles follow the order of the fragment list, so 收入 labels the type 1 page and 支出 the
        // type 2 page. Reordering one list requires reordering the other.
        String[] titles = new String[]{"收入", "支出"};
        return titles;
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        setTitleBar("积分明细");
        showSuccess();
        initAdapter();
    }

    @Override
    public Object getExtraData() {
        return null;
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }
}
