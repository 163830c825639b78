/*
 * Shows one card change record (MoneyCardChangeVo.CardChangeInfo) in item_new_province_card_order.
 * It displays the change time and the new expiry date as yyyy-MM-dd, a card label chosen by type,
 * and a fixed red status label. It binds the same layout and view ids as ProvinceCardOrderHolder
 * but takes its values from change-record fields.
 */
package com.quavizo.app.core.view.user.provincecard.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.user.MoneyCardChangeVo;
import com.quavizo.app.utils.CommonUtils;

public class ProvinceCardChangeHolder extends AbsItemHolder<MoneyCardChangeVo.CardChangeInfo, ProvinceCardChangeHolder.ViewHolder> {
    public ProvinceCardChangeHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_province_card_order;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull MoneyCardChangeVo.CardChangeInfo data) {
        // Timestamps arrive as strings of seconds and are multiplied by 1000 to get the
        // milliseconds formatTimeStamp receives; for example, "1700000000" becomes 1700000000000.
        // A null, empty or non-numeric string makes parseLong throw NumberFormatException, and the
        // bind fails.
        holder.payTime.setText("变更时间：" + CommonUtils.formatTimeStamp(Long.parseLong(data.getCreate_time()) * 1000, "yyyy-MM-dd"));

        holder.expiryTime.setText("有效期至：" + CommonUtils.formatTimeStamp(Long.parseLong(data.getEdit_expiry_time()) * 1000, "yyyy-MM-dd"));

        // Only types 2 and 5 have labels. Any other type clears the text so that a recycled row
        // does not show the previous record's label.
        if (data.getType() == 2) {
            holder.purchaseDays.setText("省钱卡");
        } else if (data.getType() == 5) {
            holder.purchaseDays.setText("特惠卡");
        } else {
            holder.purchaseDays.setText("");
        }
        // The status text and colour are constant for every change record but are set on each bind
        // so that the shared layout never shows another holder's values.
        holder.purchaseMemberType.setText("已变更");
        holder.purchaseMemberType.setTextColor(Color.parseColor("#FF2D3F"));
    }

    public class ViewHolder extends AbsHolder {
        private TextView payTime;
        private TextView expiryTime;
        private TextView purchaseMemberType;
        private TextView purchaseDays;

        public ViewHolder(View itemView) {
            super(itemView);
            payTime = (TextView) findView(R.id.pay_time);
            expiryTime = (TextView) findView(R.id.expiry_time);
            purchaseMemberType = (TextView) findView(R.id.purchase_member_type);
            purchaseDays = (TextView) findView(R.id.purchase_days);
        }
    }
}
