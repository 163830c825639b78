/*
 * Shows placeholder rows for empty data using the empty_data_view1 layout: each row hides its
 * description and takes its icon from the row's EmptyDataVo resource id. Overriding bindItem means
 * AbsAdapter's bindViewHolder chain is not run for these rows.
 */
package com.quavizo.app.adapter.abs;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;

import java.util.List;

public class EmptyAdapter1 extends AbsAdapter<EmptyDataVo> {
    /**
     * The raw List goes to AbsAdapter unchanged, and that list object becomes the adapter's data.
     */
    public EmptyAdapter1(Context context, List items) {
        super(context, items);
    }

    @Override
    public AbsViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, EmptyDataVo item, int position) {
        ViewHolder h = (ViewHolder) holder;
        h.description.setVisibility(View.GONE);
        // An exception from a null item or a bad resource id is printed and swallowed, and the
        // icon stays as it was.
        try {
            h.icon.setImageResource(item.getEmptyResourceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @LayoutRes
    @Override
    public int getLayoutId() {
        return R.layout.empty_data_view1;
    }

    class ViewHolder extends AbsViewHolder {
        private ImageView icon;
        private TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once when the holder is created, not on every bind.
            icon = findView(R.id.iv_error_icon);
            description = findView(R.id.tv_error_desc);
        }
    }
}
