package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * A page of a topic's replies; its data is handed on as parsed.
 */
public class ForumReplyTopVo extends BaseVo {
    private Object data;

    public Object getData() {
        return data;
    }
}
