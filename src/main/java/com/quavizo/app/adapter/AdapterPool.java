/*
 * Builds BaseRecyclerAdapter instances for the app's screen lists, each pairing item model classes
 * with the holder or view that renders them. A lazily created shared instance is reached through
 * getInstance and holds no other state. Each create method makes a new Builder, chains register
 * calls and ends with build, so every call returns a new adapter whose holders are constructed
 * with the Context passed in.
 */
package com.quavizo.app.adapter;

import android.content.Context;

import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.banner.BannerListVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameMainPageTodayVo;
import com.quavizo.app.core.data.model.game.GameSearchVo;
import com.quavizo.app.core.data.model.game.ServerListVo;
import com.quavizo.app.core.data.model.game.bt.MainBTPageGameVo;
import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;
import com.quavizo.app.core.data.model.kefu.KefuInfoVo;
import com.quavizo.app.core.data.model.mainpage.AntiAddictionVo;
import com.quavizo.app.core.data.model.mainpage.ChoiceListVo;
import com.quavizo.app.core.data.model.mainpage.GameTagVo;
import com.quavizo.app.core.data.model.mainpage.H5PlayedVo;
import com.quavizo.app.core.data.model.mainpage.boutique.BoutiqueGameListVo;
import com.quavizo.app.core.data.model.mainpage.figurepush.GameFigurePushVo;
import com.quavizo.app.core.data.model.mainpage.gamealbum.GameAlbumListVo;
import com.quavizo.app.core.data.model.mainpage.gamealbum.GameAlbumVo;
import com.quavizo.app.core.data.model.mainpage.navigation.GameNavigationListVo;
import com.quavizo.app.core.data.model.mainpage.tabgame.TabGameInfoVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.MoreGameDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.data.model.tryplay.TryGameItemVo;
import com.quavizo.app.core.data.model.video.GameVideoInfoVo;
import com.quavizo.app.core.view.kefu.holder.KefuMainHolder;
import com.quavizo.app.core.view.kefu.holder.KefuProItemHolder;
import com.quavizo.app.core.view.main.holder.AdBannerItemHolder;
import com.quavizo.app.core.view.main.holder.BoutiqueGameItemHolder;
import com.quavizo.app.core.view.main.holder.GameAlbumItemHolder;
import com.quavizo.app.core.view.main.holder.GameAlbumListItemHolder;
import com.quavizo.app.core.view.main.holder.GameAntiAddictionItemHolder;
import com.quavizo.app.core.view.main.holder.GameChoiceItemHolder;
import com.quavizo.app.core.view.main.holder.GameFigurePushItemHolder;
import com.quavizo.app.core.view.main.holder.GameH5PlayedItemHolder;
import com.quavizo.app.core.view.main.holder.GameMainPageTodayItemHolder;
import com.quavizo.app.core.view.main.holder.GameNavigationItemHolder;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;
import com.quavizo.app.core.view.main.holder.GameSearchItemHolder;
import com.quavizo.app.core.view.main.holder.GameTagItemHolder;
import com.quavizo.app.core.view.main.holder.GameVideoJZItemHolder;
import com.quavizo.app.core.view.main.holder.MainPagerMoreGameItemHolder;
import com.quavizo.app.core.view.main.holder.TabGameItemHolder;
import com.quavizo.app.core.view.main.holder.TryGameItemHolder;
import com.quavizo.app.core.view.main.holder.bt.GameBTPageItemHolder;
import com.quavizo.app.core.view.message.holder.MessageItemInfoHolder;
import com.quavizo.app.core.view.server.holder.ServerListHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.db.table.message.MessageVo;
import com.quavizo.app.widget.banner.BannerItemView;

public class AdapterPool {
    /**
     * Stays null until the first getInstance call creates the shared instance.
     */
    private static AdapterPool instance = null;

    /**
     * Double-checked creation: the outer null check skips locking once the instance exists, and
     * the inner check under the class lock stops two threads that both saw null from each
     * constructing one.
     */
    public static AdapterPool getInstance() {
        if (instance == null) {
            synchronized (AdapterPool.class) {
                if (instance == null) {
                    instance = new AdapterPool();
                }
            }
        }
        return instance;
    }

    /**
     * Plain game list: GameInfoVo rows use the one-argument GameNormalItemHolder, with
     * NoMoreDataVo as the end-of-list row and EmptyDataVo as the empty-state row.
     */
    public BaseRecyclerAdapter createGameListAdapter(Context context) {
        return new BaseRecyclerAdapter.Builder<>()
                .register(GameInfoVo.class, new GameNormalItemHolder(context))
                .register(NoMoreDataVo.class, new GameNoMoreItemHolder(context))
                .register(EmptyDataVo.class, new EmptyItemHolder(context))
                .build();
    }

    /**
     * Registers only KefuInfoVo.DataBean, so this adapter has a single row type.
     */
    public BaseRecyclerAdapter createKefuMainAdapter(Context context) {
        return new BaseRecyclerAdapter.Builder<>()
                .register(KefuInfoVo.DataBean.class, new KefuMainHolder(context))
                .build();
    }

    /**
     * Registers only KefuInfoVo.ItemsBean, the nested item type of the same model used by
     * createKefuMainAdapter.
     */
    public BaseRecyclerAdapter createKefuProAdapter(Context context) {
        return new BaseRecyclerAdapter.Builder<>()
                .register(KefuInfoVo.ItemsBean.class, new KefuProItemHolder(context))
                .build();
    }


    /**
     * Main page list with twenty registrations, one per section model. GameInfoVo here uses the
     * two-argument GameNormalItemHolder(context, true), unlike createGameListAdapter. BannerListVo
     * is rendered by BannerItemView from the widget package rather than a main-page holder. No
     * EmptyDataVo is registered here, unlike the other list adapters in this class.
     */
    public BaseRecyclerAdapter createGameMainAdapter(Context context) {
        return new BaseRecyclerAdapter.Builder<>()
                .register(GameSearchVo.class, new GameSearchItemHolder(context))
                .register(BannerListVo.class, new BannerItemView(context))
                .register(BoutiqueGameListVo.class, new BoutiqueGameItemHolder(context))
                .register(TabGameInfoVo.class, new TabGameItemHolder(context))
                .register(GameInfoVo.class, new GameNormalItemHolder(context, true))
                .register(AppJumpInfoBean.class, new AdBannerItemHolder(context))
                .register(GameAlbumVo.class, new GameAlbumItemHolder(context))
                .register(GameFigurePushVo.class, new GameFigurePushItemHolder(context))
                .register(GameNavigationListVo.class, new GameNavigationItemHolder(context))
                .register(GameAlbumListVo.class, new GameAlbumListItemHolder(context))
                .register(H5PlayedVo.class, new GameH5PlayedItemHolder(context))
                .register(TryGameItemVo.class, new TryGameItemHolder(context))
                .register(GameVideoInfoVo.class, new GameVideoJZItemHolder(context))
                .register(NoMoreDataVo.class, new GameNoMoreItemHolder(context))
                .register(AntiAddictionVo.class, new GameAntiAddictionItemHolder(context))
                .register(ChoiceListVo.class, new GameChoiceItemHolder(context))
                .register(MoreGameDataVo.class, new MainPagerMoreGameItemHolder(context))
                .register(GameTagVo.class, new GameTagItemHolder(context))
                .register(MainBTPageGameVo.class, new GameBTPageItemHolder(context))
                .register(GameMainPageTodayVo.class, new GameMainPageTodayItemHolder(context))
                .build();
    }

    /**
     * Message list rows come from the MessageVo database table model, with EmptyDataVo registered
     * for the empty state.
     */
    public BaseRecyclerAdapter createMessageAdapter(Context context) {
        return new BaseRecyclerAdapter.Builder<>()
                .register(MessageVo.class, new MessageItemInfoHolder(context))
                .register(EmptyDataVo.class, new EmptyItemHolder(context))
                .build();
    }

    /**
     * Server list rows are ServerListVo.DataBean entries, with EmptyDataVo registered for the
     * empty state.
     */
    public BaseRecyclerAdapter createServerListAdapter(Context context) {
        return new BaseRecyclerAdapter.Builder<>()
                .register(ServerListVo.DataBean.class, new ServerListHolder(context))
                .register(EmptyDataVo.class, new EmptyItemHolder(context))
                .build();
    }
}
