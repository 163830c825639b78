package com.quavizo.app.core.data.model.game.new0809.item;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

import java.util.List;

/** A row of menu entries, each an icon and a title leading to its page. */
public class MainMenuVo {
    public List<DataBean> data;

    public static class DataBean extends AppBaseJumpInfoBean {
        public String icon;
        public String title;
    }
}
