/*
 * Fills a refund-record list row: createViewHolder wraps the row view in ViewHolder, which finds
 * its four TextViews once, and bindItem sets the total, game name and record time on them.
 */
package com.quavizo.app.core.view.refund.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.refund.RefundRecordListVo;
import com.quavizo.app.utils.CommonUtils;

public class RefundRecordItemHolder extends AbsItemHolder<RefundRecordListVo.DataBean, RefundRecordItemHolder.ViewHolder> {

    public RefundRecordItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull RefundRecordListVo.DataBean data) {
        // The total appears twice: here inside the 退款金额…元 label, and on the next line as the bare
        // value.
        holder.refundAmountView.setText("退款金额：" + data.getTotal() + "元");
        holder.ptbAmountView.setText(data.getTotal());
        holder.gameNameView.setText(data.getGamename());
        // logtime is taken as seconds, and 1000L turns it into milliseconds as a long, e.g. 90
        // becomes 90000.
        holder.orderTimeView.setText(CommonUtils.formatTime(data.getLogtime() * 1000L, "MM月dd日 HH:mm"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_refund_record;
    }

    public class ViewHolder extends AbsHolder {

        /**
         * These initializers run after super(itemView) returns, so each lookup sees the row view.
         */
        private TextView refundAmountView = (TextView) findView(R.id.tv_refund_amount);
        private TextView gameNameView = (TextView) findView(R.id.tv_game_name);
        private TextView orderTimeView = (TextView) findView(R.id.tv_order_time);
        private TextView ptbAmountView = (TextView) findView(R.id.tv_ptb_amount);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
