/*
 * Binds one VIP card option: the sale price, the card name, the original price struck through, and
 * a discount badge that appears only when sub_price is non-zero. A selected card gets a
 * highlighted background, and every view is set in both branches so a recycled row keeps no state
 * from the item it showed before.
 */
package com.quavizo.app.core.view.user.newvip.holder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.user.newvip.SuperUserInfoVo;

public class SuperVipItemHolder extends AbsItemHolder<SuperUserInfoVo.CardTypeVo, SuperVipItemHolder.ViewHolder> {

    public SuperVipItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItemData(@NonNull ViewHolder holder, @NonNull SuperUserInfoVo.CardTypeVo data) {
        // The badge reads "减" plus the amount plus "元", for example "减10元" when sub_price is 10.
        if (data.getSub_price() != 0) {
            holder.freeDaysText.setText("减" + data.getSub_price() + "元");
            holder.freeDaysText.setVisibility(View.VISIBLE);
            holder.freeDaysText.setBackgroundResource(R.drawable.ts_shape_gradient_ff5b0a_ff150d);
        } else {
            // Clearing the text and using GONE keeps a recycled row from showing the previous
            // card's badge.
            holder.freeDaysText.setText("");
            holder.freeDaysText.setVisibility(View.GONE);
            holder.freeDaysText.setBackgroundResource(R.drawable.ts_shape_gradient_ff5b0a_ff150d);
        }
        holder.amountText.setText(String.valueOf(data.getPrice()));
        holder.daysText.setText(data.getName());
        // The original price is rebuilt as price plus sub_price: price 30 and sub_price 10 show
        // "30" as the amount and "¥40" struck through; with sub_price 0 both show the same value.
        holder.totalAmountText.setText("¥" + (data.getPrice() + data.getSub_price()));
        holder.totalAmountText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Both branches set a background, so a row reused from a selected card loses its
        // highlight.
        if (data.isSelected()) {
            holder.rootLayout.setBackgroundResource(R.drawable.shape_radius_stroke_fd892d_selected_1);
        } else {
            holder.rootLayout.setBackgroundResource(R.drawable.shape_fff8e9_radius);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_super_vip_card;
    }

    /**
     * Holds the row's views, looked up once when the row is created.
     */
    public class ViewHolder extends AbsHolder {
        private AppCompatTextView freeDaysText;
        private AppCompatTextView daysText;
        private AppCompatTextView amountText;
        private AppCompatTextView totalAmountText;
        private LinearLayout rootLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            freeDaysText = itemView.findViewById(R.id.tv_vip_member_free_days);
            daysText = itemView.findViewById(R.id.tv_vip_member_days);
            amountText = itemView.findViewById(R.id.tv_vip_member_amount);
            totalAmountText = itemView.findViewById(R.id.tv_vip_member_total_amount);
            rootLayout = itemView.findViewById(R.id.ll_root_bg);
        }
    }
}
