package com.quavizo.app.core.data.model.jump;

import lombok.Getter;
import lombok.Setter;

/** A jump entry shown as a picture. */
@Getter
@Setter
public class AppJumpInfoBean extends AppBaseJumpInfoBean {
    private String pic;

    public AppJumpInfoBean() {
    }

    public AppJumpInfoBean(String page_type, ParamBean param) {
        super(page_type, param);
    }
}
