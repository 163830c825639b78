/*
 * Shows one game's activities in three lists, grouped by each activity's news status: "strategy",
 * "normal" and "end". newInstance stores the game id in the fragment arguments, and initView reads
 * it back. initView then binds the three RecyclerViews and their adapters before the first
 * loadData, because the load callback writes straight into those adapters and views. loadData asks
 * GameViewModel for the game info, and onSuccess rebuilds all three lists with buildItemsByStatus.
 * Any list left empty gets an EmptyDataVo placeholder. The reload, refresh and retry hooks all run
 * the same loadData again.
 */
package com.quavizo.app.core.view.game;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.config.Constants;
import com.quavizo.app.core.data.model.game.GameDataVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.detail.GameActivityVo;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.game.holder.GameDetailActivityItemHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.game.GameViewModel;

import java.util.ArrayList;
import java.util.List;

public class GameDetaiActivityFragment extends BaseFragment<GameViewModel> {

    /**
     * Set only from the "gameid" argument in initView. Without arguments it stays 0, and 0 is then
     * used as both the request id and the state event tag.
     */
    private int gameId;

    private TextView tvStrategy;

    private RecyclerView recyclerViewStrategy;
    private RecyclerView recyclerViewNormal;
    private RecyclerView recyclerViewEnd;

    private BaseRecyclerAdapter strategyAdapter;
    private BaseRecyclerAdapter normalAdapter;
    private BaseRecyclerAdapter endAdapter;

    private GameInfoVo.CardlistBean cardList = null;


    /**
     * Collects the activities whose news status equals the given status.
     */
    private List<GameActivityVo.ItemBean> buildItemsByStatus(GameActivityVo activityVo, String status) {
        List<GameActivityVo.ItemBean> itemBeans = new ArrayList<>();
        if (activityVo.getActivity() == null) {
            return itemBeans;
        }

        for (GameInfoVo.NewslistBean newslist : activityVo.getActivity()) {
            if (status.equals(newslist.getNews_status())) {
                GameActivityVo.ItemBean item = new GameActivityVo.ItemBean();
                item.setType(1);
                item.setGemeId(activityVo.getGameid());
                if (activityVo.getTrial_info() != null) {
                    item.setTid(activityVo.getTrial_info().getTid());
                }

                item.setNewslistBean(newslist);
                itemBeans.add(item);
            }
        }
        return itemBeans;
    }


    /**
     * Packs the arguments into a Bundle under "name" and "gameid", for initView to read once the
     * fragment is attached.
     */
    public static GameDetaiActivityFragment newInstance(String url, int gameId) {
        GameDetaiActivityFragment informationMoreFragment = new GameDetaiActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", url);
        bundle.putInt("gameid", gameId);
        informationMoreFragment.setArguments(bundle);
        return informationMoreFragment;
    }

    @Override
    protected void onUserReLoad() {
        super.onUserReLoad();
        loadData();
    }

    @Override
    public Object getStateEventKey() {
        return Constants.EVENT_KEY_GAME_ACTIVITY;
    }

    @Override
    protected String getStateEventTag() {
        // Keyed by the game id, so the state event is tied to this game's page; it reads "0" until
        // initView has set gameId.
        return String.valueOf(gameId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameid");
        }

        setPageTitle("活动中心");

        // Order matters here: loadData's callback uses the adapters and views that bindViews
        // creates.
        bindViews();
        loadData();
    }

    private void bindViews() {
        tvStrategy = (TextView) findViewById(R.id.tv_strategy);

        recyclerViewStrategy = (RecyclerView) findViewById(R.id.recycler_view_strategy);
        recyclerViewNormal = (RecyclerView) findViewById(R.id.recycler_view_normal);
        recyclerViewEnd = (RecyclerView) findViewById(R.id.recycler_view_end);

        recyclerViewStrategy.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerViewNormal.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerViewEnd.setLayoutManager(new LinearLayoutManager(_mActivity));

        // Each adapter registers a holder for real activity items and one for EmptyDataVo, so it
        // can show either kind in the same list. It also attaches this fragment as an extra keyed
        // by R.id.tag_fragment.
        strategyAdapter = new BaseRecyclerAdapter.Builder<>()
                .register(GameActivityVo.ItemBean.class, new GameDetailActivityItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);

        normalAdapter = new BaseRecyclerAdapter.Builder<>()
                .register(GameActivityVo.ItemBean.class, new GameDetailActivityItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);

        endAdapter = new BaseRecyclerAdapter.Builder<>()
                .register(GameActivityVo.ItemBean.class, new GameDetailActivityItemHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);

        recyclerViewStrategy.setAdapter(strategyAdapter);
        recyclerViewNormal.setAdapter(normalAdapter);
        recyclerViewEnd.setAdapter(endAdapter);
    }

    @Override
    protected void onStateRefresh() {
        super.onStateRefresh();
        loadData();
    }


    @Override
    protected void onRetryLoad() {
        super.onRetryLoad();
        loadData();
    }

    private void loadData() {
        // When the view model is missing, nothing is requested and the lists keep whatever they
        // showed before.
        if (mViewModel == null) {
            return;
        }
        mViewModel.getGameInfo(gameId, new OnBaseCallback<GameDataVo>() {
            @Override
            public void onFinish() {
                super.onFinish();
                GameDetaiActivityFragment.this.showSuccess();
            }

            @Override
            public void onSuccess(GameDataVo data) {
                // A null response changes nothing. A response that is not OK only shows its
                // message as an error toast and leaves the lists untouched.
                if (data != null) {
                    if (data.isStateOK()) {
                        GameInfoVo gameInfoVo = data.getData();

                        // All three adapters are cleared before refilling, so a reload replaces
                        // items instead of adding to them.
                        strategyAdapter.clear();
                        normalAdapter.clear();
                        endAdapter.clear();

                        if (gameInfoVo != null) {
                            GameActivityVo activityVo = gameInfoVo.getGameActivityVo();
                            activityVo.setUserCommented(false);
                            // The strategy header and list are made visible first and then hidden
                            // again below if no strategy items match. This covers a load that
                            // earlier hid them.
                            if (activityVo.getItemCount() > 0) {
                                tvStrategy.setVisibility(View.VISIBLE);
                                recyclerViewStrategy.setVisibility(View.VISIBLE);

                                List<GameActivityVo.ItemBean> strategyItems = new ArrayList<>();
                                // Each call scans the full activity list again, so an entry whose
                                // status matches none of the three strings appears in no list.
                                strategyItems.addAll(buildItemsByStatus(activityVo, "strategy"));
                                strategyAdapter.setItems(strategyItems);

                                List<GameActivityVo.ItemBean> normalItems = new ArrayList<>();
                                normalItems.addAll(buildItemsByStatus(activityVo, "normal"));
                                normalAdapter.setItems(normalItems);

                                List<GameActivityVo.ItemBean> endItems = new ArrayList<>();
                                endItems.addAll(buildItemsByStatus(activityVo, "end"));
                                endAdapter.setItems(endItems);

                                // The strategy section is hidden entirely when it has no items
                                if (strategyItems.size() == 0) {
                                    tvStrategy.setVisibility(View.GONE);
                                    recyclerViewStrategy.setVisibility(View.GONE);
                                    strategyAdapter.clear();
                                    strategyAdapter.add(new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg));
                                }

                                if (normalItems.size() == 0) {
                                    normalAdapter.clear();
                                    normalAdapter.add(new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg));
                                }

                                if (endItems.size() == 0) {
                                    endAdapter.clear();
                                    endAdapter.add(new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg));
                                }

                            } else {
                                // With no activities at all, the strategy section is hidden and
                                // each of the three adapters shows only the empty-state
                                // placeholder.
                                tvStrategy.setVisibility(View.GONE);
                                recyclerViewStrategy.setVisibility(View.GONE);

                                strategyAdapter.clear();
                                strategyAdapter.add(new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg));

                                normalAdapter.clear();
                                normalAdapter.add(new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg));

                                endAdapter.clear();
                                endAdapter.add(new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg));
                            }
                        } else {
                            // A successful response with no game data is shown the same way as a
                            // game with no activities.
                            tvStrategy.setVisibility(View.GONE);
                            recyclerViewStrategy.setVisibility(View.GONE);

                            strategyAdapter.clear();
                            strategyAdapter.add(new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg));

                            normalAdapter.clear();
                            normalAdapter.add(new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg));

                            endAdapter.clear();
                            endAdapter.add(new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg));
                        }

                        // Refreshes all three lists once, after every branch above has set their
                        // final contents.
                        strategyAdapter.notifyDataSetChanged();
                        normalAdapter.notifyDataSetChanged();
                        endAdapter.notifyDataSetChanged();
                    } else {
                        ToastT.showError(_mActivity, data.getMsg());
                    }
                }
            }
        });
    }


    @Override
    public int getContentResId() {
        // Returns a view id, not a layout resource: the id of the content container inside the
        // layout returned by getLayoutResId.
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_game_activi;
    }
}
