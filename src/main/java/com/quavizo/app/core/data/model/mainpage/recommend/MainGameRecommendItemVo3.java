package com.quavizo.app.core.data.model.mainpage.recommend;

import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

import lombok.Getter;

/** The recommend page's games with coupons and its pictures. */
@Getter
public class MainGameRecommendItemVo3 {
    private List<GameInfoVo> couponGames;
    private List<BannerVo> illustrations;

    public static MainGameRecommendItemVo3 createItem(List<GameInfoVo> couponGames, List<BannerVo> illustrations) {
        MainGameRecommendItemVo3 item = new MainGameRecommendItemVo3();
        item.couponGames = couponGames;
        item.illustrations = illustrations;
        return item;
    }
}
