/*
 * Renders one super-card option (SuperVipMemberInfoVo.DataBean.CardType) as a tile with a name, a
 * price, an immediate-return line and an extra-coin line. Its background comes from the selected
 * state first and then from the highlighted flag given at construction. It uses the same view ids
 * and background drawables as ProvinceItemHolder but a different layout and data type.
 */
package com.quavizo.app.core.view.user.provincecard.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.user.SuperVipMemberInfoVo;

public class SuperProvinceItemHolder extends AbsItemHolder<SuperVipMemberInfoVo.DataBean.CardType, SuperProvinceItemHolder.ViewHolder> {
    /**
     * Set once per holder instance; it matters only for rows that are not selected.
     */
    private boolean highlighted;

    public SuperProvinceItemHolder(Context context,boolean highlighted) {
        super(context);
        this.highlighted = highlighted;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_super_province_card;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull SuperVipMemberInfoVo.DataBean.CardType data) {
        holder.name.setText(data.getName());
        // The extra amount is the day count times the per-day reward; for example, day 30 with
        // reward 2 shows 60. The multiplication is done before string concatenation because *
        // binds tighter than +.
        holder.days.setText("再赠" + data.getDay() * data.getReward() + "币");
        holder.amount.setText(String.valueOf(data.getPrice()));
        // The return amount is shown as given, with no arithmetic, between the fixed prefix and
        // the coin suffix.
        holder.totalAmount.setText("立返" + data.getGive() + "福利币");
        // A selected row always gets the selected stroke. Highlighting only matters otherwise, and
        // the last branch resets a recycled row to the plain stroke.
        if (data.isSelected()) {
            holder.rootBg.setBackgroundResource(R.drawable.shape_radius_stroke_fd892d_selected);
        }else if(highlighted) {
            holder.rootBg.setBackgroundResource(R.drawable.shape_fff8e9_radius);
        } else {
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
