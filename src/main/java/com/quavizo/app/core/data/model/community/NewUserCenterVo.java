package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

/** The signed-in user's community card (avatar, name, badges), as the server answers it. */
public class NewUserCenterVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
