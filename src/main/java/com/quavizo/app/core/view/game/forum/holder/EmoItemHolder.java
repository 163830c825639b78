package com.quavizo.app.core.view.game.forum.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.tool.MResource;
import com.tsyuleqeq.btgame.R;

/** An emoji of the editor's panel, drawn from the app's picture of that name. */
public class EmoItemHolder extends AbsItemHolder<String, EmoItemHolder.ViewHolder> {

    public EmoItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_emo;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull String item) {
        holder.emo.setImageResource(MResource.getResourceIdentifier(context, "mipmap", item));
        holder.emo.setContentDescription(item);
    }

    public class ViewHolder extends AbsHolder {
        private final ImageView emo;

        public ViewHolder(View view) {
            super(view);
            emo = findView(R.id.iv_emo);
        }
    }
}
