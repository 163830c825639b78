package com.quavizo.app.core.data.model.nodata;

/** The "more games" row of a game type. */
public class MoreGameDataVo {
    private int game_type;

    public MoreGameDataVo(int game_type) {
        this.game_type = game_type;
    }

    public int getGame_type() {
        return game_type;
    }
}
