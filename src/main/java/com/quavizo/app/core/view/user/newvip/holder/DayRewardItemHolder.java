/*
 * Binds one day of the gift list: a weekday label and a nested vertical list of that day's
 * rewards. Each reward is drawn by RewardItemHolder, which is given the day's today and notTo
 * flags when it is built. The ViewHolder looks up the two views once per row.
 */
package com.quavizo.app.core.view.user.newvip.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseRecyclerAdapter;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.user.newvip.DayRrewardListInfoVo;

public class DayRewardItemHolder extends AbsItemHolder<DayRrewardListInfoVo.RewardVo, DayRewardItemHolder.ViewHolder> {

    public DayRewardItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItemData(@NonNull ViewHolder holder, @NonNull DayRrewardListInfoVo.RewardVo data) {
        // Prefixes the weekday character to the label from the server.
        holder.weekText.setText("周" + data.getWeek_label());

        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the previous day's rewards.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.rewardRecyclerView.setLayoutManager(linearLayoutManager);
        // The today and notTo flags go into the RewardItemHolder constructor rather than into each
        // item, so they are fixed per adapter, which is another reason a fresh adapter is made for
        // each bind.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter.Builder()
                .register(DayRrewardListInfoVo.DayRewardVo.class, new RewardItemHolder(context, data.isToday(), data.isNotTo()))
                .build()
                .putExtra(R.id.tag_fragment, fragment)
                .putExtra(R.id.tag_fragment, fragment);
        holder.rewardRecyclerView.setAdapter(adapter);
        // Sets the day's reward_list on the new adapter, then refreshes it so the nested list
        // draws it.
        adapter.setItems(data.getReward_list());
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_day_reward;
    }


    public class ViewHolder extends AbsHolder {
        private TextView weekText;

        private RecyclerView rewardRecyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            weekText = itemView.findViewById(R.id.tv_week);
            rewardRecyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }
}
