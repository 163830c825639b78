/*
 * Shows purchase records for a card on two tabs, one for order records and one for change records,
 * in a single RecyclerView. initView builds one adapter per tab, each able to render that tab's
 * record items or an empty placeholder, then loads orders first. Tapping a tab restyles both tabs,
 * sets orderSelected and requests that tab's records from the view model. Each response callback
 * checks orderSelected first, so only the selected tab's response changes the list, and each
 * callback also swaps in its own adapter.
 */
package com.quavizo.app.core.view.user.provincecard;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.quavizo.app.core.data.model.user.MoneyCardChangeVo;
import com.quavizo.app.core.data.model.user.MoneyCardOrderVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.user.provincecard.holder.ProvinceCardChangeHolder;
import com.quavizo.app.core.view.user.provincecard.holder.ProvinceCardOrderHolder;
import com.quavizo.app.core.view.user.welfare.holder.EmptyItemHolder;
import com.quavizo.app.core.vm.user.VipMemberViewModel;

public class ProvinceCardRecordFragment extends BaseFragment<VipMemberViewModel> {

    TextView orderTab;
    TextView changeTab;
    RecyclerView recyclerView;

    private BaseRecyclerAdapter orderAdapter;
    private BaseRecyclerAdapter changeAdapter;
    /**
     * Starts true to match the initial order load; both callbacks read it to drop responses for
     * the tab that is not selected.
     */
    private boolean orderSelected = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_province_card_record;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitleText("购买记录");
        findView(R.id.title_bottom_line).setVisibility(View.GONE);
        orderTab = (TextView) findView(R.id.order);
        changeTab = (TextView) findView(R.id.change);
        recyclerView = (RecyclerView) findView(R.id.recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        recyclerView.setLayoutManager(layoutManager);

        // Each adapter maps an item class to a holder; EmptyDataVo is registered on both so either
        // tab can show the placeholder item, and this fragment is stored as an extra under
        // tag_fragment.
        orderAdapter = new BaseRecyclerAdapter.Builder<>()
                .register(MoneyCardOrderVo.CardOrderInfo.class, new ProvinceCardOrderHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);
        changeAdapter = new BaseRecyclerAdapter.Builder<>()
                .register(MoneyCardChangeVo.CardChangeInfo.class, new ProvinceCardChangeHolder(_mActivity))
                .register(EmptyDataVo.class, new EmptyItemHolder(_mActivity))
                .build().putExtra(R.id.tag_fragment, this);

        // Attaching the order adapter before any data arrives makes the list start on the order
        // tab, consistent with orderSelected being true.
        recyclerView.setAdapter(orderAdapter);

        // The selected tab becomes bold in #333333 and the other normal in #999999; tapping the
        // tab already selected reloads it.
        orderTab.setOnClickListener(view -> {
            orderTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            orderTab.setTextColor(Color.parseColor("#333333"));
            changeTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            changeTab.setTextColor(Color.parseColor("#999999"));
            orderSelected = true;
            loadOrderRecords();
        });
        changeTab.setOnClickListener(view -> {
            changeTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            changeTab.setTextColor(Color.parseColor("#333333"));
            orderTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            orderTab.setTextColor(Color.parseColor("#999999"));
            orderSelected = false;
            loadChangeRecords();
        });

        bindView();

        loadOrderRecords();
    }

    private void bindView() {

    }

    /**
     * Shows the loading indicator, then asks the view model for order records; the result is
     * applied in the callback below.
     */
    private void loadOrderRecords() {

        showLoading();
        mViewModel.getProvinceCardRecord(new OnBaseCallback<MoneyCardOrderVo>() {
            // Restores the state layout and hides the loading indicator even when onSuccess
            // discards the response.
            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
                dismissLoading();
            }

            @Override
            public void onSuccess(MoneyCardOrderVo moneyCardOrderVo) {
                // Example: the user opens orders, then taps the change tab before the order reply
                // arrives; orderSelected is now false, so the late order data is dropped instead
                // of replacing the change list.
                if (!orderSelected) {
                    return;
                }
                if (moneyCardOrderVo.isStateOK()) {
                    // The adapter is swapped only when a response arrives, so the previous tab's
                    // list stays on screen while this request is loading. A response for a tab
                    // that is no longer selected is ignored.
                    recyclerView.setAdapter(orderAdapter);
                    // Null data and an empty list are treated alike: the list is cleared and holds
                    // a single EmptyDataVo.
                    if (moneyCardOrderVo.getData() != null && moneyCardOrderVo.getData().size() != 0) {
                        orderAdapter.clear();
                        orderAdapter.setItems(moneyCardOrderVo.getData());
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        orderAdapter.clear();
                        EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg);
                        orderAdapter.add(emptyDataVo);
                    }
                } else {
                    // A response whose state is not OK is shown the same way as an empty result.
                    recyclerView.setAdapter(orderAdapter);
                    orderAdapter.clear();
                    EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg);
                    orderAdapter.add(emptyDataVo);
                }
            }
        });
    }

    /**
     * Mirrors loadOrderRecords for change records, using the change adapter and the opposite tab
     * guard.
     */
    private void loadChangeRecords() {
        showLoading();
        mViewModel.getProvinceCardRecordChange(new OnBaseCallback<MoneyCardChangeVo>() {
            @Override
            public void onFinish() {
                super.onFinish();
                showSuccess();
                dismissLoading();
            }

            @Override
            public void onSuccess(MoneyCardChangeVo moneyCardChangeVo) {
                // Inverted guard: a change response that arrives after the user has switched back
                // to orders is ignored.
                if (orderSelected) {
                    return;
                }
                if (moneyCardChangeVo.isStateOK()) {
                    recyclerView.setAdapter(changeAdapter);
                    if (moneyCardChangeVo.getData() != null && moneyCardChangeVo.getData().size() != 0) {
                        changeAdapter.clear();
                        changeAdapter.setItems(moneyCardChangeVo.getData());
                        changeAdapter.notifyDataSetChanged();
                    } else {
                        changeAdapter.clear();
                        EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg);
                        changeAdapter.add(emptyDataVo);
                    }
                } else {
                    recyclerView.setAdapter(changeAdapter);
                    changeAdapter.clear();
                    EmptyDataVo emptyDataVo = new EmptyDataVo(R.mipmap.ic_game_detail_coupon_dialog_list_empty_bg);
                    changeAdapter.add(emptyDataVo);
                }
            }
        });
    }


    /**
     * Null means this screen supplies no header view.
     */
    @Override
    public Object getHeaderView() {
        return null;
    }

    @Override
    protected String getTitle() {
        return "购买记录";
    }

    /**
     * Gives the id of the container used as this fragment's state layout region.
     */
    @Override
    public int getStateLayoutId() {
        return R.id.ll_content_layout;
    }
}
