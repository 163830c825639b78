/*
 * Renders one purchasable card option (SuperVipMemberInfoVo.DataBean.CardType) as a tile in a
 * RecyclerView. It sets the edge margins from the row position and fills in the price, the day
 * label and two reward lines. It colours the numbers inside those lines with spans. It then swaps
 * the background and text colours according to the item's selected flag. Each styled property is
 * written in both branches, so a recycled row never keeps the look of the item it showed before.
 */
package com.quavizo.app.core.view.user.provincecard.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.user.SuperVipMemberInfoVo;
import com.quavizo.app.core.tool.ScreenUtil;

public class NewProvinceItemHolder extends
        AbsItemHolder<SuperVipMemberInfoVo.DataBean.CardType, NewProvinceItemHolder.ViewHolder> {
    private boolean highlighted;
    public NewProvinceItemHolder(Context context,boolean highlighted) {
        super(context);
        this.highlighted = highlighted;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_province_card_new;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull SuperVipMemberInfoVo.DataBean.CardType data) {
        // The cast assumes the row sits in a RecyclerView; another parent's LayoutParams would
        // throw ClassCastException. The params object is changed in place and then set back so
        // that the change takes effect.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Only the first row gets a 20dp leading inset, and every row gets 10dp on its right as
        // spacing. Both branches set all four margins, which clears values left over from the
        // row's previous position.
        if (holder.getLayoutPosition() == 0){
            lp.setMargins(ScreenUtil.dp2px(context,20),0,ScreenUtil.dp2px(context,10),0);
        }else {
            lp.setMargins(0,0,ScreenUtil.dp2px(context,10),0);
        }
        holder.itemView.setLayoutParams(lp);
        holder.price.setText(String.valueOf(data.getPrice()));
        holder.tips1.setText("立返"+data.getGive()+"元福利币");
        holder.tips2.setText("每天再领5元福利币");
        // highlight the amount after the two-character prefix
        String tips1 = "立返"+data.getGive()+"元福利币";
        SpannableString spannableString = new SpannableString(tips1);
        // The span covers exactly the digits of getGive(). For example, give 30 makes the text
        // 立返30元福利币 with start 2 and end 2+2=4, so the characters at indexes 2 and 3 turn red. The
        // spanned text then replaces the plain text set above.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2D3F")),
                2,2+String.valueOf(data.getGive()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tips1.setText(spannableString);

        String tips2 = "每天再领5元福利币";
        SpannableString spannableString2= new SpannableString(tips2);
        // The fixed range 4..5 colours only the character at index 4 of this constant text. Any
        // edit to the text requires recomputing both indexes.
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2D3F")),
                4,5,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tips2.setText(spannableString2);

        holder.vipDays.setText(data.getName()+data.getDay()+"天");
        // A selected option gets the selected artwork, blue price text and a white day label on a
        // gradient. Any other option gets the unselected artwork and dark text.
        if(data.isSelected()){
            holder.innerBg.setBackgroundResource(R.mipmap.ic_province_card_option_selected);
            holder.vipDays.setBackgroundResource(R.drawable.shape_fe6631_ef0f16_other_radius);
            holder.price.setTextColor(Color.parseColor("#406AF6"));
            holder.priceType.setTextColor(Color.parseColor("#406AF6"));
            holder.vipDays.setTextColor(Color.parseColor("#FFFFFF"));
        }else{
            holder.innerBg.setBackgroundResource(R.mipmap.ic_province_card_option_unselect);
            holder.vipDays.setBackgroundResource(R.drawable.shape_e2ebfa_c9d3df_other_radius);
            holder.price.setTextColor(Color.parseColor("#203B5D"));
            holder.priceType.setTextColor(Color.parseColor("#203B5D"));
            holder.vipDays.setTextColor(Color.parseColor("#232323"));
        }

    }


    /**
     * Resolves the six views once per row view. innerBg is cast explicitly, and the rest rely on
     * findViewById's generic return type.
     */
    public class ViewHolder extends AbsHolder {
        private LinearLayout innerBg;
        private TextView vipDays;
        private TextView price;
        private TextView priceType;
        private TextView tips1;
        private TextView tips2;
        public ViewHolder(View itemView) {
            super(itemView);
            innerBg = (LinearLayout) itemView.findViewById(R.id.ll_inner_bg);
            vipDays = itemView.findViewById(R.id.tv_vip_days);
            price = itemView.findViewById(R.id.tv_price);
            priceType = itemView.findViewById(R.id.tv_price_type);
            tips1 = itemView.findViewById(R.id.tv_tips_1);
            tips2 = itemView.findViewById(R.id.tv_tips_2);
        }
    }
}
