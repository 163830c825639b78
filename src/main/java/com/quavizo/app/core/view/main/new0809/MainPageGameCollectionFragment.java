/*
 * Shows one game collection page on the home screen, built from a single response. The factory
 * methods put the request parameters and an optional title flag into the arguments, and initView
 * reads them back. Pull-to-refresh, lazy load and first visibility all call initData, which asks
 * the view model for the collection and rebuilds the list. Each row type added there is drawn by
 * the holder registered for it in createAdapter.
 */
package com.quavizo.app.core.view.main.new0809;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.game.new0809.AppMenuVo;
import com.quavizo.app.core.data.model.game.new0809.GameCollectionTextVo;
import com.quavizo.app.core.data.model.game.new0809.MainHeJiDataVo;
import com.quavizo.app.core.data.model.game.new0809.item.MainPageItemVo;
import com.quavizo.app.core.data.model.mainpage.figurepush.GameFigurePushVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.main.AbsMainGameListFragment;
import com.quavizo.app.core.view.main.holder.GameFigurePushItemHolder;
import com.quavizo.app.core.view.main.new0809.holder.GameCollectionTextItemHolder;
import com.quavizo.app.core.view.main.new0809.holder.NewNoDataItemHolder;
import com.quavizo.app.core.view.main.new0809.holder.TagGameNormalItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.main.BtGameViewModel;

import java.util.Map;

/**
 * @Description 首页合辑
 */
public class MainPageGameCollectionFragment extends AbsMainGameListFragment<BtGameViewModel> {

    /**
     * Read from the arguments in initView and false when absent. It decides the status bar,
     * whether a title bar is created, and whether the loaded title is pushed to that bar.
     */
    public boolean hasTitle;
    /**
     * Serializable request parameters from the arguments; initData sends their map with each load,
     * or null when this field is null.
     */
    public AppMenuVo.ParamsBean params;

    @Override
    protected boolean isStatusBarEnabled() {
        return hasTitle;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Arguments are read before super.initView, so hasTitle and params are already set while
        // the base setup runs.
        if (getArguments() != null) {
            this.params = (AppMenuVo.ParamsBean) getArguments().getSerializable("params");
            this.hasTitle = getArguments().getBoolean("hasTitle", false);
        }

        super.initView(savedInstanceState);

        setContentBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_f2f2f2));

        DividerItemDecoration decoration = new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.main_pager_item_decoration));
        recyclerView.addItemDecoration(decoration);

        // Load more stays off because one response fills the whole page, so only pull-to-refresh
        // reloads it.
        enablePullRefresh(true);
        enableLoadMore(false);

        if (hasTitle) {
            // Starts with empty text; onSuccess sets the real title once the data arrives.
            initTitleBar("");
        }
    }

    /**
     * onRefresh, onLazyLoad and onFirstVisible each call initData, and a successful load clears
     * the adapter first, so repeated calls replace the rows rather than add to them.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        initData();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        initData();
    }

    private void initData() {
        // With no view model nothing is requested, and this method does not end the loading or
        // refresh indicators.
        if (null != viewModel) {
            Map<String, String> map = null;
            if (null != params) {
                map = params.getParams();
            }
            viewModel.loadHeJiData(map, new OnBaseCallback<MainHeJiDataVo>() {
                @Override
                public void onSuccess(MainHeJiDataVo data) {
                    if (null != data) {
                        // The adapter is cleared only for an OK state; otherwise the current rows
                        // stay and the server message is shown as a toast.
                        if (data.isStateOK()) {
                            clearAdapterData();
                            if (null != data.data) {
                                // For example, a response with a pic, a title and a non-empty list
                                // gives four rows: image, text block, game list, footer. With a
                                // blank pic, title and description and an empty list, it gives
                                // only the empty image and the footer.
                                if (!TextUtils.isEmpty(data.data.pic)) {
                                    GameFigurePushVo vo = new GameFigurePushVo();
                                    vo.setPic(data.data.pic);
                                    addItem(vo);
                                }
                                // One non-empty field, title or description, is enough to show the
                                // text block; sub_title is copied but plays no part in that
                                // choice.
                                if (!TextUtils.isEmpty(data.data.title) || !TextUtils.isEmpty(data.data.description)) {
                                    GameCollectionTextVo vo = new GameCollectionTextVo();
                                    if (hasTitle) {
                                        setTitle(data.data.title);
                                    }
                                    vo.title = data.data.title;
                                    vo.sub_title = data.data.sub_title;
                                    vo.description = data.data.description;
                                    addItem(vo);
                                }

                                if (hasItems(data.data.list)) {
                                    MainPageItemVo vo = new MainPageItemVo();
                                    vo.data = data.data.list;
                                    addItem(vo);
                                } else {
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                }

                                addItem(new NoMoreDataVo());
                            } else {
                                // A missing body gives only the empty image, with no footer row.
                                addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            }
                            notifyAdapterDataChanged();
                        } else {
                            ToastT.showErrorWithAppContext(data.getMsg());
                        }
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoading();
                    finishRefreshAndLoad();
                }
            });
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each row class added in initData maps to one holder here. The fragment is stored under
        // both tag ids as an adapter extra.
        return new BaseRecyclerAdapter.Builder<>()
                .register(GameFigurePushVo.class, new GameFigurePushItemHolder(_mActivity))
                .register(GameCollectionTextVo.class, new GameCollectionTextItemHolder(_mActivity))
                .register(MainPageItemVo.class, new TagGameNormalItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(NoMoreDataVo.class, new NewNoDataItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this)
                .putExtra(R.id.tag_sub_fragment, this);
    }

    @Override
    protected String getTitle() {
        // A fixed label, separate from the bar title that onSuccess takes from the data.
        return "首页-合辑";
    }


    /**
     * hasTitle is not put in the arguments, so it reads as false and no title bar is created.
     */
    public static MainPageGameCollectionFragment newInstance(AppMenuVo.ParamsBean params) {
        MainPageGameCollectionFragment fragment = new MainPageGameCollectionFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Like newInstance, but the caller picks hasTitle, which controls the status bar and title
     * bar.
     */
    public static MainPageGameCollectionFragment newInstanceWithTitle(boolean hasTitle, AppMenuVo.ParamsBean params) {
        MainPageGameCollectionFragment fragment = new MainPageGameCollectionFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        bundle.putBoolean("hasTitle", hasTitle);
        fragment.setArguments(bundle);

        return fragment;
    }
}
