package com.quavizo.app.core.view.user.welfare.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.nodata.EmptyDataVo;
import com.tsyuleqeq.btgame.R;

/**
 * A list's empty row: the EmptyDataVo's image, or in layout 1 its word in its colour.
 */
public class EmptyItemHolder extends AbsItemHolder<EmptyDataVo, EmptyItemHolder.ViewHolder> {
    public EmptyItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_data_view;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull EmptyDataVo data) {
        boolean word = data.getLayout() == 1;
        holder.icon.setVisibility(word ? View.GONE : View.VISIBLE);
        if (!word) {
            holder.icon.setImageResource(data.getEmptyResourceId());
        }
        holder.description.setVisibility(TextUtils.isEmpty(data.getEmptyWord()) ? View.GONE : View.VISIBLE);
        holder.description.setText(data.getEmptyWord());
        if (data.getEmptyWordColor() != 0) {
            holder.description.setTextColor(ContextCompat.getColor(context, data.getEmptyWordColor()));
        }
    }

    public static class ViewHolder extends AbsHolder {
        private final ImageView icon;
        private final TextView description;

        public ViewHolder(View view) {
            super(view);
            icon = findView(R.id.iv_error_icon);
            description = findView(R.id.tv_error_desc);
        }
    }
}
