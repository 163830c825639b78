package com.quavizo.app.core.data.model.mainpage.figurepush;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

import lombok.Getter;
import lombok.Setter;

/** A picture row with titles that leads to its page. */
@Getter
@Setter
public class GameFigurePushVo {
    private String pic;
    private String title;
    private String title2;
    private String title2_color;
    private String page_type;
    private AppBaseJumpInfoBean.ParamBean param;
    private boolean showAllGameText;
}
