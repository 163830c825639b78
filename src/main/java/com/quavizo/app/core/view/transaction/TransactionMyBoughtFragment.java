/*
 * Shows the user's bought accounts as a paged list with pull-to-refresh and load-more. initData
 * resets page to 1 and onLoadMore increments it, and both then call loadBoughtList. Its callback
 * replaces the list on page 1 and appends on later pages. A page with null data ends paging by
 * setting page to -1, which onLoadMore treats as a stop until a refresh resets it. Tapping a row's
 * buy button opens that game's detail screen, and the look button shows a one-off notice dialog.
 */
package com.quavizo.app.core.view.transaction;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.data.model.transaction.TradeZeroBuyGoodInfoListVo1;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.ui.dialog.CustomDialog;
import com.quavizo.app.core.view.game.GameDetailInfoFragment;
import com.quavizo.app.core.view.main.holder.GameNoMoreItemHolder;
import com.quavizo.app.core.view.transaction.holder.TradeZeroBuyItemHolder1;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.transaction.TransactionViewModel;

import java.util.Map;
import java.util.TreeMap;

/**
 * @Description 我的淘号
 */
public class TransactionMyBoughtFragment extends BaseFragment<TransactionViewModel> implements TradeZeroBuyItemHolder1.OnClickButtenListener {

    private FrameLayout titleRightContainer;
    private TextView titleBottomLine, lookButton;
    private XRecyclerView recyclerView;

    BaseRecyclerAdapter adapter;

    private final int requestCode = 10001;

    /**
     * Non-null only while the notice dialog is on screen. Dismissing it sets the field back to
     * null, so the next tap builds a fresh dialog.
     */
    private CustomDialog loginDialog;
    /**
     * page is the 1-based page to request, or -1 once a later page came back with no data.
     * pageCount is sent as the page size.
     */
    private int page = 1, pageCount = 12;

    @Override
    public int getContentViewId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_my_bought;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        titleRightContainer = findViewById(R.id.fl_title_right);
        titleBottomLine = findViewById(R.id.title_bottom_line);
        recyclerView = findViewById(R.id.recyclerview);

        lookButton = findViewById(R.id.tv_look);

        titleBottomLine.setVisibility(View.GONE);
        setTitleText("我的淘号");

        lookButton.setOnClickListener(v -> showLoginDialog());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter picks a holder by item class: an empty-state placeholder, a bought-account
        // row, or a no-more footer.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .register(TradeZeroBuyGoodInfoListVo1.TradeZeroBuyGoodInfo.class, new TradeZeroBuyItemHolder1(_mActivity, this))
                .register(NoMoreDataVo.class, new GameNoMoreItemHolder(_mActivity))
                .build();
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {
                // Example: page 3 returns null data, so page becomes -1, and every later load-more
                // returns here without a request. onRefresh restores page 1.
                if (page < 0) {
                    return;
                }
                page++;
                loadBoughtList();
            }
        });

        initData();
    }

    private void initData() {
        page = 1;
        loadBoughtList();
    }

    private void loadBoughtList() {

        // TreeMap keeps the request parameters sorted by key, so page comes before pagecount.
        Map<String, String> hashMapParams = new TreeMap<>();
        hashMapParams.put("page", String.valueOf(page));
        hashMapParams.put("pagecount", String.valueOf(pageCount));
        if (mViewModel != null) {
            mViewModel.getTradeZeroBuyGoodList(hashMapParams, new OnBaseCallback<TradeZeroBuyGoodInfoListVo1>() {

                @Override
                public void onAfter() {
                    super.onAfter();
                    recyclerView.loadMoreComplete();
                    recyclerView.refreshComplete();
                }

                @Override
                public void onSuccess(TradeZeroBuyGoodInfoListVo1 vo) {
                    showSuccess();
                    // A non-null but empty list still clears page 1 and adds nothing, so no empty
                    // placeholder appears in that case.
                    if (vo.getData() != null) {
                        if (page == 1) {
                            adapter.clear();
                        }
                        adapter.addAll(vo.getData());
                        adapter.notifyDataSetChanged();

                    } else {
                        // With no data on the first page the list shows only the empty
                        // placeholder. On a later page the no-more footer is appended and page is
                        // set to -1 to stop further loads. Both paths turn off load-more through
                        // setNoMore.
                        if (page == 1) {
                            adapter.clear();
                            adapter.add(new EmptyDataVo(R.mipmap.img_empty_data_2));
                        } else {
                            page = -1;
                            adapter.add(new NoMoreDataVo());
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.setNoMore(true);
                    }
                    // Runs after both branches, so it is skipped once page has been set to -1.
                    if (page == 1) {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            });
        }
    }

    private void dismissLoginDialog(View v) {
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
    }

    private void showLoginDialog() {
        // Builds and shows the dialog only if none exists, so repeated taps do not stack dialogs.
        // It cannot be cancelled by back or by outside touches, so the confirm button is the only
        // way to close it.
        if (loginDialog == null) {
            loginDialog = new CustomDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_transaction_zero_login, null),
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);
            loginDialog.setCancelable(false);
            loginDialog.setCanceledOnTouchOutside(false);
            TextView confirmBtn = loginDialog.findViewById(R.id.btn_got_it);

            confirmBtn.setOnClickListener(v -> dismissLoginDialog(v));
            loginDialog.show();
        }
    }

    @Override
    public void onBuyButtonClick(View v, String accid, String game_id) {

        // game_id must be a numeric string; otherwise Integer.parseInt throws
        // NumberFormatException. The row carries no game type.
        startFragment(GameDetailInfoFragment.newInstance(Integer.parseInt(game_id), 0));
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public Object getExtraData() {
        return null;
    }

}
