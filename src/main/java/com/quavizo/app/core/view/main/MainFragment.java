package com.quavizo.app.core.view.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.mvvm.base.AbsViewModel;
import com.quavizo.app.base.BaseViewPagerFragment;
import com.quavizo.app.core.view.game.GameAppointmentListFragment;
import com.quavizo.app.core.view.main.new0809.MainPageTuiJianFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: its pages under a tab strip, the recommend page first.
 */
public class MainFragment extends BaseViewPagerFragment<AbsViewModel> {

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initAdapter();
        showSuccess();
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"推荐", "排行", "新游", "预告"};
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> pages = new ArrayList<>();
        pages.add(new MainPageTuiJianFragment());
        pages.add(new MainRankingFragment());
        pages.add(new MainGamePageFragment());
        pages.add(new GameAppointmentListFragment());
        return pages;
    }

    /** Shows the page at index, when there is one. */
    public void selectPage(int index) {
        if (index >= 0 && index < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(index);
        }
    }
}
