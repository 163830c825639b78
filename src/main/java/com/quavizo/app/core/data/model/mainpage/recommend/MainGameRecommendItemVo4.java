package com.quavizo.app.core.data.model.mainpage.recommend;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

import lombok.Getter;

/** The recommend page's new and hot BT games. */
@Getter
public class MainGameRecommendItemVo4 {
    private List<GameInfoVo> btNew;
    private List<GameInfoVo> btHot;

    public static MainGameRecommendItemVo4 createItem(List<GameInfoVo> btNew, List<GameInfoVo> btHot) {
        MainGameRecommendItemVo4 item = new MainGameRecommendItemVo4();
        item.btNew = btNew;
        item.btHot = btHot;
        return item;
    }
}
