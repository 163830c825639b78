package com.quavizo.app.core.data.model.game.bt;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

import lombok.Getter;

/** A block of games under two tabs: the hot ones and the newest. */
@Getter
public class MainBTPageTabVo {
    private List<GameInfoVo> remen_list;
    private List<GameInfoVo> zuixin_list;
}
