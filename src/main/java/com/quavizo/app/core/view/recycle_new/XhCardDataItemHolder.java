/*
 * Fills one card row from an XhRecycleCardListVo.DataBean. Amount, name, expiry, description and
 * count go into five text views that ViewHolder looks up once. Tapping the description text asks
 * the host fragment to show card tips.
 */
package com.quavizo.app.core.view.recycle_new;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.recycle.XhRecycleCardListVo;

public class XhCardDataItemHolder extends BaseItemHolder<XhRecycleCardListVo.DataBean, XhCardDataItemHolder.ViewHolder> {

    public XhCardDataItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull XhRecycleCardListVo.DataBean data) {
        // Amount passes through String.valueOf so that setText receives text rather than a number.
        holder.priceView.setText(String.valueOf(data.getAmount()));
        holder.nameView.setText(data.getName());
        holder.expiryView.setText("有效期：" + data.getExpir());
        holder.tipsView.setText(data.getDes());
        // Count is shown with a fixed unit suffix appended, and the expiry line above carries a
        // fixed label prefix.
        holder.countView.setText(data.getNum() + "张");
        holder.tipsView.setOnClickListener(this::openCardDetail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_xh_new_card_layout;
    }

    public class ViewHolder extends AbsHolder {

        private TextView priceView;
        private TextView nameView;
        private TextView expiryView;
        private TextView tipsView;
        private TextView countView;

        public ViewHolder(View itemView) {
            super(itemView);
            priceView = itemView.findViewById(R.id.tv_card_price);
            nameView = itemView.findViewById(R.id.tv_card_name);
            expiryView = itemView.findViewById(R.id.tv_card_expiry);
            tipsView = itemView.findViewById(R.id.tv_card_tips);
            countView = itemView.findViewById(R.id.tv_card_count);
        }

    }

    private void openCardDetail(View v) {
        // The cast assumes the host is XhNewRecycleDetailFragment, and a host of another type
        // fails at the cast. With no host at all, the tap does nothing.
        if (fragment != null) {
            ((XhNewRecycleDetailFragment) fragment).showCardTips();
        }
    }
}
