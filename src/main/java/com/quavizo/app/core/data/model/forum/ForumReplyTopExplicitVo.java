package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * A page of the replies made to one reply; its data is handed on as parsed.
 */
public class ForumReplyTopExplicitVo extends BaseVo {
    private Object data;

    public Object getData() {
        return data;
    }
}
