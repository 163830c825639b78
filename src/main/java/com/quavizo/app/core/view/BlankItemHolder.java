/*
 * Binds a placeholder list item for BlankDataVo that shows an empty view of fixed height. The
 * holder builds its ViewHolder from the item_blank layout, and on each bind it sets the blank view
 * to full width and to 120 density-scaled pixels in height.
 */
package com.quavizo.app.core.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.nodata.BlankDataVo;
import com.quavizo.app.core.tool.ScreenUtil;

public class BlankItemHolder extends AbsItemHolder<BlankDataVo, BlankItemHolder.ViewHolder> {
    public BlankItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull BlankDataVo item) {
        // Converts 120 dp to pixels using the screen density, truncating the result; at density
        // 2.75 this gives 330.
        int h = (int) ((float) (ScreenUtil.getDensity(context)) * 120);
        // Width fills the parent, and the item's data is never read.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,h);
        holder.blankView.setLayoutParams(param);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_blank;
    }

    public class ViewHolder extends AbsHolder {

        private View blankView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind only resets the view's size.
            this.blankView = findViewById(R.id.view_blank);
        }
    }
}
