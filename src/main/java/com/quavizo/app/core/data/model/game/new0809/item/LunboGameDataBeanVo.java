package com.quavizo.app.core.data.model.game.new0809.item;

import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** The carousel: each slide a game (gameid > 0) or a picture that leads to page_type with param. */
public class LunboGameDataBeanVo {
    public List<DataBean> data;

    @Getter
    @Setter
    public static class DataBean extends GameInfoVo {
        private String pic;
        private String pic_20231122;
        private String title;
        private String page_type;
        private AppBaseJumpInfoBean.ParamBean param;
        public List<String> bg_colors;
        public boolean isSelected;
    }
}
