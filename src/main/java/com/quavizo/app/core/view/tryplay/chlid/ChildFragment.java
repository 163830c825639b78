/*
 * Shows a fixed list whose only content is one empty-data placeholder item, with pull-to-refresh
 * and load-more turned off.
 */
package com.quavizo.app.core.view.tryplay.chlid;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

public class ChildFragment extends BaseListFragment {

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showSuccess();
        // Refresh and paging are both off because this list never loads anything; the placeholder
        // added next is all it shows.
        enablePullRefresh(false);
        enableLoadMore(false);
        addItemAndRefresh(new EmptyDataVo(R.mipmap.img_empty_data_1));
    }

    @Override
    public Object getCustomTitle() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Only EmptyDataVo is registered, which matches the single item that initView adds.
        return new BaseRecyclerAdapter.Builder()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }
}
