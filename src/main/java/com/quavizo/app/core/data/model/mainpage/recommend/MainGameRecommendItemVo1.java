package com.quavizo.app.core.data.model.mainpage.recommend;

import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.core.data.model.game.new0809.item.IconMenuVo;

import java.util.List;

import lombok.Getter;

/** The recommend page's first block: the slides and the menu icons. */
@Getter
public class MainGameRecommendItemVo1 {
    private List<IconMenuVo.DataBean> iconMenu;
    private List<BannerVo> slider;

    public static MainGameRecommendItemVo1 createItem(List<IconMenuVo.DataBean> iconMenu, List<BannerVo> slider) {
        MainGameRecommendItemVo1 item = new MainGameRecommendItemVo1();
        item.iconMenu = iconMenu;
        item.slider = slider;
        return item;
    }
}
