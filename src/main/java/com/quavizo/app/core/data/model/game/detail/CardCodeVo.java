package com.quavizo.app.core.data.model.game.detail;

import com.quavizo.app.core.data.model.BaseVo;

import lombok.Getter;

/** Answer to receiving a gift card: the card's code. */
@Getter
public class CardCodeVo extends BaseVo {
    private DataBean data;

    @Getter
    public static class DataBean {
        private int cardid;
        private String card;
    }
}
