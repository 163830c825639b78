package com.quavizo.app.core.data.model.mainpage.recommend;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

import lombok.Getter;

/** The recommend page's hot games. */
@Getter
public class MainGameRecommendItemVo2 {
    private List<GameInfoVo> hotRecommend;

    public static MainGameRecommendItemVo2 createItem(List<GameInfoVo> hotRecommend) {
        MainGameRecommendItemVo2 item = new MainGameRecommendItemVo2();
        item.hotRecommend = hotRecommend;
        return item;
    }
}
