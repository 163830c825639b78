/*
 * Renders a list footer that shows the message carried by a NoMoreDataVo in one TextView. The
 * ViewHolder looks up tv_text once when it is created, so each bind only sets text.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;

public class NoDataItemHolder extends AbsItemHolder<NoMoreDataVo, NoDataItemHolder.ViewHolder> {

    public NoDataItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull NoMoreDataVo data) {
        // msg goes straight to setText. A null msg leaves the TextView empty instead of throwing.
        holder.textView.setText(data.msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_no_more_data;
    }

    public class ViewHolder extends AbsHolder {
        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) findView(R.id.tv_text);
        }
    }
}
