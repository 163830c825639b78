/*
 * Binds one currency record into a list row. The row shows the formatted time, an amount with its
 * sign and colour, and the remark. When the record has extra content, the remark gets an arrow and
 * a click that asks the owning fragment to show that content anchored to the remark view.
 */
package com.quavizo.app.core.view.currency.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.user.CurrencyListVo;
import com.quavizo.app.utils.CommonUtils;

public class CurrencyItemHolder extends AbsItemHolder<CurrencyListVo.DataBean, CurrencyItemHolder.ViewHolder> {

    public CurrencyItemHolder(Context context) {
        super(context);
    }

    public class ViewHolder extends AbsHolder {
        private TextView timeView;
        private TextView amountView;
        private TextView markView;

        public ViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) findView(R.id.tv_currency_time);
            amountView = (TextView) findView(R.id.tv_currency_amount);
            markView = (TextView) findView(R.id.tv_currency_mark);
        }
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull CurrencyListVo.DataBean itemData) {
        try {
            // logtime is in seconds and the formatter takes milliseconds, so 60 becomes 60000. If
            // formatting throws, the row keeps whatever text its recycled view had before.
            long time = itemData.getLogtime()*1000L;
            holder.timeView.setText(CommonUtils.formatTimeStamp(time,"yyyy-MM-dd\nHH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            float value = itemData.getJiapingtaibi();
            // Only positive values get a "+" prefix and the highlight colour. For example, 5.0
            // shows "+5.0", while 0 and -5.0 show "0.0" and "-5.0" in the plain colour.
            if(value > 0){
                holder.amountView.setTextColor(ContextCompat.getColor(context,R.color.color_11a8ff));
                holder.amountView.setText("+" + value);
            }else{
                holder.amountView.setTextColor(ContextCompat.getColor(context,R.color.color_353535));
                holder.amountView.setText(String.valueOf(value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.markView.setText(itemData.getRemark());
        if(!TextUtils.isEmpty(itemData.getContent())){
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_user_currency_arrow);
            holder.markView.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
            holder.markView.setOnClickListener(v -> onContentClick(itemData,holder,v));
        }else{
            holder.markView.setOnClickListener(null);
            holder.markView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }

    }

    private void onContentClick(CurrencyListVo.DataBean itemData,ViewHolder holder,View v){
        // Tips are shown only when the holder has a fragment reference; otherwise the click does
        // nothing.
        if(fragment!=null){
            fragment.showContentTips(itemData.getContent(),holder.markView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_currency;
    }

}
