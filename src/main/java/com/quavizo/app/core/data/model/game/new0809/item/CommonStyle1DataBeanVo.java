package com.quavizo.app.core.data.model.game.new0809.item;

import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.CommonDataBeanVo;

import java.util.List;

/** A module showing a row of games. */
public class CommonStyle1DataBeanVo extends CommonDataBeanVo {
    public List<GameInfoVo> data;
}
