package com.quavizo.app.core.data.model.game.new0809;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * A game ranking; its data is handed on as parsed.
 */
public class MainGameRankDataVo extends BaseVo {
    private Object data;

    public Object getData() {
        return data;
    }
}
