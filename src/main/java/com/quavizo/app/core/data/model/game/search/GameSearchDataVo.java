package com.quavizo.app.core.data.model.game.search;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * The search page's hot games; its data is handed on as parsed.
 */
public class GameSearchDataVo extends BaseVo {
    private Object data;

    public Object getData() {
        return data;
    }
}
