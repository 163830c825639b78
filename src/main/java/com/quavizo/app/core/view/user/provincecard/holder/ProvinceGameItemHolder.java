/*
 * Binds a GameInfoVo into the item_province_game row. The icon URL is loaded through
 * GlideUtils.loadRoundImage into the ImageView, and the game name is written into the TextView.
 * Apart from the layout resource, it matches NewProvinceGameItemHolder and uses the same view ids.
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

public class ProvinceGameItemHolder extends AbsItemHolder<GameInfoVo,ProvinceGameItemHolder.ViewHolder> {
    public ProvinceGameItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_province_game;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull GameInfoVo data) {
        // Relies on icon and name having been resolved in the ViewHolder constructor when the row
        // view was created.
        GlideUtils.loadRoundImage(context,data.getGameicon(),holder.icon);
        holder.name.setText(data.getGamename());
    }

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
