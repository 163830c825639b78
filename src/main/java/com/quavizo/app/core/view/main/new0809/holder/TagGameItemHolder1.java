/*
 * Tagged game row on its own layout. showTag shows or hides iv_tag and picks the int (38 or 0)
 * passed to the parent. The constructor sets the inherited widthOffset to 50 after super returns,
 * so 50 is the value in place when rows are bound.
 */
package com.quavizo.app.core.view.main.new0809.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.view.main.holder.GameNormalItemHolder;

public class TagGameItemHolder1 extends GameNormalItemHolder {

    public TagGameItemHolder1(Context context, boolean showTag) {
        super(context, showTag?38:0);
        this.showTag = showTag;
        widthOffset = 50;
    }

    boolean showTag;

    @Override
    public void bindData(@NonNull GameNormalItemHolder.ViewHolder holder, @NonNull GameInfoVo data) {
        // The parent binds all shared fields first; this subclass only adds the tag icon's
        // visibility.
        super.bindData(holder, data);
        ((ViewHolder) holder).tagImage.setVisibility(showTag?View.VISIBLE:View.GONE);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_normal_tag1;
    }

    public class ViewHolder extends GameNormalItemHolder.ViewHolder {

        private ImageView tagImage;

        public ViewHolder(View itemView) {
            super(itemView);
            tagImage = (ImageView) findView(R.id.iv_tag);
        }

    }
}
