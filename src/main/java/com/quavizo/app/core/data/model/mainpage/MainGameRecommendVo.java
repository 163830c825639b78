package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.banner.BannerVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.item.IconMenuVo;

import java.util.List;

import lombok.Getter;

/** The recommend page's blocks: menu icons and slides, hot games, coupon games with pictures, new and hot BT games. */
@Getter
public class MainGameRecommendVo extends BaseVo {
    private DataBean data;

    @Getter
    public static class DataBean {
        private List<IconMenuVo.DataBean> icon_menu;
        private List<BannerVo> slider;
        private List<GameInfoVo> hot_recommen;
        private List<GameInfoVo> coupon_game;
        private List<BannerVo> illstration;
        private List<GameInfoVo> bt_new;
        private List<GameInfoVo> bt_hot;
    }
}
