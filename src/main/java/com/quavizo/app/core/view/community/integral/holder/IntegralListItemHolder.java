/*
 * Binds one point record into a row of time, signed amount and type name, using the
 * item_integral_detail layout. The seconds timestamp is turned into a two-line date, the amount's
 * sign chooses the color and a "+" prefix, and a non-empty remark shows an arrow and opens a popup
 * on tap.
 */
package com.quavizo.app.core.view.community.integral.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.community.integral.IntegralDetailListVo;
import com.quavizo.app.utils.CommonUtils;

public class IntegralListItemHolder extends AbsItemHolder<IntegralDetailListVo.DataBean, IntegralListItemHolder.ViewHolder> {
    public IntegralListItemHolder(Context context) {
        super(context);
    }

    /**
     * Opens the popup anchored on the remark text; without a fragment on the holder, tapping does
     * nothing.
     */
    private void showRemarkTip(IntegralDetailListVo.DataBean data, ViewHolder holder, View view) {
        if (fragment != null) {
            fragment.showTipPopup(data.getRemark(), holder.remarkText);
        }
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull IntegralDetailListVo.DataBean dataBean) {
        // Timestamps are in seconds; the long 1000L keeps the millisecond product from overflowing
        // int, for example 1,700,000,000 × 1000.
        holder.timeText.setText(CommonUtils.formatDate(dataBean.getAdd_time() * 1000L, "yyyy-MM-dd\nHH:mm:ss"));
        // Negative values are grey and already signed; zero and above get "+" and blue, so -3
        // shows "-3" and 10 shows "+10".
        if (dataBean.getAmount() < 0) {
            holder.countText.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.countText.setText(String.valueOf(dataBean.getAmount()));
        } else {
            holder.countText.setTextColor(ContextCompat.getColor(context, R.color.color_007aff));
            holder.countText.setText("+" + String.valueOf(dataBean.getAmount()));
        }

        holder.remarkText.setText(dataBean.getType_name());
        // Each branch resets both the end icon and the click listener, so reused rows do not carry
        // over another record's remark state.
        if (!TextUtils.isEmpty(dataBean.getRemark())) {
            holder.remarkText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.ic_user_currency_arrow), null);
            holder.remarkText.setOnClickListener((view) -> {
                showRemarkTip(dataBean, holder, view);
            });
        } else {
            holder.remarkText.setOnClickListener(null);
            holder.remarkText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_integral_detail;
    }

    /**
     * Caches the time, amount and remark text views found in the item layout.
     */
    public class ViewHolder extends AbsHolder {
        private TextView timeText;
        private TextView countText;
        private TextView remarkText;

        public ViewHolder(View itemView) {
            super(itemView);
            timeText = findView(R.id.tv_time);
            countText = findView(R.id.tv_integral_count);
            remarkText = findView(R.id.tv_remark);
        }
    }
}
