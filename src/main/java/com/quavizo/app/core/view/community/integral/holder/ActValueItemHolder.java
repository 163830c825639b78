/*
 * Binds one activity-value record into a three-column row of time, signed amount and type name.
 * The time comes from a seconds timestamp, the amount's sign picks its color and prefix, and a
 * non-empty remark adds an arrow icon and a tap that opens a popup holding the remark. The row
 * uses the item_integral_detail layout.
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
import com.quavizo.app.core.data.model.community.integral.ActValueListVo;
import com.quavizo.app.utils.CommonUtils;

public class ActValueItemHolder extends AbsItemHolder<ActValueListVo.DataBean, ActValueItemHolder.ViewHolder> {
    public ActValueItemHolder(Context context) {
        super(context);
    }

    /**
     * Anchors the popup on the remark text and does nothing when no fragment is set on the holder.
     */
    private void showRemarkTip(ActValueListVo.DataBean data, ViewHolder holder, View view) {
        if (fragment != null) {
            fragment.showTipPopup(data.getRemark(), holder.remarkText);
        }
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull ActValueListVo.DataBean dataBean) {
        // add_time is in seconds; multiplying by the long 1000L avoids int overflow (1,700,000,000
        // × 1000 does not fit in an int). The pattern puts date and time on two lines.
        holder.timeText.setText(CommonUtils.formatDate(dataBean.getAdd_time() * 1000L, "yyyy-MM-dd\nHH:mm:ss"));
        // Negative amounts already carry a minus sign and are shown grey as-is; zero and positive
        // get a "+" and blue, so -5 shows "-5", 0 shows "+0" and 20 shows "+20".
        if (dataBean.getAmount() < 0) {
            holder.countText.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
            holder.countText.setText(String.valueOf(dataBean.getAmount()));
        } else {
            holder.countText.setTextColor(ContextCompat.getColor(context, R.color.color_007aff));
            holder.countText.setText("+" + String.valueOf(dataBean.getAmount()));
        }

        holder.remarkText.setText(dataBean.getType_name());
        // Both branches set the icon and the listener, so a recycled row never keeps a previous
        // record's arrow or tap action.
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
     * Looks up the three text views once per item view so binding does not search the layout
     * again.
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
