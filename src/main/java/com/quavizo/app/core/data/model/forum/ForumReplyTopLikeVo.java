package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * The result of a like: data.operation is "like" or "cancel".
 */
public class ForumReplyTopLikeVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String operation;

        public String getOperation() {
            return operation;
        }
    }
}
