package com.quavizo.app.core.data.model.game.new0809.item;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

import java.util.List;

/** The menu icons of a home page; each leads to its page. */
public class IconMenuVo {
    public List<DataBean> data;

    public static class DataBean extends AppBaseJumpInfoBean {
        public String icon;
        public String title;
    }
}
