package com.quavizo.app.core.data.model.game.bt;

import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;

import lombok.Getter;

/** A banner of the BT tab: one picture with its title, leading to its page. */
@Getter
public class MainBTBannerListVo {
    private ItemBean item;

    @Getter
    public static class ItemBean extends AppJumpInfoBean {
        private String title;
    }
}
