/*
 * Binds one recycle record row from XhRecycleRecordVo into views cached by ViewHolder. The time
 * line and the action button appear only when the record's ransom status is 1. The button then
 * forwards the record to XhRecycleRecordListFragment.ransom when that fragment is the host.
 */
package com.quavizo.app.core.view.recycle_new;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.recycle.XhRecycleRecordVo;
import com.quavizo.app.core.view.recycle.XhRecycleRecordListFragment;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.utils.CommonUtils;

public class XhNewDataItemHolder1 extends BaseItemHolder<XhRecycleRecordVo, XhNewDataItemHolder1.ViewHolder> {

    public static final int REQUEST_CODE_DETAIL = 1;

    public XhNewDataItemHolder1(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull XhRecycleRecordVo data) {
        GlideUtils.loadRoundImageDefault(
                context, data.getGameicon(), holder.iconView
        );
        holder.nameView.setText(data.getGamename());
        // Unlike the recycle list row, this row shows the account name without a label prefix.
        holder.accountView.setText(data.getXh_showname());
        if (!TextUtils.isEmpty(data.getOtherGameName())) {
            holder.suffixView.setVisibility(View.VISIBLE);
            holder.suffixView.setText(data.getOtherGameName());
        } else {
            holder.suffixView.setVisibility(View.GONE);
        }
        holder.couponView.setText(String.valueOf(data.getHs_gold_total()));
        // The shown time is one day after add_time: seconds become milliseconds and 86,400,000 ms
        // are added. For example, add_time 1,000 gives 1,000,000 + 86,400,000 = 87,400,000 ms
        // before formatting.
        holder.timeView.setText(
                CommonUtils.formatTime(data.getAdd_time() * 1000L + 24 * 60 * 60 * 1000L)
        );
        // Both views use the same ransom_status test, so the time and the button always appear or
        // hide together. Any status other than 1 hides them.
        holder.timeView.setVisibility(data.getRansom_status() == 1 ? View.VISIBLE : View.GONE);
        holder.actionView.setVisibility(data.getRansom_status() == 1 ? View.VISIBLE : View.GONE);

        // The listener is set on every bind, even when the button is hidden, so it always carries
        // the current record.
        holder.actionView.setOnClickListener(v -> onRecordClick(data, v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_xh_new_layout_1;
    }

    public class ViewHolder extends AbsHolder {

        private ImageView iconView;
        private TextView suffixView;
        private TextView nameView;
        private TextView accountView;
        private TextView couponView;
        private TextView actionView;
        private TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            suffixView = itemView.findViewById(R.id.tv_game_suffix);
            iconView = itemView.findViewById(R.id.iv_game_icon);
            nameView = itemView.findViewById(R.id.tv_game_name);
            accountView = itemView.findViewById(R.id.tv_xh_account);
            couponView = itemView.findViewById(R.id.tv_xh_coupon_amount);
            timeView = itemView.findViewById(R.id.tv_time);
            actionView = itemView.findViewById(R.id.tv_action);
        }
    }

    private void onRecordClick(XhRecycleRecordVo data, View v) {
        if (fragment != null) {
            // Clicks are ignored when there is no host or when the host is any other fragment
            // type.
            if (fragment instanceof XhRecycleRecordListFragment) {
                ((XhRecycleRecordListFragment) fragment).ransom(data);
            }
        }
    }
}
