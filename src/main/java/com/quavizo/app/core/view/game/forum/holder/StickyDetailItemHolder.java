/*
 * Shows a forum list entry as one text row with its title. Tapping the row opens a detail page
 * chosen by the entry's feature value. The page is started through the fragment inherited from
 * AbsItemHolder.
 */
package com.quavizo.app.core.view.game.forum.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.forum.ForumListVo;
import com.quavizo.app.core.view.game.forum.ForumDetailFragment;
import com.quavizo.app.core.view.game.forum.ForumLongDetailFragment;

public class StickyDetailItemHolder extends AbsItemHolder<ForumListVo.DataBean, StickyDetailItemHolder.ViewHolder> {

    public StickyDetailItemHolder(Context context) {
        super(context);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull ForumListVo.DataBean item) {
        holder.contentView.setText(item.getTitle());
        // The lambda captures this item, so each rebind replaces the listener and a tap always
        // opens the entry bound last.
        holder.contentView.setOnClickListener(view -> openDetail(item, view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_detail_sticky;
    }

    /**
     * Does nothing when no fragment is attached. Feature 1 opens the normal detail page and
     * feature 2 the long-article page; any other value is ignored. The tid is passed as a decimal
     * string, so 42 becomes "42".
     */
    private void openDetail(ForumListVo.DataBean item, View view) {
        if (fragment != null) {
            int tid = item.getTid();
            int feature = item.getFeature();
            if (feature == 1) {//普通
                fragment.startFragment(ForumDetailFragment.newInstance(tid + ""));
            } else if (feature == 2) {//长文
                fragment.startFragment(ForumLongDetailFragment.newInstance(tid + ""));
            }
        }
    }

    public class ViewHolder extends AbsHolder {
        private TextView contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The title is written into this view on every bind, and it is also the tap target.
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }
}
