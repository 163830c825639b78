package com.quavizo.app.core.view.user.newvip.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.user.newvip.DayRrewardListInfoVo;
import com.tsyuleqeq.btgame.R;

/** One reward of a weekday: today's stand out, those of days not yet reached are greyed. */
public class RewardItemHolder extends AbsItemHolder<DayRrewardListInfoVo.DayRewardVo, RewardItemHolder.ViewHolder> {

    private final boolean today;
    private final boolean notTo;

    public RewardItemHolder(Context context, boolean today, boolean notTo) {
        super(context);
        this.today = today;
        this.notTo = notTo;
    }

    public class ViewHolder extends AbsHolder {
        private final TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = findView(R.id.tv_reward_name);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull DayRrewardListInfoVo.DayRewardVo data) {
        holder.tvName.setText(data.getName());
        holder.tvName.setTextColor(Color.parseColor(today ? "#FFFF5722" : notTo ? "#FF999999" : "#FF333333"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reward;
    }
}
