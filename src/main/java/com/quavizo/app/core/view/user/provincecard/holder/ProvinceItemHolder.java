/*
 * Renders one VIP membership plan (VipMemberTypeVo.DataBean) as a selectable tile. The tile shows
 * a badge, the plan name, the total coupon count, the current price and the struck-through
 * original price. Its background is chosen from the selected state and from the highlighted flag
 * given at construction. Each badge branch sets text, visibility and background together, so a
 * recycled row does not carry over state.
 */
package com.quavizo.app.core.view.user.provincecard.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.user.VipMemberTypeVo;

public class ProvinceItemHolder extends AbsItemHolder<VipMemberTypeVo.DataBean, ProvinceItemHolder.ViewHolder> {

    /**
     * Fixed per holder instance; it affects the background only for rows that are not selected.
     */
    private boolean highlighted;

    public ProvinceItemHolder(Context context,boolean highlighted) {
        super(context);
        this.highlighted = highlighted;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_province_card;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull VipMemberTypeVo.DataBean data) {
        // The new-benefit flag wins over free days, so a plan with both shows the one-time
        // purchase badge on the dark gradient. Free days alone show the extra-days text on the
        // orange-red gradient. Otherwise the badge is set to GONE and takes no space.
        if (data.isNewBenefit()){
            holder.freeDays.setText("限购1次");
            holder.freeDays.setVisibility(View.VISIBLE);
            holder.freeDays.setBackgroundResource(R.drawable.ts_shape_gradient_radius_606060_1d1d1d_1);
        }else if (0 != data.getFree_days()) {
            holder.freeDays.setText("已额外赠" + data.getFree_days() + "天");
            holder.freeDays.setVisibility(View.VISIBLE);
            holder.freeDays.setBackgroundResource(R.drawable.ts_shape_gradient_ff5b0a_ff150d);
        } else {
            holder.freeDays.setText("");
            holder.freeDays.setVisibility(View.GONE);
            holder.freeDays.setBackgroundResource(R.drawable.ts_shape_gradient_ff5b0a_ff150d);
        }
        holder.name.setText(data.getName());
        // The count includes both paid and free days; for example, getDays 30 plus getFree_days 5
        // shows 35.
        int days = data.getDays() + data.getFree_days();
        holder.days.setText("共领" + days  + "张券");
        holder.amount.setText(String.valueOf(data.getAmount()));
        holder.totalAmount.setText("原价" + data.getTotalAmount() + "元");
        // setFlags replaces every existing paint flag, so anti-aliasing is set again alongside
        // strike-through.
        holder.totalAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Selection overrides highlighting, and the final branch resets a recycled row to the
        // plain stroke.
        if (data.isSelected()) {
            holder.rootBg.setBackgroundResource(R.drawable.shape_radius_stroke_fd892d_selected);
        } else if(highlighted) {
            holder.rootBg.setBackgroundResource(R.drawable.shape_fff8e9_radius);
        }else {
            holder.rootBg.setBackgroundResource(R.drawable.shape_radius_stroke_fd892d);
        }
    }

    public class ViewHolder extends AbsHolder {
        private AppCompatTextView freeDays;
        private AppCompatTextView name;
        private AppCompatTextView days;
        private AppCompatTextView amount;
        private AppCompatTextView totalAmount;
        private LinearLayout rootBg;

        public ViewHolder(View itemView) {
            super(itemView);
            freeDays = itemView.findViewById(R.id.tv_vip_member_free_days);
            name = itemView.findViewById(R.id.tv_vip_member_name);
            days = itemView.findViewById(R.id.tv_vip_member_days);
            amount = itemView.findViewById(R.id.tv_vip_member_amount);
            totalAmount = itemView.findViewById(R.id.tv_vip_member_total_amount);
            rootBg = itemView.findViewById(R.id.ll_root_bg);
        }
    }

}
