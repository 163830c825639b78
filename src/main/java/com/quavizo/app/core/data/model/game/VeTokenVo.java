package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import lombok.Getter;

/** A cloud-game session's credentials: the cloud user id and the access key, secret and token. */
@Getter
public class VeTokenVo extends BaseVo {

    private DataBean data;

    @Getter
    public static class DataBean {
        private String uid;
        private ResultBean result;
    }

    @Getter
    public static class ResultBean {
        private String ak;
        private String sk;
        private String token;
    }
}
