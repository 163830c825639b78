package com.quavizo.app.core.data.model.user;

import com.quavizo.app.core.data.model.BaseVo;

/** The signed-in user, as the server answers it. */
public class UserInfoVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int uid;
        private String token;
        private String username;

        public int getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }
    }
}
