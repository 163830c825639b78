/*
 * Shows one game collection page chosen by a container id, with an optional action bar whose title
 * comes from the server. The container id and title flag are read from the fragment arguments in
 * onFragmentCreated. After that, lazy load, reload and pull-to-refresh all go through initData.
 * initData asks the view model for the collection and rebuilds the adapter on success, in this
 * order: an optional picture row, an optional text header row, one row holding the whole game list
 * (or an empty placeholder), and a no-more-data footer. Whatever the outcome, the callback's
 * onAfter hides the loading state and stops the refresh animation.
 */
package com.quavizo.app.core.view.main.new0809;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseRecyclerAdapter;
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
import com.quavizo.app.core.view.main.new0809.holder.NewGameCollectionTextItemHolder;
import com.quavizo.app.core.view.main.new0809.holder.NewNoDataItemHolder;
import com.quavizo.app.core.view.main.new0809.holder.TagGameNormalItemHolder1;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.main.BtGameViewModel;

import java.util.Map;
import java.util.TreeMap;

public class NewMainPageGameCollectionFragment extends AbsMainGameListFragment<BtGameViewModel> {

    /**
     * Copied from the "container_id" argument and sent unchanged as the only request parameter;
     * stays null if the fragment had no arguments.
     */
    public String containerId;
    /**
     * Set from the "hasTitle" argument, which defaults to false; the newInstance factory never
     * puts that key, so its fragments have no action bar.
     */
    public boolean hasTitle;

    public static NewMainPageGameCollectionFragment newInstance(String containerId) {
        NewMainPageGameCollectionFragment fragment = new NewMainPageGameCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("container_id", containerId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static NewMainPageGameCollectionFragment newInstanceWithTitle(boolean hasTitle, String containerId) {
        NewMainPageGameCollectionFragment fragment = new NewMainPageGameCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("container_id", containerId);
        bundle.putBoolean("hasTitle", hasTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The status bar setting follows the title flag, so only fragments made with a title enable
     * it.
     */
    @Override
    protected boolean isStatusBarEnabled() {
        return hasTitle;
    }

    @Override
    public void onRefresh() {
        // The base refresh runs first, then the collection is fetched again; the callback's
        // onAfter ends the refresh.
        super.onRefresh();
        initData();
    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        // Arguments are read before the base setup runs, so containerId and hasTitle are already
        // filled in if the base class uses them.
        if (getArguments() != null) {
            containerId = getArguments().getString("container_id");
            hasTitle = getArguments().getBoolean("hasTitle", false);
        }
        super.onFragmentCreated(savedInstanceState);
        // Default page background; a valid bg_color in the response replaces it later.
        setContentBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_f2f2f2));
        DividerItemDecoration divider = new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.main_pager_item_decoration));
        recyclerView.addItemDecoration(divider);
        enablePullRefresh(true);
        // The whole collection arrives in one response, so there is no next page to load.
        enableLoadMore(false);
        if (hasTitle) {
            // The bar starts with an empty title; onSuccess fills it from data.title when title
            // mode is on.
            initActionBar("");
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initData();
    }

    @Override
    protected void onReload() {
        super.onReload();
        initData();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        // Each row model class is bound to the holder that renders it, and the fragment is passed
        // to the holders under both tag ids.
        return new BaseRecyclerAdapter.Builder<>()
                .register(GameFigurePushVo.class, new GameFigurePushItemHolder(_mActivity))
                .register(GameCollectionTextVo.class, new NewGameCollectionTextItemHolder(_mActivity))
                .register(MainPageItemVo.class, new TagGameNormalItemHolder1(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(NoMoreDataVo.class, new NewNoDataItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, this)
                .putExtra(R.id.tag_sub_fragment, this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    /**
     * Does nothing when viewModel is null, so no request is made and onAfter never runs.
     */
    private void initData() {
        if (null != viewModel) {
            // A TreeMap keeps the parameter keys in sorted order; here it holds the single
            // container_id entry.
            Map<String, String> params = new TreeMap<>();
            params.put("container_id", containerId);
            viewModel.getGameCollectionData(params, new OnBaseCallback<MainHeJiDataVo>() {

                @Override
                public void onAfter() {
                    // Runs after both success and failure, so the loading view and refresh state
                    // never stay stuck.
                    super.onAfter();
                    hideLoading();
                    finishRefreshAndLoad();
                }

                @Override
                public void onSuccess(MainHeJiDataVo dataVo) {
                    // A null response is ignored, and a response that isn't OK only shows a toast,
                    // so the rows already on screen stay as they were.
                    if (null != dataVo) {
                        if (dataVo.isStateOK()) {
                            // The old rows are cleared before any new row is added, so a refresh
                            // replaces the list and never appends to it.
                            clearAdapterData();
                            if (null != dataVo.data) {
                                if (!TextUtils.isEmpty(dataVo.data.bg_color)) {
                                    try {
                                        // An unparsable color string makes parseColor throw; the
                                        // exception is swallowed and the previous background
                                        // stays.
                                        setContentBackgroundColor(Color.parseColor(dataVo.data.bg_color));
                                    } catch (Exception ignored) {
                                    }
                                }
                                if (!TextUtils.isEmpty(dataVo.data.pic)) {
                                    GameFigurePushVo figurePushVo = new GameFigurePushVo();
                                    figurePushVo.setPic(dataVo.data.pic);
                                    addItem(figurePushVo);
                                }
                                // The header row is added when either the title or the description
                                // is present; sub_title and the two color fields are only copied
                                // along and never gate the row.
                                if (!TextUtils.isEmpty(dataVo.data.title) || !TextUtils.isEmpty(dataVo.data.description)) {
                                    GameCollectionTextVo collectionTextVo = new GameCollectionTextVo();
                                    if (hasTitle) {
                                        setTitle(dataVo.data.title);
                                    }
                                    collectionTextVo.title = dataVo.data.title;
                                    collectionTextVo.sub_title = dataVo.data.sub_title;
                                    collectionTextVo.description = dataVo.data.description;
                                    collectionTextVo.title_color = dataVo.data.title_color;
                                    collectionTextVo.title_border_color = dataVo.data.title_border_color;
                                    addItem(collectionTextVo);
                                }
                                // The whole list is wrapped in one row, not one row per game.
                                // Example: a pic, a title and three games give four rows: picture,
                                // header, one list row and the footer.
                                if (hasItems(dataVo.data.list)) {
                                    MainPageItemVo mainPageItemVo = new MainPageItemVo();
                                    mainPageItemVo.data = dataVo.data.list;
                                    addItem(mainPageItemVo);
                                } else {
                                    addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                                }
                                // The footer is added whether or not the list had games.
                                addItem(new NoMoreDataVo());
                            } else {
                                // With no data block, only the empty placeholder is shown, with no
                                // footer.
                                addItem(new EmptyDataVo(R.mipmap.img_empty_data_2));
                            }
                            notifyAdapterDataChanged();
                        } else {
                            ToastT.showErrorWithAppContext(dataVo.getMsg());
                        }
                    }
                }
            });
        }
    }

    @Override
    protected String getPageName() {
        return "首页-合辑";
    }
}
