package com.quavizo.app.core.data.model.game.bt;

import com.quavizo.app.core.data.model.game.GameInfoVo;
import com.quavizo.app.core.data.model.game.new0809.CommonDataBeanVo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/** Pages of games of the BT tab, with its module's title and the "more" jump. */
@Getter
@Setter
@Accessors(chain = true)
public class MainBTPageGameVo {
    private List<GameInfoVo> gameInfoVoList;
    /** Games a page shows. */
    private int rowSize = 3;
    /** Whether the row was shown, and the page it shows. */
    private boolean load;
    public int pageIndex;
    public CommonDataBeanVo jx_haoyoutuijian = new CommonDataBeanVo();
    public CommonDataBeanVo.XingYouDataJumpInfoVo additional;
}
