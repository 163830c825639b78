/*
 * Binds one reward tier of a transfer game: the point cost, an optional second cost line, the
 * reward text, an optional requirement line and an apply button. Backgrounds are built in code
 * with GradientDrawable and sized with the screen density read once in the constructor, so widths
 * and radii are given in dp. Both the button style and the click result depend on getRewark_able.
 * A value of 1 styles the button as active and forwards the click to
 * TransferGameListFragment.startTransferAction. Any other value greys the button out and shows a
 * warning toast on click.
 */
package com.quavizo.app.core.view.transfer.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.transfer.TransferGameItemVo;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.core.tool.ToastT;
import com.quavizo.app.core.view.transfer.TransferGameListFragment;

public class TransferItemHolder extends AbsItemHolder<TransferGameItemVo.TransferRewardVo, TransferItemHolder.ViewHolder> {

    /**
     * Pixels per dp, cached once per holder; multiplying by it converts dp to pixels, e.g. 5 dp at
     * density 3.0 gives 15 px.
     */
    private float density;

    public TransferItemHolder(Context context) {
        super(context);

        density = ScreenUtil.getDensity(context);

    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindViewHolder(@NonNull ViewHolder holder, @NonNull TransferGameItemVo.TransferRewardVo item) {
        GradientDrawable rootLayoutDrawable = new GradientDrawable();
        rootLayoutDrawable.setColor(ContextCompat.getColor(context, R.color.color_f5f5f5));
        // The int cast truncates, so a 1 dp border at density 1.5 becomes 1 px, while the float
        // corner radius stays exact at 7.5 px.
        rootLayoutDrawable.setStroke((int) (1 * density), ContextCompat.getColor(context, R.color.color_cccccc));
        rootLayoutDrawable.setCornerRadius(5 * density);
        holder.rootLayout.setBackground(rootLayoutDrawable);

        int rewardable = item.getRewark_able();

        GradientDrawable applyTextDrawable = new GradientDrawable();
        // An applicable tier gets a white fill, an orange 1 dp outline and orange text. Any other
        // value gets a grey fill, white text and a zero-width stroke, which draws no border.
        if(rewardable == 1){
            applyTextDrawable.setStroke((int) (1*density),ContextCompat.getColor(context,R.color.color_ff8f19));
            applyTextDrawable.setColor(ContextCompat.getColor(context,com.quavizo.app.core.R.color.white));
            holder.applyText.setTextColor(ContextCompat.getColor(context,R.color.color_ff8f19));
        }else{
            applyTextDrawable.setStroke(0,ContextCompat.getColor(context,R.color.color_ff8f19));
            applyTextDrawable.setColor(ContextCompat.getColor(context,R.color.color_cccccc));
            holder.applyText.setTextColor(ContextCompat.getColor(context,com.quavizo.app.core.R.color.white));
        }
        applyTextDrawable.setCornerRadius(12*density);
        holder.applyText.setBackground(applyTextDrawable);

        holder.pointsText.setText("消耗点数：" + item.getC1());
        // TextUtils.isEmpty treats null and "" alike, so both hide the second cost line. INVISIBLE
        // keeps the line's space, so the row layout does not shift.
        if (!TextUtils.isEmpty(item.getC2_more())) {
            holder.pointsSubText.setVisibility(View.VISIBLE);
            holder.pointsSubText.setText(item.getC2_more());
        } else {
            holder.pointsSubText.setVisibility(View.INVISIBLE);
        }
        holder.subText1.setText("奖励：" + item.getReward_content());
        // Visibility is reset to VISIBLE first because a recycled view may still be GONE from an
        // earlier item. GONE below removes the requirement line and its space.
        holder.subText2.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getEx_more())) {
            holder.subText2.setText("要求：" + item.getEx_more());
        } else {
            holder.subText2.setVisibility(View.GONE);
        }

        holder.applyText.setOnClickListener(v -> onApplyClick(item,v));
    }

    /**
     * Clicks are ignored unless the attached fragment is a TransferGameListFragment; instanceof is
     * also false for null. The rewardable flag is read again at click time from the same bound
     * item.
     */
    private void onApplyClick(TransferGameItemVo.TransferRewardVo transferRewardVo,View view) {
        if (null != fragment && fragment instanceof TransferGameListFragment) {
            if(transferRewardVo.getRewark_able() == 1){
                ((TransferGameListFragment) fragment).startTransferAction(transferRewardVo);
            }else{
                ToastT.showWarning(context,"暂未达到申请条件");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_transfer_list;
    }


    public class ViewHolder extends AbsHolder {
        private LinearLayout rootLayout;
        private TextView pointsText;
        private TextView pointsSubText;
        private TextView applyText;
        private TextView subText1;
        private TextView subText2;

        public ViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootView);
            pointsText = itemView.findViewById(R.id.tv_cost_points);
            pointsSubText = itemView.findViewById(R.id.tv_cost_points_2);
            applyText = itemView.findViewById(R.id.tv_transfer_apply);
            subText1 = itemView.findViewById(R.id.tv_sub_txt_1);
            subText2 = itemView.findViewById(R.id.tv_sub_txt_2);
        }
    }
}
