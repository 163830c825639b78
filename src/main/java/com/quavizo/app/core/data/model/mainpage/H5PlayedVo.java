package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

import lombok.Getter;

/** The H5 games the user played lately. */
@Getter
public class H5PlayedVo {
    private List<GameInfoVo> data;
}
