/*
 * Binds a two-tab card whose nested list shows the tab object's getRemen_list() for tab 1 and
 * getZuixin_list() for tab 2. On each bind it builds a new adapter that renders MainBTPageGameVo
 * with GameBTPageItemHolder and attaches it to the row's RecyclerView. It then sets click
 * listeners on both tab layouts and reselects the tab stored in selectedTab. Selecting a tab sets
 * selectedTab, restyles both tabs and calls loadTabData, which reads selectedTab to choose a list.
 * loadGameList then replaces the adapter's contents with one MainBTPageGameVo that wraps that
 * list. selectedTab and adapter are fields of this holder object, so every row it binds shares
 * them.
 */
package com.quavizo.app.core.view.main.holder.bt;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.bt.MainBTPageGameVo;
import com.quavizo.app.core.data.model.game.bt.MainBTPageTabVo;

import java.util.List;

public class GameBTPageTabItemHolder extends AbsItemHolder<MainBTPageTabVo, GameBTPageTabItemHolder.ViewHolder> {

    /**
     * Starts at 1, so the first bind shows the first tab. It is not reset by bindItem, so a
     * rebound row reopens the last tab that was selected.
     */
    int selectedTab = 1;
    /**
     * Replaced on every bindItem call. loadGameList fills whichever adapter is stored here when it
     * runs.
     */
    BaseRecyclerAdapter adapter;

    public GameBTPageTabItemHolder(Context context) {
        super(context);
    }

    /**
     * Looks up the views of both tabs and the nested RecyclerView once for each inflated row.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout layoutTab1;
        private TextView titleView1;
        private TextView subTitleView1;
        private ImageView imageView1;
        private LinearLayout layoutTab2;
        private TextView titleView2;
        private TextView subTitleView2;
        private ImageView imageView2;

        private RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            layoutTab1 = findViewById(R.id.ll_main_tab_1);
            titleView1 = findViewById(R.id.tv_main_tab_title_1);
            subTitleView1 = findViewById(R.id.tv_main_tab_sub_title_1);
            imageView1 = findViewById(R.id.tv_main_tab_image_1);

            layoutTab2 = findViewById(R.id.ll_main_tab_2);
            titleView2 = findViewById(R.id.tv_main_tab_title_2);
            subTitleView2 = findViewById(R.id.tv_main_tab_sub_title_2);
            imageView2 = findViewById(R.id.tv_main_tab_image_2);

            recyclerView = findViewById(R.id.recycler_view);
        }
    }

    /**
     * 选中第一个TAB
     */
    private void selectFirstTab(ViewHolder holder, MainBTPageTabVo tabVo) {
        // selectedTab has to be set before loadTabData, because loadTabData switches on it to pick
        // which list to load.
        selectedTab = 1;
        updateFirstTabStyle(holder, true);
        updateSecondTabStyle(holder, false);
        loadTabData(tabVo);
    }

    /**
     * 更新第一个TAB样式
     */
    private void updateFirstTabStyle(ViewHolder holder, boolean isSelected) {
        // 更新样式
        holder.titleView1.setTextColor(ContextCompat.getColor(context,
                isSelected ? R.color.color_0052ef : R.color.color_232323));
        holder.subTitleView1.setTextColor(ContextCompat.getColor(context,
                isSelected ? R.color.color_5191ff : R.color.color_858585));
        // INVISIBLE rather than GONE keeps the indicator's space, so the tab keeps its size when
        // selection moves.
        holder.imageView1.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 选中第二个TAB
     */
    private void selectSecondTab(ViewHolder holder, MainBTPageTabVo tabVo) {
        // Same order as the first tab: set selectedTab, restyle both tabs, then load with the new
        // value.
        selectedTab = 2;
        updateFirstTabStyle(holder, false);
        updateSecondTabStyle(holder, true);
        loadTabData(tabVo);
    }

    /**
     * 更新第二个TAB样式
     */
    private void updateSecondTabStyle(ViewHolder holder, boolean isSelected) {
        // 更新样式
        holder.titleView2.setTextColor(ContextCompat.getColor(context,
                isSelected ? R.color.color_0052ef : R.color.color_232323));
        holder.subTitleView2.setTextColor(ContextCompat.getColor(context,
                isSelected ? R.color.color_5191ff : R.color.color_858585));
        holder.imageView2.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 加载游戏列表
     */
    private void loadGameList(List<GameInfoVo> listVoList) {
        // Clearing first leaves exactly one MainBTPageGameVo in the adapter, and it carries the
        // whole list for the tab. notifyDataSetChanged then redraws the nested list.
        adapter.clear();
        MainBTPageGameVo gameVo = new MainBTPageGameVo()
                .setGameInfoVoList(listVoList);
        adapter.add(gameVo);
        adapter.notifyDataSetChanged();
    }


    /**
     * TAB 1 点击监听
     */
    private void onFirstTabClick(ViewHolder holder, MainBTPageTabVo tabVo, View view) {
        selectFirstTab(holder, tabVo);
    }

    /**
     * TAB 2 点击监听
     */
    private void onSecondTabClick(ViewHolder holder, MainBTPageTabVo tabVo, View view) {
        selectSecondTab(holder, tabVo);
    }


    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull MainBTPageTabVo tabVo) {
        // Creating a new adapter on each bind drops anything a recycled view showed before. The
        // holder's fragment is passed as an extra under R.id.tag_fragment.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(MainBTPageGameVo.class, new GameBTPageItemHolder(context))
                .build()
                .putExtra(R.id.tag_fragment, fragment);

        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(adapter);

        // The listeners capture this bind's holder and tabVo, so a click reloads from the data
        // last bound to this view.
        holder.layoutTab1.setOnClickListener(view -> onFirstTabClick(holder, tabVo, view));
        holder.layoutTab2.setOnClickListener(view -> onSecondTabClick(holder, tabVo, view));

        // Restores the remembered tab instead of always resetting to tab 1, and this also performs
        // the first load into the new adapter. Any value other than 1 or 2 selects nothing and
        // leaves the list empty.
        if (selectedTab == 1) {
            selectFirstTab(holder, tabVo);
        } else if (selectedTab == 2) {
            selectSecondTab(holder, tabVo);
        }
    }

    /**
     * A null tabVo, or a null list for the chosen tab, returns without touching the adapter. For
     * example, selecting tab 2 when getZuixin_list() is null restyles the tabs but leaves the
     * freshly built adapter empty.
     */
    protected void loadTabData(MainBTPageTabVo tabVo) {
        if (tabVo == null) {
            return;
        }
        switch (selectedTab) {
            case 1:
                if (tabVo.getRemen_list() != null) {
                    loadGameList(tabVo.getRemen_list());
                }
                break;
            case 2:
                if (tabVo.getZuixin_list() != null) {
                    loadGameList(tabVo.getZuixin_list());
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_bt_main_tab;
    }

}
