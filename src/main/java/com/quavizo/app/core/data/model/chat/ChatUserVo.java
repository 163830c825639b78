package com.quavizo.app.core.data.model.chat;

import com.quavizo.app.core.data.model.BaseVo;

/** The app user behind an IM account: data is the user's id. */
public class ChatUserVo extends BaseVo {
    private String data;

    public String getData() {
        return data;
    }
}
