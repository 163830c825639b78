package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.BaseItemHolder;
import com.quavizo.app.core.data.model.mainpage.figurepush.GameFigurePushVo;
import com.quavizo.app.glide.GlideUtils;
import com.tsyuleqeq.btgame.R;

/** A picture with its titles; a tap leads to its page when it has one. */
public class GameFigurePushItemHolder extends BaseItemHolder<GameFigurePushVo, GameFigurePushItemHolder.ViewHolder> {

    public GameFigurePushItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_figure_push;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull GameFigurePushVo data) {
        GlideUtils.loadCenterCropDefault(context, data.getPic(), holder.image);
        holder.title.setVisibility(TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
        holder.title.setText(data.getTitle());
        holder.title2.setVisibility(TextUtils.isEmpty(data.getTitle2()) ? View.GONE : View.VISIBLE);
        holder.title2.setText(data.getTitle2());
        if (!TextUtils.isEmpty(data.getTitle2_color())) {
            holder.title2.setTextColor(Color.parseColor(data.getTitle2_color()));
        }
        holder.itemView.setOnClickListener(v -> {
            if (data.getPage_type() != null) {
                jumpWithParam(data.getPage_type(), data.getParam());
            }
        });
    }

    public static class ViewHolder extends AbsHolder {
        private final ImageView image;
        private final TextView title;
        private final TextView title2;

        public ViewHolder(View itemView) {
            super(itemView);
            image = findView(R.id.iv_image);
            title = findView(R.id.tv_title);
            title2 = findView(R.id.tv_sub_title);
        }
    }
}
