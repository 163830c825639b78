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
        private String real_name;
        private String idcard;

        public int getUid() {
            return uid;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }
    }
}
