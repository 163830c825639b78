package com.quavizo.app.core.data.model.game.new0809.item;

import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.CommonDataBeanVo;

import java.util.List;

/** A module of games with its title, shown as a list. */
public class MainPageItemVo extends CommonDataBeanVo {
    public List<GameInfoVo> data;
    public String pic;

    public void setPic(String pic) {
        this.pic = pic;
    }
}
