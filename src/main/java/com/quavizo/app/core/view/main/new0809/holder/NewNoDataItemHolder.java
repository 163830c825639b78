/*
 * Binds a no-more-data row, showing the message carried by NoMoreDataVo in its single TextView.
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

public class NewNoDataItemHolder extends AbsItemHolder<NoMoreDataVo, NewNoDataItemHolder.ViewHolder> {

    public NewNoDataItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull NoMoreDataVo noMoreDataVo) {
        // The text is set on every bind, so a recycled row never keeps an earlier message.
        holder.messageText.setText(noMoreDataVo.msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_no_more_data;
    }

    public class ViewHolder extends AbsHolder {

        private TextView messageText = findView(R.id.tv_text);

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
