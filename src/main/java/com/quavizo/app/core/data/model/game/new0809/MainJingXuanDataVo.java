package com.quavizo.app.core.data.model.game.new0809;

import java.util.List;

/** The "selected" page's modules: promoted activities and more recommendations, each a list of jumps. */
public class MainJingXuanDataVo {

    public static class HuoDongTuTuiItemDataBeanVo extends CommonDataBeanVo {
        public List<XingYouDataJumpInfoVo> data;
    }

    public static class MoreTuiJianDataBeanVo extends CommonDataBeanVo {
        public List<XingYouDataJumpInfoVo> data;
    }
}
