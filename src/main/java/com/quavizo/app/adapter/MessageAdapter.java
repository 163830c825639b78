/*
 * Renders message-category rows with an icon, title, subtitle and an unread indicator in one of
 * two styles. When getIsShowUnReadCount is 1, a red rounded badge shows the unread count. Any
 * other value shows the look-out layout with a separate unread marker instead. Display density is
 * read once in the constructor and scales the badge's corner radius.
 */
package com.quavizo.app.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.adapter.abs.AbsAdapter;
import com.quavizo.app.core.data.model.message.TabMessageVo;
import com.quavizo.app.core.tool.ScreenUtil;

import java.util.List;

public class MessageAdapter extends AbsAdapter<TabMessageVo> {

    /**
     * Screen density from ScreenUtil, multiplied by 18 to get the badge corner radius in pixels.
     */
    private float density;

    public MessageAdapter(Context context, List<TabMessageVo> list) {
        super(context, list);
        density = ScreenUtil.getDensity(context);
    }

    @Override
    public AbsAdapter.AbsViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, TabMessageVo model, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;

        holder.iconView.setImageResource(model.getIconRes());
        holder.titleView.setText(model.getTitle());
        holder.subTitleView.setText(model.getSubTitle());
        int unReadCount = model.getUnReadCount();
        // Count mode hides the look-out layout, and the badge appears only when the count is above
        // zero.
        if (model.getIsShowUnReadCount() == 1) {
            holder.lookOutLayout.setVisibility(View.GONE);
            if (unReadCount > 0) {
                holder.countView.setVisibility(View.VISIBLE);//设置该控件是否可见

                // A new drawable is built on each bind: red fill and a radius of 18 × density, for
                // example 54 px at density 3.0.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(context.getResources().getColor(R.color.color_ff4949));
                gradientDrawable.setCornerRadius(density * 18);
                holder.countView.setBackground(gradientDrawable);
                holder.countView.setTextColor(context.getResources().getColor(com.zalvono.sdk.R.color.white));
                holder.countView.setGravity(Gravity.CENTER);
                // Caps the label: a count of 100 shows "99+", while 99 shows "99".
                if (unReadCount > 99) {
                    holder.countView.setText("99+");
                } else {
                    holder.countView.setText(String.valueOf(model.getUnReadCount()));//设置该控件显示的内容
                }
            } else {
                holder.countView.setVisibility(View.GONE);//设置该控件是否可见
            }
        } else {
            // Look-out mode always hides the numeric badge and shows the unread marker for any
            // non-zero count.
            holder.lookOutLayout.setVisibility(View.VISIBLE);
            holder.countView.setVisibility(View.GONE);//设置该控件是否可见
            holder.unreadView.setVisibility(unReadCount == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message_main;
    }

    /**
     * Holds the row's child views, looked up once from item_message_main.
     */
    public class ViewHolder extends AbsAdapter.AbsViewHolder {

        private LinearLayout itemLayout;
        private ImageView iconView;
        private TextView titleView;
        private TextView subTitleView;
        private TextView countView;
        private FrameLayout lookOutLayout;
        private View unreadView;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_view);
            iconView = (ImageView) itemView.findViewById(R.id.iv_message_type);
            titleView = (TextView) itemView.findViewById(R.id.tv_message_title);
            subTitleView = (TextView) itemView.findViewById(R.id.tv_message_sub_title);
            countView = (TextView) itemView.findViewById(R.id.tv_message_count);
            lookOutLayout = (FrameLayout) itemView.findViewById(R.id.fl_look_out);
            unreadView = itemView.findViewById(R.id.view_unread);
        }
    }
}
