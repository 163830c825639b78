package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/** The first three games of a ranking, shown as one row. */
@Getter
public class TopGameListVo {
    private final List<GameInfoVo> gameInfoVoList = new ArrayList<>();

    public void addGameInfoVo(GameInfoVo gameInfoVo) {
        gameInfoVoList.add(gameInfoVo);
    }
}
