package com.quavizo.app.core.data.model.chat;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * The activities recommended in a team's chat, as the server sends them.
 */
public class ChatActivityRecommendVo extends BaseVo {
    private Object data;

    public Object getData() {
        return data;
    }
}
