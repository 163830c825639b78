/*
 * Shows a trial-play ranking from a single RankingListVo passed in through the fragment arguments,
 * with no loading, refresh or paging. newInstance stores the data and initView reads it back, then
 * builds a header whose radio tabs choose between the level list and the attach list. Checking a
 * tab fires onTabChecked, which swaps the adapter rows through setRankingData and relabels the
 * four header columns. When neither list has entries, the tab row is hidden and an empty-data
 * placeholder is shown instead.
 */
package com.quavizo.app.core.view.tryplay.chlid;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseListFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.tryplay.TryGameInfoVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.view.tryplay.holder.TryGameRankingItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;

import java.util.List;

/**
 * 试玩排行榜
 */
public class RankingListFragment extends BaseListFragment {

    /**
     * This is set only from the arguments in initView. When it is null, the fragment shows no data
     * and the header fields below are never assigned.
     */
    private TryGameInfoVo.RankingListVo rankingList;

    private LinearLayout headerTabLayout;
    private RadioGroup serverTabGroup;
    private RadioButton levelTab;    //等级
    private RadioButton attachTab;   //战力


    //榜单表头
    private TextView tab1Text;
    private TextView tab2Text;
    private TextView tab3Text;
    private TextView tab4Text;

    public static RankingListFragment newInstance(TryGameInfoVo.RankingListVo rankingList) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in initView, or the fragment will find no data.
        bundle.putSerializable("ranking_list", rankingList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            rankingList = (TryGameInfoVo.RankingListVo) getArguments().getSerializable("ranking_list");
        }

        super.initView(savedInstanceState);

        // Without data the header is never built, so the tab fields stay null and no check
        // listener is attached.
        if (rankingList == null) {
            showNoData();
            return;
        }
        showSuccess();
        enablePullRefresh(false);
        enableLoadMore(false);
        setContentBackgroundColor(ContextCompat.getColor(_mActivity, R.color.color_f5f5f5));
        initHeader();
    }

    @Override
    public Object getCustomTitle() {
        return null;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new BaseRecyclerAdapter.Builder()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(TryGameInfoVo.RankingListVo.DataBean.class, new TryGameRankingItemHolder(_mActivity))
                .build();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(_mActivity);
    }

    private void initHeader() {
        // The header is inflated with no parent, so its root gets no layout params. They are set
        // below to screen width before the view is added as a header.
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_header_try_game_ranking, null);
        headerTabLayout = view.findViewById(R.id.ll_layout_top_tab);

        serverTabGroup = view.findViewById(R.id.rg_tab_server);
        levelTab = view.findViewById(R.id.rb_tab_1);

        attachTab = view.findViewById(R.id.rb_tab_2);

        tab1Text = view.findViewById(R.id.tv_tab_1);
        tab2Text = view.findViewById(R.id.tv_tab_2);
        tab3Text = view.findViewById(R.id.tv_tab_3);
        tab4Text = view.findViewById(R.id.tv_tab_4);

        setTabStyle(levelTab);
        setTabStyle(attachTab);

        // The listener is attached before the check calls below. Each check fires it, and the
        // listener is what loads the rows and sets the column titles.
        serverTabGroup.setOnCheckedChangeListener((group, checkedId) -> onTabChecked(group, checkedId));

        int headerWidth = ScreenUtil.getScreenWidth(_mActivity);
        int headerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(new ViewGroup.LayoutParams(headerWidth, headerHeight));
        addHeaderView(view);

        headerTabLayout.setVisibility(View.VISIBLE);
        boolean hasData = false;
        // Attach is checked first and level second, so when both lists have entries the level tab
        // ends up selected: the listener runs for attach, then again for level, which replaces the
        // rows. For example, an empty level list and three attach entries hide the level tab,
        // check attach, and show three rows under the 战力 title.
        if (rankingList.getAttach() == null || rankingList.getAttach().isEmpty()) {
            attachTab.setVisibility(View.GONE);
        } else {
            attachTab.setVisibility(View.VISIBLE);
            serverTabGroup.check(R.id.rb_tab_2);
            hasData = true;
        }

        if (rankingList.getLevel() == null || rankingList.getLevel().isEmpty()) {
            levelTab.setVisibility(View.GONE);
        } else {
            levelTab.setVisibility(View.VISIBLE);
            serverTabGroup.check(R.id.rb_tab_1);
            hasData = true;
        }
        // Neither list has entries, so no tab was checked and the listener never ran. Passing null
        // makes setRankingData show the placeholder.
        if (!hasData) {
            headerTabLayout.setVisibility(View.GONE);
            loadRankingData(null);
        }
    }

    private void setRankingData(List<TryGameInfoVo.RankingListVo.DataBean> ranking) {
        // The adapter is cleared first so that rows from the previously checked tab do not mix
        // with the new ones.
        clearAdapterData();
        if (ranking == null || ranking.isEmpty()) {
            // A null list and an empty list both get this placeholder, pushed down by 24 scaled by
            // density.
            addItemAndRefresh(new EmptyDataVo(R.mipmap.img_empty_data_1).setLayout(2).setPaddingTop((int) (24 * density)));
        } else {
            appendItems(ranking);
        }
    }

    private void loadRankingData(List<TryGameInfoVo.RankingListVo.DataBean> dataBeans) {
        setRankingData(dataBeans);
    }

    private void onTabChecked(RadioGroup group, int checkedId) {
        // Only the two tab ids are handled. Any other id leaves the rows and titles unchanged.
        switch (checkedId) {
            case R.id.rb_tab_1: {
                loadRankingData(rankingList.getLevel());
                setTabTitles("名次", "角色名", "区服", "等级");
                break;
            }
            case R.id.rb_tab_2: {
                loadRankingData(rankingList.getAttach());
                setTabTitles("名次", "角色名", "区服", "战力");
                break;
            }
        }
    }

    private void setTabStyle(RadioButton button) {
        //设置文本颜色
        ColorStateList csl = new ColorStateList(new int[][]{new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, new int[]{}}, new int[]{ContextCompat.getColor(_mActivity, com.quavizo.app.core.R.color.white), ContextCompat.getColor(_mActivity, R.color.color_333333)});
        button.setTextColor(csl);
        //设置选择器背景颜色
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable unchecked = new GradientDrawable();
        unchecked.setCornerRadius(24 * density);
        unchecked.setColor(ContextCompat.getColor(_mActivity, R.color.color_e3e3e3));
        GradientDrawable checked = new GradientDrawable();
        checked.setCornerRadius(24 * density);
        checked.setColor(ContextCompat.getColor(_mActivity, R.color.color_ff8f19));
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checked);
        // The negated attribute matches only when the button is not checked, so exactly one of the
        // two shapes applies in any state.
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, unchecked);
        //给其中的按钮设置选择器背景颜色
        button.setBackground(stateListDrawable);
    }

    /**
     * This sets the four header column labels. Both tabs pass the same first three labels, and
     * only the fourth changes with the checked tab.
     */
    private void setTabTitles(String tab1Str, String tab2Str, String tab3Str, String tab4Str) {
        tab1Text.setText(tab1Str);
        tab2Text.setText(tab2Str);
        tab3Text.setText(tab3Str);
        tab4Text.setText(tab4Str);
    }
}
