/*
 * Fills the rows of item_dialog_rmbusergive from coupon beans through AbsAdapter. createViewHolder
 * builds a ViewHolder that binds three text views, and bindItem writes the coupon name, the
 * condition and a formatted discount followed by 折 into them.
 */
package com.quavizo.app.core.view.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.adapter.abs.AbsAdapter;
import com.quavizo.app.core.data.model.user.newvip.RmbusergiveVo;

import java.text.DecimalFormat;
import java.util.List;

public class RmbusergiveAdapter extends AbsAdapter<RmbusergiveVo.CouponListBean> {

    public RmbusergiveAdapter(Context mContext, List<RmbusergiveVo.CouponListBean> list) {
        super(mContext, list);
    }

    @Override
    public AbsViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dialog_rmbusergive;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, RmbusergiveVo.CouponListBean bean, int position) {
        // Holders come from createViewHolder, so the cast to this ViewHolder type holds.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.priceText.setText(bean.getCoupon_name());
        viewHolder.conditionText.setText(bean.getCondition());

        // The "0.0" pattern gives exactly one decimal, so ".0" can appear only at the end of the
        // string.
        DecimalFormat df = new DecimalFormat("0.0");
        //格式化折扣，去掉末尾的".0"
        String  str =  df.format(bean.getDiscount());
        // A whole discount drops its decimal, for example 8.0 gives "8.0" and then "8"; 8.5 stays
        // "8.5".
        if (str.indexOf(".0") != -1){
            str = str.substring(0, str.indexOf(".0"));
        }

        // The result reads, for example, "8折" or "8.5折".
        viewHolder.discountText.setText( str+"折");


    }

    /**
     * Looks up the three labels once per row view, so bindItem only sets their text.
     */
    class ViewHolder extends AbsViewHolder {
        private TextView priceText;
        private TextView conditionText;
        private TextView discountText;

        public ViewHolder(View view) {
            super(view);
            priceText = view.findViewById(R.id.tv_price);
            conditionText = view.findViewById(R.id.tv_condition);
            discountText = view.findViewById(R.id.tv_discount);

        }
    }
}
