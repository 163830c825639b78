package com.quavizo.app.core.view.game.forum.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.forum.ForumCategoryVo;
import com.tsyuleqeq.btgame.R;

/** A post category chip of the editor; the picked one is drawn selected. */
public class CategoryItemHolder extends AbsItemHolder<ForumCategoryVo.DataBean, CategoryItemHolder.ViewHolder> {

    public CategoryItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_category;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull ForumCategoryVo.DataBean item) {
        holder.name.setText(item.getName());
        holder.name.setSelected(item.isClick());
    }

    public class ViewHolder extends AbsHolder {
        private final TextView name;

        public ViewHolder(View view) {
            super(view);
            name = findView(R.id.tv_category);
        }
    }
}
