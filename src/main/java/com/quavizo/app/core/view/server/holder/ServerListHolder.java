package com.quavizo.app.core.view.server.holder;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.ServerListVo;
import com.quavizo.app.glide.GlideUtils;
import com.tsyuleqeq.btgame.R;

/**
 * One server-open row: the game's icon and name, the new server and its opening time.
 */
public class ServerListHolder extends AbsItemHolder<ServerListVo.DataBean, ServerListHolder.ViewHolder> {
    public ServerListHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_server_list;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull ServerListVo.DataBean item) {
        GlideUtils.loadRoundImage(context, item.getGameicon(), holder.icon);
        holder.name.setText(item.getGamename());
        holder.server.setText(item.getServername());
        holder.time.setText(DateFormat.format("MM-dd HH:mm", item.getBegintime() * 1000L));
    }

    public class ViewHolder extends AbsHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView server;
        private final TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = findView(R.id.iv_game_icon);
            name = findView(R.id.tv_game_name);
            server = findView(R.id.tv_server_name);
            time = findView(R.id.tv_server_time);
        }
    }
}
