/*
 * Fragment for the recommendation tab of the main page: it asks the MainViewModel for recommend
 * data and turns one successful response into a fixed list of five rows. The same load is started
 * from fragment creation, lazy load, retry and pull-to-refresh, and each successful load with data
 * replaces the list. Each row's data class is bound to its own holder in the adapter. A missing
 * response or payload shows the empty view, while a failed call or a response whose state is not
 * OK shows the error view.
 */
package com.quavizo.app.core.view.main;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.mainpage.MainGameRecommendVo;
import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo1;
import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo2;
import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo3;
import com.quavizo.app.core.data.model.mainpage.recommend.MainGameRecommendItemVo4;
import com.quavizo.app.core.data.model.nodata.MoreGameDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.main.holder.MainPagerMoreGameItemHolder;
import com.quavizo.app.core.view.main.holder.MainRecommendGameItemHolder1;
import com.quavizo.app.core.view.main.holder.MainRecommendGameItemHolder2;
import com.quavizo.app.core.view.main.holder.MainRecommendGameItemHolder3;
import com.quavizo.app.core.view.main.holder.MainRecommendGameItemHolder4;
import com.quavizo.app.core.vm.main.MainViewModel;

public class MainGameRecommendFragment extends AbsMainGameListFragment<MainViewModel> {

    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        // Load-more is turned off because one response fills the whole page, and the list ends
        // with a "more games" row instead of paging.
        setContentBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_f2f2f2));
        enablePullRefresh(true);
        enableLoadMore(false);
        initData();
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        initData();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each data class is paired with one holder, so the class of each added item decides how
        // its row is drawn. This fragment is also attached as an extra under R.id.tag_fragment.
        return new BaseRecyclerAdapter.Builder()
                .register(MainGameRecommendItemVo1.class,new MainRecommendGameItemHolder1(_mActivity))
                .register(MainGameRecommendItemVo2.class,new MainRecommendGameItemHolder2(_mActivity))
                .register(MainGameRecommendItemVo3.class,new MainRecommendGameItemHolder3(_mActivity))
                .register(MainGameRecommendItemVo4.class,new MainRecommendGameItemHolder4(_mActivity))
                .register(MoreGameDataVo.class,new MainPagerMoreGameItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }


    private void initData() {
        // With no view model, nothing is requested, and the loading and refresh indicators are not
        // ended here.
        if (viewModel != null) {
            viewModel.getMainRecommendData(new OnBaseCallback<MainGameRecommendVo>() {
                @Override
                public void onFinish() {
                    // Clears the loading state and stops both the refresh and load-more
                    // indicators.
                    super.onFinish();
                    hideLoading();
                    finishRefreshAndLoad();
                }

                @Override
                public void onSuccess(MainGameRecommendVo data) {
                    // A null response shows the empty view, and a payload of null shows it too. A
                    // response whose state is not OK shows its message in a toast and then the
                    // error view.
                    if (null != data) {
                        if (data.isStateOK()) {
                            if (data.getData() != null) {
                                // Clearing first makes repeated loads, such as creation followed
                                // by lazy load, replace the rows instead of appending a second
                                // set.
                                clearAdapterData();
                                // Rows are added in a fixed order: menu icons with slider, then
                                // hot picks, then coupon games with illustration, then new and hot
                                // games. A more-games row comes last.
                                addItem(MainGameRecommendItemVo1.createItem(data.getData().getIcon_menu(), data.getData().getSlider()));//首屏数据
                                addItem(MainGameRecommendItemVo2.createItem(data.getData().getHot_recommen()));
                                addItem(MainGameRecommendItemVo3.createItem(data.getData().getCoupon_game(),data.getData().getIllstration()));
                                addItem(MainGameRecommendItemVo4.createItem(data.getData().getBt_new(),data.getData().getBt_hot()));
                                addItem(new MoreGameDataVo(1));
                            } else {
                                showEmptyView();
                            }
                        } else {
                            ToastT.showErrorWithAppContext(data.getMsg());
                            showErrorView();
                        }
                    } else {
                        showEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    showErrorView();
                }
            });
        }
    }

    @Override
    public Object getCacheKey(){
        // A fixed string, so every instance of this fragment uses the same cache key.
        return "首页-推荐";
    }
}
