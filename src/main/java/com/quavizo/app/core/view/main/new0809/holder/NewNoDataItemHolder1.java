/*
 * Shows the end-of-list item whose only behavior is a clickable "more" view. Tapping that view
 * starts MainActivity with an int extra "tab_id" of 1. bindData does not read the bound
 * NoMoreDataVo; it only attaches the listener, and getLayoutId supplies the layout this holder
 * binds.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.nodata.NoMoreDataVo;
import com.quavizo.app.core.view.main.MainActivity;

public class NewNoDataItemHolder1 extends AbsItemHolder<NoMoreDataVo, NewNoDataItemHolder1.ViewHolder> {

    public NewNoDataItemHolder1(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindData(@NonNull ViewHolder holder, @NonNull NoMoreDataVo data) {
        // The view is looked up again on every bind instead of using moreView. setOnClickListener
        // replaces the previous listener, so rebinding never stacks handlers.
        holder.findView(R.id.tv_more).setOnClickListener(v -> jumpToMainTab(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_main_no_more_data_1;
    }

    public class ViewHolder extends AbsHolder {
        private TextView moreView;

        public ViewHolder(View itemView) {
            super(itemView);
            moreView = (TextView) findView(R.id.tv_more);
        }
    }

    private void jumpToMainTab(View view) {
        // The intent is built from the holder's context, not from the clicked view's context.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab_id", 1);
        context.startActivity(intent);
    }
}
