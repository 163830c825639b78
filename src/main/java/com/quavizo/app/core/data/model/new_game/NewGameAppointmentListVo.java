package com.quavizo.app.core.data.model.new_game;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.appointment.GameAppointmentVo;

import java.util.List;

import lombok.Getter;

/** The new games one can reserve. */
@Getter
public class NewGameAppointmentListVo extends BaseVo {
    private List<GameAppointmentVo> data;
}
