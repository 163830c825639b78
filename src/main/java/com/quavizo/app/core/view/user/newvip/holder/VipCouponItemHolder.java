/*
 * Binds one coupon row: amount, expiry label, range, and a claim button whose text, background and
 * clickability depend on whether has_get equals "no". Tapping the button calls receiveCoupon,
 * which passes the coupon id to NewUserVipFragment.getCoupon. It does so only when the host
 * fragment is a NewUserVipFragment and checkLogin passes.
 */
package com.quavizo.app.core.view.user.newvip.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.BaseFragment;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.user.newvip.SuperUserInfoVo;
import com.quavizo.app.core.view.user.newvip.NewUserVipFragment;

public class VipCouponItemHolder extends AbsItemHolder<SuperUserInfoVo.CouponVo, VipCouponItemHolder.ViewHolder> {

    public VipCouponItemHolder(Context context) {
        super(context);
    }

    /**
     * The type check runs before checkLogin, so checkLogin is only called when the host is a
     * NewUserVipFragment; in any other host the tap is ignored.
     */
    private void receiveCoupon(SuperUserInfoVo.CouponVo couponVo, View view) {
        BaseFragment fragment = this.fragment;
        if (null != fragment && fragment instanceof NewUserVipFragment
                && fragment.checkLogin()) {
            ((NewUserVipFragment) this.fragment).getCoupon(couponVo.getCoupon_id());
        }
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bindItemData(@NonNull ViewHolder holder, @NonNull SuperUserInfoVo.CouponVo data) {
        holder.amountText.setText(String.valueOf(data.getAmount()));
        holder.expiryText.setText(data.getExpiry_label());
        holder.rangeText.setText(data.getRange());

        // The listener is set on every bind so it captures the coupon now shown in this row, not
        // the one from before recycling.
        holder.confirmText.setOnClickListener(view -> receiveCoupon(data, view));
        // Only the exact value "no" counts as unclaimed and shows "领取"; any other value shows
        // "已领取" with the muted background.
        holder.confirmText.setText(data.getHas_get().equals("no") ? "领取" : "已领取");
        holder.confirmText.setBackgroundResource(data.getHas_get().equals("no") ? R.drawable.shape_ffa530_ff3572_big_radius : R.drawable.shape_f6acac_big_radius);
        // Must come after setOnClickListener, which makes the view clickable again; claimed
        // coupons are then made unclickable.
        holder.confirmText.setClickable(data.getHas_get().equals("no"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_vip_coupon;
    }

    public class ViewHolder extends AbsHolder {
        private TextView amountText;
        private TextView expiryText;
        private TextView rangeText;
        private TextView confirmText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            amountText = itemView.findViewById(R.id.tv_amount);
            expiryText = itemView.findViewById(R.id.tv_expiry_label);
            rangeText = itemView.findViewById(R.id.tv_range);
            // This id comes from the core module's R class, while the other ids here use the app's
            // R class.
            confirmText = itemView.findViewById(com.quavizo.app.core.R.id.tv_confirm);
        }
    }
}
