package com.quavizo.app.core.data.model.mainpage.tabgame;

import com.quavizo.app.core.data.model.game.bt.MainBTPageTabVo;

/** A block of games under "hot" and "new" tabs: the same as the BT page's tab block. */
public class TabGameInfoVo extends MainBTPageTabVo {
}
