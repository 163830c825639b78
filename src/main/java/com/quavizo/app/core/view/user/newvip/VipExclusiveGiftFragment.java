/*
 * Shows the VIP seven-day exclusive gift page as a vertical list with one row per day, each row
 * drawn by DayRewardItemHolder. onInitView sets the title, builds the RecyclerView and adapter,
 * then asks UserViewModel for the day reward list. The callback marks each day as today and as not
 * yet reached by comparing it with the server's current week, then replaces the adapter's items.
 * The adapter must exist before any response arrives, because the callback writes straight into
 * it.
 */
package com.quavizo.app.core.view.user.newvip;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.core.data.model.user.newvip.DayRrewardListInfoVo;
import com.quavizo.app.core.inner.OnBaseCallback;
import com.quavizo.app.core.view.user.newvip.holder.DayRewardItemHolder;
import com.quavizo.app.core.vm.user.UserViewModel;

import java.util.List;

public class VipExclusiveGiftFragment extends BaseFragment<UserViewModel> implements View.OnClickListener {

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;

    private void initData() {
        // Without a view model no request is made and the list stays as it was.
        if (null != mViewModel) {
            mViewModel.getSuperDayRewardList(new OnBaseCallback<DayRrewardListInfoVo>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    // Runs when the request finishes, separate from the state check in onSuccess,
                    // so the page's success state is shown even if no items are set.
                    showSuccess();
                }

                @Override
                public void onSuccess(DayRrewardListInfoVo data) {
                    // Only an OK response clears and refills the list; any other response leaves
                    // the current rows in place.
                    if (null != data && data.isStateOK()) {
                        adapter.clear();
                        List<DayRrewardListInfoVo.RewardVo> list = data.getData().getList();
                        for (int i = 0; i < list.size(); i++) {
                            // Example with current_week 3: the week-3 item gets today true and
                            // notTo true, because the reach check below is strict; week 2 gets
                            // today false and notTo false; week 5 gets today false and notTo true.
                            if (data.getData().getCurrent_week() == list.get(i).getWeek()) {
                                list.get(i).setToday(true);
                            } else {
                                list.get(i).setToday(false);
                            }
                            //判断当前星期，是否未抵达
                            if(data.getData().getCurrent_week() > list.get(i).getWeek()){//已抵达
                                list.get(i).setNotTo(false);
                            }else {//未抵达
                                list.get(i).setNotTo(true);
                            }
                        }
                        // The whole list is replaced, so a full refresh is requested instead of
                        // per-item updates.
                        adapter.setItems(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Maps RewardVo items to DayRewardItemHolder, and puts the activity and this fragment as
        // extras under tag_fragment for the holders.
        adapter = new BaseRecyclerAdapter.Builder<>()
                .register(DayRrewardListInfoVo.RewardVo.class, new DayRewardItemHolder(_mActivity))
                .build()
                .putExtra(R.id.tag_fragment, _mActivity)
                .putExtra(R.id.tag_fragment, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onLazyInitView() {
        super.onLazyInitView();
        initData();
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled; clicks on other views do nothing here.
        if (view.getId() == R.id.iv_back) {
            pop();
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        initTitle("会员7日专属礼");

        // The adapter must exist before initData, since the callback calls adapter.clear and
        // setItems.
        initRecyclerView();

        initData();
    }

    @Override
    public Object getToolbarView() {
        return null;
    }

    @Override
    protected String getTitle() {
        return "会员7日专属礼";
    }

    @Override
    public int getContentLayoutId() {
        return R.id.ll_content_layout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_exclusive_gift;
    }
}
