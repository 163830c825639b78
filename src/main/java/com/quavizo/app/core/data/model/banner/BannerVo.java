package com.quavizo.app.core.data.model.banner;

import com.quavizo.app.core.data.model.jump.AppJumpInfoBean;

import lombok.Getter;

/** A banner slide: its picture and where a tap leads. */
@Getter
public class BannerVo {
    private String pic;
    private int game_type;
    private AppJumpInfoBean jumpInfo;
}
