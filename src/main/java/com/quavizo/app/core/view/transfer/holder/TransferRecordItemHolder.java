/*
 * Binds one transfer record row: the time, the points change colored by its sign, the balance and
 * the game name. Tapping the game name opens a TransferRecordFragment for the record's apply id
 * when the type is 2. Any other type shows the record's remark in a tip popup anchored to the
 * name. Both paths go through the fragment held by the base class.
 */
package com.quavizo.app.core.view.transfer.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.transfer.TransferRecordListVo;
import com.quavizo.app.core.view.transfer.TransferRecordFragment;
import com.quavizo.app.utils.TimeUtils;

public class TransferRecordItemHolder extends AbsItemHolder<TransferRecordListVo.DataBean, TransferRecordItemHolder.ViewHolder> {

    public TransferRecordItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(@NonNull ViewHolder holder, @NonNull TransferRecordListVo.DataBean item) {

        // The add time is multiplied by 1000L to give milliseconds for formatting. The long
        // literal makes the product long, so large values cannot overflow int. The pattern puts
        // the date and the time on two lines.
        holder.timeText.setText(TimeUtils.formatTime(item.getAdd_time() * 1000L, "yyyy-MM-dd\nHH:mm"));

        // Only strictly positive points get the first color; zero and negative values get the
        // second.
        if (item.getPoints() > 0) {
            holder.balancePaymentsText.setTextColor(ContextCompat.getColor(context, R.color.color_007aff));
        } else {
            holder.balancePaymentsText.setTextColor(ContextCompat.getColor(context, R.color.color_ff0000));
        }
        // If points is a fractional value, the int cast drops the fraction toward zero, e.g. 12.7
        // shows as 12 and -3.9 as -3.
        holder.balancePaymentsText.setText(String.valueOf((int) item.getPoints()));
        holder.balanceText.setText(item.getBalance());
        holder.gameNameText.setText(item.getGamename());

        holder.gameNameText.setOnClickListener(v -> onRecordClick(item,holder,v));
    }

    /**
     * Only type 2 records navigate. Every other type shows the remark, anchored to the holder's
     * game name view rather than the clicked view argument.
     */
    private void onRecordClick(TransferRecordListVo.DataBean recordsBean,ViewHolder holder,View view) {

        if(recordsBean.getType() == 2){
            fragment.start(TransferRecordFragment.newInstance(recordsBean.getApply_id(),recordsBean.getGamename()));
        }else{
            fragment.showTipPopup(recordsBean.getRemark(),holder.gameNameText);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transfer_record_list;
    }


    public class ViewHolder extends AbsHolder {
        private TextView timeText;
        private TextView balancePaymentsText;
        private TextView balanceText;
        private TextView gameNameText;

        public ViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.tv_time);
            balancePaymentsText = itemView.findViewById(R.id.tv_balance_payments);
            balanceText = itemView.findViewById(R.id.tv_balance);
            gameNameText = itemView.findViewById(R.id.tv_game_name);
        }
    }
}
