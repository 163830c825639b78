package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.appointment.GameAppointmentVo;

import java.util.List;

import lombok.Getter;

/** A page of upcoming games. */
@Getter
public class GameAppointmentListVo extends BaseVo {
    private List<DataBean> data;

    public static class DataBean extends GameAppointmentVo {
    }
}
