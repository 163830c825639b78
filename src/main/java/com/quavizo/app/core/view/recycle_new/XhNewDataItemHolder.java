/*
 * Binds one game row of a recycle list from XhGameNewRecycleListVo.DataBean: the icon goes through
 * Glide, and the name, account, optional suffix name and total go into views cached by ViewHolder.
 * Rows whose game status is -1 also show a panel with the remaining time. The action button opens
 * XhNewRecycleDetailFragment for that item through the host fragment and expects a result under
 * REQUEST_CODE_DETAIL.
 */
package com.quavizo.app.core.view.recycle_new;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.recycle.XhGameNewRecycleListVo;
import com.quavizo.app.glide.GlideUtils;
import com.quavizo.app.utils.TimeDiffToDayHourUtil;

public class XhNewDataItemHolder extends BaseItemHolder<XhGameNewRecycleListVo.DataBean, XhNewDataItemHolder.ViewHolder> {

    /**
     * The detail screen is started with this request code so the host can tell its result apart
     * from others.
     */
    public static final int REQUEST_CODE_DETAIL = 1;

    public XhNewDataItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull XhGameNewRecycleListVo.DataBean data) {
        GlideUtils.loadRoundImageDefault(
                context,
                data.getGameicon(),
                holder.iconView
        );
        holder.nameView.setText(data.getGamename());
        holder.accountView.setText("小号：" + data.getXh_showname());
        // Visibility is set in both branches so that a reused row view does not keep the suffix
        // state of an earlier item.
        if (!TextUtils.isEmpty(data.getOtherGameName())) {
            holder.suffixView.setVisibility(View.VISIBLE);
            holder.suffixView.setText(data.getOtherGameName());
        } else {
            holder.suffixView.setVisibility(View.GONE);
        }
        holder.couponView.setText(String.valueOf(data.getTotal()));

        if (data.getGame_status() == -1) {//下架
            holder.takeDownLayout.setVisibility(View.VISIBLE);
            // Remaining time is multiplied by 1000 as a long, which turns seconds into
            // milliseconds. For example, 90000 becomes 90,000,000 ms, and the long factor keeps
            // large values from overflowing int.
            holder.timeView.setText(TimeDiffToDayHourUtil.formatDaysAndHours(data.getRemain_time() * 1000L));
        } else {
            holder.takeDownLayout.setVisibility(View.GONE);
        }
        // The lambda captures the item bound now, so a reused row opens the detail of its current
        // data.
        holder.actionView.setOnClickListener(v -> openRecycleDetail(data, v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_xh_new_layout;
    }

    public class ViewHolder extends AbsHolder {

        private ImageView iconView;
        private TextView suffixView;
        private TextView nameView;
        private TextView accountView;
        private TextView couponView;
        private TextView actionView;
        private LinearLayout takeDownLayout;
        private TextView timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            suffixView = itemView.findViewById(R.id.tv_game_suffix);
            iconView = itemView.findViewById(R.id.iv_game_icon);
            nameView = itemView.findViewById(R.id.tv_game_name);
            accountView = itemView.findViewById(R.id.tv_xh_account);
            couponView = itemView.findViewById(R.id.tv_xh_coupon_amount);
            actionView = itemView.findViewById(R.id.tv_action);
            takeDownLayout = itemView.findViewById(R.id.ll_take_down);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }

    private void openRecycleDetail(XhGameNewRecycleListVo.DataBean data, View clickView) {
        if (fragment != null) {
            fragment.startForResult(XhNewRecycleDetailFragment.newInstance(data), REQUEST_CODE_DETAIL);
        }
    }
}
