package com.quavizo.app.core.data.model.mainpage.gamealbum;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

import lombok.Getter;

/** A game album shown as a row of its games, over a background picture. */
@Getter
public class GameAlbumListVo {
    private String background;
    private String title;
    private String title_color;
    private List<GameItem> game_items;

    /** A game of the album with its sub tag. */
    @Getter
    public static class GameItem extends GameInfoVo {
        private String game_label;
    }
}
