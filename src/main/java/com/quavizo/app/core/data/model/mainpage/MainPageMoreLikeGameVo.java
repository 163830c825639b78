package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

import lombok.Getter;

/** The "you may also like" block: a title and its games. */
@Getter
public class MainPageMoreLikeGameVo {
    private String title;
    private List<GameInfoVo> infoVoList;
}
