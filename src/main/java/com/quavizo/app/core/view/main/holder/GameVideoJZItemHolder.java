package com.quavizo.app.core.view.main.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import cn.jzvd.Jzvd;
import com.quavizo.app.base.holder.AbsHolder;
import com.quavizo.app.base.holder.AbsItemHolder;
import com.quavizo.app.core.data.model.video.GameVideoInfoVo;
import com.quavizo.app.widget.video.JzvdStdVolumeAfterFullscreen;
import com.tsyuleqeq.btgame.R;

/** A game video row: the player set up with the video, played on a tap. */
public class GameVideoJZItemHolder extends AbsItemHolder<GameVideoInfoVo, AbsHolder> {

    public GameVideoJZItemHolder(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_game_video;
    }

    @Override
    public AbsHolder createViewHolder(View view) {
        return new AbsHolder(view);
    }

    @Override
    protected void onBindItem(@NonNull AbsHolder holder, @NonNull GameVideoInfoVo item) {
        JzvdStdVolumeAfterFullscreen player = holder.findView(R.id.video_player);
        player.setUp(item.getVideo_url(), item.getTitle(), Jzvd.SCREEN_WINDOW_LIST);
    }
}
