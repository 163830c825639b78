package com.quavizo.app.core.view.transaction.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.transaction.TradeZeroBuyGoodInfoListVo1;
import com.quavizo.app.glide.GlideUtils;
import com.tsyuleqeq.btgame.R;

/** One account the user took: its game and name; the button hands the account and game to the listener. */
public class TradeZeroBuyItemHolder1 extends AbsItemHolder<TradeZeroBuyGoodInfoListVo1.TradeZeroBuyGoodInfo, TradeZeroBuyItemHolder1.ViewHolder> {

    public interface OnClickButtenListener {
        void onBuyButtonClick(View v, String accid, String game_id);
    }

    private final OnClickButtenListener listener;

    public TradeZeroBuyItemHolder1(Context context, OnClickButtenListener listener) {
        super(context);
        this.listener = listener;
    }

    public class ViewHolder extends AbsHolder {
        private final ImageView ivGameIcon;
        private final TextView tvGameName;
        private final TextView tvXhShowname;
        private final TextView tvBuy;

        public ViewHolder(View itemView) {
            super(itemView);
            ivGameIcon = findView(R.id.iv_game_icon);
            tvGameName = findView(R.id.tv_game_name);
            tvXhShowname = findView(R.id.tv_xh_showname);
            tvBuy = findView(R.id.tv_buy);
        }
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull TradeZeroBuyGoodInfoListVo1.TradeZeroBuyGoodInfo data) {
        GlideUtils.loadImage(context, data.getGameicon(), holder.ivGameIcon);
        holder.tvGameName.setText(data.getGamename());
        holder.tvXhShowname.setText("小号：" + data.getXh_showname());
        holder.tvBuy.setOnClickListener(v -> listener.onBuyButtonClick(v, data.getAccid(), data.getGame_id()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transaction_zero_buy;
    }
}
