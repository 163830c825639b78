package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

/** How a badge is got: its first level's name, picture and texts. */
public class BadgeDecVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String pic_show;
        private int level;
        private String dec;
        private String details;

        public String getName() {
            return name;
        }

        public String getPic_show() {
            return pic_show;
        }

        public int getLevel() {
            return level;
        }

        public String getDec() {
            return dec;
        }

        public String getDetails() {
            return details;
        }
    }
}
