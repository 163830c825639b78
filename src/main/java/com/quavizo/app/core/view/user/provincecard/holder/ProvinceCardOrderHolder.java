/*
 * Shows one card purchase order (MoneyCardOrderVo.CardOrderInfo) in item_new_province_card_order.
 * It displays the purchase and expiry dates as yyyy-MM-dd, a card-type label, and the purchased
 * day count followed by its type label. It binds the same four view ids as
 * ProvinceCardChangeHolder but fills them from order fields.
 */
package com.quavizo.app.core.view.user.provincecard.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.user.MoneyCardOrderVo;
import com.quavizo.app.utils.CommonUtils;

public class ProvinceCardOrderHolder extends AbsItemHolder<MoneyCardOrderVo.CardOrderInfo, ProvinceCardOrderHolder.ViewHolder> {
    public ProvinceCardOrderHolder(Context context) {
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
    protected void bindItem(@NonNull ViewHolder holder, @NonNull MoneyCardOrderVo.CardOrderInfo data) {
        // Converts seconds to milliseconds before formatting. parseLong throws
        // NumberFormatException on null, empty or non-numeric values, so both time fields must
        // hold whole numbers of seconds.
        holder.payTime.setText("购买时间：" + CommonUtils.formatTimeStamp(Long.parseLong(data.getPay_time()) * 1000, "yyyy-MM-dd"));

        holder.expiryTime.setText("有效期至：" + CommonUtils.formatTimeStamp(Long.parseLong(data.getExpiry_time()) * 1000, "yyyy-MM-dd"));

        // Good types 2 and 5 map to labels, and any other value blanks the field so that recycling
        // leaves no stale text.
        if (data.getGood_type() == 2) {
            holder.purchaseMemberType.setText("省钱卡");
        } else if (data.getGood_type() == 5) {
            holder.purchaseMemberType.setText("特惠卡");
        } else {
            holder.purchaseMemberType.setText("");
        }
        // For example, 30 days with type label L produce 30天L. String concatenation writes a null
        // label as the text null.
        holder.purchaseDays.setText(data.getPurchase_days() + "天" + data.getType_label());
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
