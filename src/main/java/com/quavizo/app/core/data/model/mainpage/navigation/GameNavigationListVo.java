package com.quavizo.app.core.data.model.mainpage.navigation;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameNavigationVo;

import java.util.List;

import lombok.Getter;

/** The genres of a game type. */
@Getter
public class GameNavigationListVo extends BaseVo {
    private int game_type;
    private List<GameNavigationVo> data;
}
