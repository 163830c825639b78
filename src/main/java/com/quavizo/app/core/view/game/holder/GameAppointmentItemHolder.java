package com.quavizo.app.core.view.game.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.game.GameAppointmentListVo;
import com.quavizo.app.core.view.game.GameAppointmentListFragment;
import com.quavizo.app.glide.GlideUtils;
import com.tsyuleqeq.btgame.R;

/**
 * An upcoming game: its name, genre and online date, and a button that reserves it or cancels the
 * reservation (status 0 / 1); an online game (10) opens its page. A row tap opens the game.
 */
public class GameAppointmentItemHolder extends AbsItemHolder<GameAppointmentListVo.DataBean, GameAppointmentItemHolder.ViewHolder> {

    public GameAppointmentItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_appointment;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull ViewHolder holder, @NonNull GameAppointmentListVo.DataBean item) {
        GlideUtils.loadGameListIcon(context, item.getGameicon(), holder.icon);
        holder.name.setText(item.getGamename());
        holder.info.setText(item.getGenre_str() + " " + (item.getOnline_text() == null ? "" : item.getOnline_text()));
        holder.button.setText(item.getGame_status() == 1 ? "已预约" : item.getGame_status() == 10 ? "已上线" : "预约");
        holder.button.setOnClickListener(v -> {
            if (item.getGame_status() == 10) {
                openGame(item);
            } else if (fragment instanceof GameAppointmentListFragment && fragment.checkLogin()) {
                ((GameAppointmentListFragment) fragment).toggleAppointment(item.getGameid(), item);
            }
        });
        holder.itemView.findViewById(R.id.ll_rootview).setOnClickListener(v -> openGame(item));
    }

    private void openGame(GameAppointmentListVo.DataBean item) {
        if (fragment != null) {
            fragment.goGameDetail(item.getGameid(), item.getGame_type());
        }
    }

    public static class ViewHolder extends AbsHolder {
        private final ImageView icon;
        private final TextView name;
        private final TextView info;
        private final TextView button;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = findView(R.id.gameIconIV);
            name = findView(R.id.tv_game_name);
            info = findView(R.id.tv_info_middle);
            button = findView(R.id.tv_focus);
        }
    }
}
