package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * Answer carrying one game.
 */
public class GameDataVo extends BaseVo {
    private GameInfoVo data;

    public GameInfoVo getData() {
        return data;
    }
}
