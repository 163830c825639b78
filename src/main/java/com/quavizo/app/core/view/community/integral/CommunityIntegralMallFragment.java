package com.quavizo.app.core.view.community.integral;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.community.integral.IntegralMallListVo;
import com.quavizo.app.core.data.model.community.integral.IntegralMallTitleVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.community.integral.holder.IntegralMallItemHolder;
import com.quavizo.app.core.view.community.integral.holder.IntegralMallTitleItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.community.CommunityViewModel;
import com.tsyuleqeq.btgame.R;

/**
 * The points mall that the sign-in page opens: a heading, then the products two to a row.
 */
public class CommunityIntegralMallFragment extends BaseListFragment<CommunityViewModel> {

    @Override
    protected String getTitle() {
        return "积分商城";
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder<>()
                .register(IntegralMallTitleVo.class, new IntegralMallTitleItemHolder(_mActivity))
                .register(IntegralMallListVo.ProductsListVo.class, new IntegralMallItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initActionBar(getTitle());
        enableLoadMore(false);
        loadProducts();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadProducts();
    }

    private void loadProducts() {
        viewModel.getIntegralMallData(new OnBaseCallback<IntegralMallListVo>() {
            @Override
            public void onFinish() {
                finishRefreshAndLoad();
            }

            @Override
            public void onSuccess(IntegralMallListVo vo) {
                if (!vo.isStateOK()) {
                    ToastT.showError(_mActivity, vo.getMsg());
                    return;
                }
                clearAdapterData();
                if (vo.getData() == null || vo.getData().isEmpty()) {
                    addItemAndRefresh(new EmptyDataVo(R.mipmap.img_empty_data_2));
                    return;
                }
                addItem(new IntegralMallTitleVo("积分兑换", "签到赚积分，好礼随心换"));
                appendItems(vo.getData());
            }
        });
    }
}
