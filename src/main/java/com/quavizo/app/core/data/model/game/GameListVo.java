package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A page of games. */
@Getter
@Setter
public class GameListVo extends BaseVo {
    private List<GameInfoVo> data;
}
