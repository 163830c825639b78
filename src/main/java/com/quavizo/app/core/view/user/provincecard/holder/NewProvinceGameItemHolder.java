/*
 * Binds one game entry, given as a GameInfoVo, into the item_new_province_game row. The icon URL
 * goes through GlideUtils.loadRoundImage into the ImageView, and the game name goes into the
 * TextView. bindItem relies on the two views the ViewHolder resolved when the row view was
 * created.
 */
package com.quavizo.app.core.view.user.provincecard.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tsyuleqeq.btgame.R;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.glide.GlideUtils;

public class NewProvinceGameItemHolder extends AbsItemHolder<GameInfoVo,NewProvinceGameItemHolder.ViewHolder> {
    public NewProvinceGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_province_game;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull GameInfoVo data) {
        // Uses the Context field inherited from AbsItemHolder. Because the icon view is reused on
        // recycling, each bind loads a new image into the same ImageView.
        GlideUtils.loadRoundImage(context,data.getGameicon(),holder.icon);
        holder.name.setText(data.getGamename());
    }

    /**
     * Keeps both child views so that bindItem does not look them up again on every bind.
     */
    public class ViewHolder extends AbsHolder{
        private ImageView icon;
        private TextView name;
        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView)findView(R.id.iv_icon);
            name = (TextView)findView(R.id.tv_name);
        }
    }
}
