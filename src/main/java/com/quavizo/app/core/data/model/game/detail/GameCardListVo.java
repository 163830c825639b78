package com.quavizo.app.core.data.model.game.detail;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

/** The detail page's gift-card section: the game's cards. */
public class GameCardListVo {
    private final List<GameInfoVo.CardlistBean> cardlist;

    public GameCardListVo(List<GameInfoVo.CardlistBean> cardlist) {
        this.cardlist = cardlist;
    }

    public List<GameInfoVo.CardlistBean> getCardlist() {
        return cardlist;
    }
}
