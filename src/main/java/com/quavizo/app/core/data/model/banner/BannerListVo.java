package com.quavizo.app.core.data.model.banner;

import java.util.List;

import lombok.Getter;

/** The slides of a banner, its height in dp, and whether it pages by itself. */
@Getter
public class BannerListVo {
    private List<BannerVo> data;
    public int itemHeightDp;
    public boolean isLoop;
}
