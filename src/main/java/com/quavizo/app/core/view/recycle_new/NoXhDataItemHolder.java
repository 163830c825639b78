/*
 * Binds the empty-state row of a list to a layout whose only wired view is an action text. Tapping
 * that text makes the host fragment, if one is set, navigate to XhUnRecoverableListFragment.
 */
package com.quavizo.app.core.view.recycle_new;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.recycle.NoXhDataVo;

class NoXhDataItemHolder extends BaseItemHolder<NoXhDataVo, NoXhDataItemHolder.ViewHolder> {

    public NoXhDataItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull NoXhDataVo data) {
        // The data object is not read; every bind only attaches the same navigation handler to the
        // action view.
        holder.actionView.setOnClickListener(this::openUnRecoverableList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_xh_no_data;
    }

    public class ViewHolder extends AbsHolder {

        private TextView actionView;

        public ViewHolder(View itemView) {
            super(itemView);
            actionView = itemView.findViewById(R.id.tv_action);
        }
    }

    private void openUnRecoverableList(View v) {
        // Without a host fragment the tap does nothing.
        if (fragment != null) {
            fragment.start(new XhUnRecoverableListFragment());
        }
    }
}
