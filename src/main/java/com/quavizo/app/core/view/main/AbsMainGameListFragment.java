/*
 * Abstract base for home-page game list fragments. It supplies a shared cache key and a page key
 * built from the current page number. It also converts plaque data into figure-push items and
 * switches tabs on the hosting main activity. It can append an interstitial item read from a disk
 * cache. Once the fragment is created, a scroll listener passes every scroll to onScrollPerformed,
 * onListScrolled and then a direction-specific callback.
 */
package com.quavizo.app.core.view.main;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mvvm.base.AbsViewModel;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.config.Constants;
import com.quavizo.app.core.data.model.mainpage.HomeBTGameIndexVo;
import com.quavizo.app.core.data.model.mainpage.figurepush.GameFigurePushVo;
import com.quavizo.app.core.data.model.splash.SplashVo;
import com.quavizo.app.utils.cache.ACache;
import com.quavizo.app.utils.sdcard.SdCardManager;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * @describe 首页游戏列表fragment
 */

public abstract class AbsMainGameListFragment<T extends AbsViewModel> extends BaseListFragment<T> {
    /**
     * Read by getPageKey as decimal text, so page 3 yields the page key "3".
     */
    protected int pageNumber;

    @Override
    public Object getCacheKey() {
        // Unless a subclass overrides this, every subclass returns the same cache key.
        return Constants.MAIN_GAME_LIST_KEY;
    }

    @Override
    protected String getPageKey() {
        return String.valueOf(pageNumber);
    }

    /**
     * True only for a non-null, non-empty collection, so both null and an empty list give false.
     */
    protected boolean hasItems(Collection collection) {
        return collection != null && collection.isEmpty() == false;
    }



    /**
     * Same as toFigurePush with the all-games text hidden.
     */
    protected GameFigurePushVo toFigurePushDefault(HomeBTGameIndexVo.TablePlaque.DataBean plaqueDataBean) {
        return toFigurePush(plaqueDataBean, false);
    }

    /**
     * Builds a new item on each call: the subtitle becomes title2, and the other fields are copied
     * across unchanged.
     */
    protected GameFigurePushVo toFigurePush(HomeBTGameIndexVo.TablePlaque.DataBean plaqueDataBean, boolean showAllGameText) {
        GameFigurePushVo figurePushVo = new GameFigurePushVo();
        figurePushVo.setPage_type(plaqueDataBean.getPage_type());
        figurePushVo.setParam(plaqueDataBean.getParam());
        figurePushVo.setPic(plaqueDataBean.getPic());
        figurePushVo.setTitle(plaqueDataBean.getTitle());
        figurePushVo.setTitle2(plaqueDataBean.getSubtitle());
        // The title2 colour is fixed and does not depend on the plaque data.
        figurePushVo.setTitle2_color("#FF4E5E");
        figurePushVo.setShowAllGameText(showAllGameText);
        return figurePushVo;
    }


    /**
     * Does nothing unless the parent is a MainFragment and the host activity is a MainActivity.
     */
    public void selectMainTab(int index) {
        if (getParentFragment() != null && getParentFragment() instanceof MainFragment) {
            if (_mActivity instanceof MainActivity) {
                ((MainActivity) _mActivity).selectTab(index);
            }
        }
    }

    public void selectMainTabAndSub(int mainIndex, int subIndex) {
        if (getParentFragment() != null && getParentFragment() instanceof MainFragment) {
            if (_mActivity instanceof MainActivity) {
                ((MainActivity) _mActivity).selectTab(mainIndex, subIndex);
            }
        }
    }

    /**
     * Returns with no change when no storage directory is available, and creates the directory if
     * it does not exist.
     */
    protected void loadAppStyleConfig() {
        File file = SdCardManager.getStorageDirectory(_mActivity);
        if (file == null) {
            return;
        }
        if (!file.exists()) {
            file.mkdirs();
        }

        // Any failure, such as malformed JSON, is only printed, so the list carries on without the
        // interstitial.
        try {
            ACache aCache = ACache.get(file);
            String json = aCache.getAsString("APP_STYLE_CONFIGS_JSON_KEY");

            Type type = new TypeToken<SplashVo.AppStyleVo.DataBean>() {
            }.getType();
            SplashVo.AppStyleVo.DataBean dataBean = new Gson().fromJson(json, type);
            // Gson returns null for null input, so a missing cache entry ends here.
            if (dataBean != null) {
                if (dataBean.getInterstitial() != null) {
                    addItem(dataBean.getInterstitial());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        super.onFragmentCreated(savedInstanceState);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onScrollPerformed();
                recyclerView.getScrollState();
                // Receives the raw deltas. When dy is 0, neither direction callback below runs.
                onListScrolled(recyclerView, dx, dy);

                if (dy > 0) {//向下滑动
                    onScrollDown();
                }
                if (dy < 0) {//向上滑动
                    onScrollUp();
                }
            }
        });
    }

    /**
     * Empty by default. It runs first on every scroll event, before the other callbacks.
     */
    protected void onScrollPerformed() {

    }
}
