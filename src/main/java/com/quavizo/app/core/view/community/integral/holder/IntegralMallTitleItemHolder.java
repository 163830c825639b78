/*
 * Binds a title and subtitle into a header row of the points mall. When the list uses a staggered
 * grid, the row is set to span all columns each time it is attached, so it runs across the full
 * width instead of sitting in one column.
 */
package com.quavizo.app.core.view.community.integral.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.community.integral.IntegralMallTitleVo;

/**
 * @Description: 积分商城 文字 适配器
 */
public class IntegralMallTitleItemHolder extends AbsItemHolder<IntegralMallTitleVo, IntegralMallTitleItemHolder.ViewHolder> {
    public IntegralMallTitleItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull IntegralMallTitleVo integralMallTitleVo) {
        // Both texts are replaced on every bind, so recycled rows show only the current item's
        // title and subtitle.
        holder.titleText.setText(integralMallTitleVo.getTitle());
        holder.subTitleText.setText(integralMallTitleVo.getSubTitle());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Views inside a RecyclerView carry RecyclerView.LayoutParams; the instanceof check limits
        // full-span to staggered grids, and any other layout manager leaves the row untouched.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams headers = (StaggeredGridLayoutManager.LayoutParams) lp;
            headers.setFullSpan(true);//实现头布局顶部铺满显示
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_integral_mall_title;
    }

    /**
     * Holds the title and subtitle views of the header row.
     */
    public class ViewHolder extends AbsHolder {
        private TextView titleText;
        private TextView subTitleText;
        public ViewHolder(View itemView) {
            super(itemView);
            // The title id is taken from the com.quavizo.app.core R class, while the sub-title id
            // comes from the app's own R. The layout must define both ids.
            titleText = findView(com.quavizo.app.core.R.id.tv_title);
            subTitleText = findView(R.id.tv_sub_title);
        }
    }
}
