package com.quavizo.app.core.data.model.game;

/**
 * A game as the server describes it.
 */
public class GameInfoVo {
    private int gameid;
    private int game_type;

    public int getGameid() {
        return gameid;
    }

    public int getGame_type() {
        return game_type;
    }
}
