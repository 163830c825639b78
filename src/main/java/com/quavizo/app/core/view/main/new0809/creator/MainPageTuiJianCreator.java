package com.quavizo.app.core.view.main.new0809.creator;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.VHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.GameListVo;
import com.quavizo.app.core.data.model.game.new0809.MainCommonDataVo;
import com.quavizo.app.core.data.model.game.new0809.item.CommonStyle1DataBeanVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;
import com.quavizo.app.core.view.main.new0809.holder.IconMenuItemHolder;
import com.quavizo.app.core.view.main.new0809.holder.MainBannerItemView;
import com.quavizo.app.core.view.main.new0809.holder.MainStyle2ItemHolder;
import com.quavizo.app.core.view.main.new0809.holder.NewLunboGameHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.SearchViewModel;
import com.tsyuleqeq.btgame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the body of the home "recommend" page from its data, top to bottom: the carousel, the menu
 * icons (and the picture banner), the game rows of each module, and the tabbed game list whose tabs each load a game list.
 */
public class MainPageTuiJianCreator {

    private final Fragment fragment;
    private final BaseActivity activity;
    private final List<TextView> tabViews = new ArrayList<>();

    public MainPageTuiJianCreator(Fragment fragment, BaseActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public void createViews(LinearLayout container, MainCommonDataVo.DataBean data) {
        container.removeAllViews();
        if (data == null) {
            return;
        }
        if (data.lunbo != null) {
            addHolder(container, new NewLunboGameHolder(activity), data.lunbo);
        }
        if (data.banner != null && data.banner.getData() != null && !data.banner.getData().isEmpty()) {
            addHolder(container, new MainBannerItemView(activity), data.banner);
        }
        if (data.icon_menu != null && data.icon_menu.data != null && !data.icon_menu.data.isEmpty()) {
            addHolder(container, new IconMenuItemHolder(activity, data.icon_menu.data.size()), data.icon_menu);
        }
        if (data.style_list != null) {
            for (CommonStyle1DataBeanVo style : data.style_list) {
                if (style.data != null && !style.data.isEmpty()) {
                    addHolder(container, new MainStyle2ItemHolder(activity), style);
                }
            }
        }
        if (data.tab_info != null && data.tab_info.list != null && !data.tab_info.list.isEmpty()) {
            addTabs(container, data.tab_info);
        }
    }

    @SuppressWarnings("unchecked")
    private void addHolder(LinearLayout container, VHolder holder, Object data) {
        HashMap<Integer, Object> tags = new HashMap<>();
        tags.put(R.id.tag_fragment, fragment);
        holder.setTags(tags);
        RecyclerView.ViewHolder viewHolder = holder.onCreateViewHolder(LayoutInflater.from(activity), container);
        holder.bindViewHolder(viewHolder, data, Collections.emptyList());
        container.addView(viewHolder.itemView);
    }

    private void addTabs(LinearLayout container, TabInfoListVo tabInfo) {
        LinearLayout tabRow = new LinearLayout(activity);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(tabRow);
        RecyclerView gameList = new RecyclerView(activity);
        gameList.setLayoutManager(new LinearLayoutManager(activity));
        gameList.setNestedScrollingEnabled(false);
        GameAdapter adapter = new GameAdapter(fragment);
        gameList.setAdapter(adapter);
        container.addView(gameList);
        tabViews.clear();
        for (int i = 0; i < tabInfo.list.size(); i++) {
            TabInfoListVo.TabInfo tab = tabInfo.list.get(i);
            TextView tabView = new TextView(activity);
            tabView.setText(tab.title);
            int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
            tabView.setPadding(padding, padding, padding, padding);
            tabView.setOnClickListener(new TuiJianClickListener(this, tabInfo, i, tab.title, tab.params, adapter));
            tabRow.addView(tabView);
            tabViews.add(tabView);
        }
        tabViews.get(0).performClick();
    }

    /** A tab was tapped: it is marked, and its games (the tab's params) replace the list's. */
    public static void onTabClick(MainPageTuiJianCreator creator, TabInfoListVo tabInfo, Integer position, String title, Map params, GameAdapter adapter, View view) {
        for (int i = 0; i < creator.tabViews.size(); i++) {
            creator.tabViews.get(i).setSelected(i == position);
            creator.tabViews.get(i).setTextColor(i == position ? Color.parseColor("#FF4E5E") : Color.parseColor("#333333"));
        }
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Object key : params.keySet()) {
                Object value = params.get(key);
                // JSON numbers arrive as doubles: 1.0 is sent as 1
                if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                    value = ((Double) value).longValue();
                }
                map.put(String.valueOf(key), String.valueOf(value));
            }
        }
        map.put("page", "1");
        map.put("pagecount", "10");
        map.put("list_type", "game_list");
        new ViewModelProvider(creator.fragment).get(SearchViewModel.class).getGameList(map, new OnBaseCallback<GameListVo>() {
            @Override
            public void onSuccess(GameListVo data) {
                List<Object> items = new ArrayList<>();
                if (data.isStateOK() && data.getData() != null && !data.getData().isEmpty()) {
                    items.addAll(data.getData());
                } else {
                    items.add(new EmptyDataVo(R.mipmap.img_empty_data_2));
                }
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** The tabs of the tabbed game list: each a title and the list parameters it asks for. */
    public static class TabInfoListVo {
        public List<TabInfo> list;

        public static class TabInfo {
            public String title;
            public Map<String, Object> params;
        }
    }

    /** The games of the selected tab. */
    public static class GameAdapter extends BaseRecyclerAdapter<Object> {
        @SuppressWarnings("unchecked")
        GameAdapter(Fragment fragment) {
            super(new BaseRecyclerAdapter.Builder()
                    .register(GameInfoVo.class, new GameNormalItemHolder(fragment.requireContext()))
                    .register(EmptyDataVo.class, new EmptyItemHolder(fragment.requireContext())));
            putExtra(R.id.tag_fragment, fragment);
        }
    }
}
