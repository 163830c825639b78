package com.quavizo.app.core.view.user.vip.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.user.UserVipCountListVo;
import com.quavizo.app.utils.CommonUtils;
import com.tsyuleqeq.btgame.R;

/** One growth-value change: what it was for, when, and the value gained or lost. */
public class GrowthValueItemHolder extends AbsItemHolder<UserVipCountListVo.DataBean, GrowthValueItemHolder.ViewHolder> {

    public GrowthValueItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        private final TextView tvTitle;
        private final TextView tvTime;
        private final TextView tvValue;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = findView(R.id.tv_growth_title);
            tvTime = findView(R.id.tv_growth_time);
            tvValue = findView(R.id.tv_growth_value);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull UserVipCountListVo.DataBean data) {
        holder.tvTitle.setText(data.getTitle());
        holder.tvTime.setText(CommonUtils.formatTimeStamp(data.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm"));
        holder.tvValue.setText(data.getGrowth_value() > 0 ? "+" + data.getGrowth_value() : String.valueOf(data.getGrowth_value()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_growth_value;
    }
}
