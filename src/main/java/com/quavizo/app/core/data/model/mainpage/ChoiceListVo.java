package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

import lombok.Getter;

/** A titled choice of games. */
@Getter
public class ChoiceListVo {
    private String title;
    private List<GameInfoVo> data;
}
