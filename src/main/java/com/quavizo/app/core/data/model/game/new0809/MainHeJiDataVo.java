package com.quavizo.app.core.data.model.game.new0809;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.game.GameInfoVo;

import java.util.List;

/** A collection page ("合辑"): its picture, title, text, colours and games. */
public class MainHeJiDataVo extends BaseVo {
    public DataBean data;

    public static class DataBean {
        public String title;
        public String sub_title;
        public String description;
        public String pic;
        public String bg_color;
        public String title_color;
        public String title_border_color;
        public List<GameInfoVo> list;
    }
}
