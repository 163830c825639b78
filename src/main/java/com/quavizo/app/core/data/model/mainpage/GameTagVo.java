package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.mainpage.navigation.GameNavigationListVo;

/** The genre tags of a game type: the same as its navigation row. */
public class GameTagVo extends GameNavigationListVo {
}
