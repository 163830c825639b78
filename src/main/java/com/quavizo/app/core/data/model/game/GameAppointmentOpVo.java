package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import lombok.Getter;

/** The answer to a reserve toggle: op is "reserve" or "cancel". */
@Getter
public class GameAppointmentOpVo extends BaseVo {
    private DataBean data;

    @Getter
    public static class DataBean {
        private String op;
    }
}
