package com.quavizo.app.core.data.model.chat;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * Answer to joining a game's team chat: the team's id.
 */
public class AddChatVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String tid;

        public String getTid() {
            return tid;
        }
    }
}
