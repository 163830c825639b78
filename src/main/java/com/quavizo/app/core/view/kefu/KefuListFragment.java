/*
 * Shows a fixed list of items passed in through fragment arguments and can open it at one chosen
 * item. newInstance packs a title, a position and a copy of the list into a Bundle; initData reads
 * them back, runs the base setup, turns off pull refresh and load more, hands the list to the
 * adapter and scrolls.
 */
package com.quavizo.app.core.view.kefu;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.adapter.AdapterPool;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.kefu.KefuInfoVo;

import java.util.ArrayList;
import java.util.List;

public class KefuListFragment extends BaseListFragment {

    private String title;
    /**
     * Index of the item scrolled to the top edge, with offset 0, once the list is filled.
     */
    private int position;
    private ArrayList<KefuInfoVo.ItemsBean> itemsBeans;

    public static KefuListFragment newInstance(String title, int position, List<KefuInfoVo.ItemsBean> beans) {
        KefuListFragment fragment = new KefuListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("position", position);

        // A null list writes no key, so initData later reads itemsBeans as null.
        if (beans != null) {
            // The list is copied because putParcelableArrayList accepts only an ArrayList.
            ArrayList<KefuInfoVo.ItemsBean> temp = new ArrayList<>();
            temp.addAll(beans);
            bundle.putParcelableArrayList("itemsBeans", temp);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title = getArguments().getString("title");
        position = getArguments().getInt("position");
        itemsBeans = getArguments().getParcelableArrayList("itemsBeans");
        super.initData(savedInstanceState);

        showContent();

        initActionBar(title, true);

        enablePullRefresh(false);
        enableLoadMore(false);

        // Items come only from the arguments and are never fetched, so this is the list's whole
        // content.
        adapter.setItems(itemsBeans);
        adapter.notifyDataSetChanged();
        // -1 means no item to scroll to
        if (position != -1) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
    }


    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return AdapterPool.getInstance().createKefuProAdapter(_mActivity);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public Object getExtraParams() {
        return null;
    }
}
