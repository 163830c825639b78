/*
 * Hosts two CurrencyListFragment pages, types 1 and 2, in a view pager with a tab title for each.
 * initView shows the content, sets the action bar text and builds the pager adapter.
 */
package com.quavizo.app.core.view.currency;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quavizo.app.base.BaseViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class CurrencyMainFragment extends BaseViewPagerFragment {

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        // The order here must match the order of titles in getTitles: index 0 is type 1 and index
        // 1 is type 2.
        fragments.add(CurrencyListFragment.newInstance(1));
        fragments.add(CurrencyListFragment.newInstance(2));
        return fragments;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"收入", "支出"};
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Content is shown at once because each child page handles its own loading.
        showContent();
        initActionBar("充值明细");
        initAdapter();
    }

    @Override
    public Object getPageTag() {
        return null;
    }

    @Override
    protected String getTitle() {
        return "充值明细页面";
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

}
