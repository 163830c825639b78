package com.quavizo.app.core.data.model.game.new0809;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

/** The "new games" page's modules, each a titled list of games. */
public class MainXingYouDataVo {

    /** Games shown as a picture slider. */
    public static class GamePicSliderDataBeanVo extends CommonDataBeanVo {
        public List<GameInfoVo> data;
    }

    /** The games recommended now. */
    public static class CurrentRecommendDataBeanVo extends CommonDataBeanVo {
        public List<GameInfoVo> data;
    }

    /** The newest games on the shelf. */
    public static class ZuiXingShangJiaDataBeanVo extends CommonDataBeanVo {
        public List<GameInfoVo> data;
    }
}
