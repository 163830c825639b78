package com.quavizo.app.core.data.model.mainpage;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

import lombok.Getter;

/** The BT home page's parts the lists take: its picture plaques. */
public class HomeBTGameIndexVo {

    public static class TablePlaque {

        @Getter
        public static class DataBean {
            private String pic;
            private String title;
            private String subtitle;
            private String page_type;
            private AppBaseJumpInfoBean.ParamBean param;
        }
    }
}
