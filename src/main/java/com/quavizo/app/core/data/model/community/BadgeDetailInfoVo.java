package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * A badge's levels for the user: each level's pictures and texts, whether the user has it and
 * wears it, and which one the page shows first (select 1).
 */
public class BadgeDetailInfoVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String dec;
        private String details;
        private int level;
        private String level_color;
        private String pic;
        private String pic_show;
        private String pic_show_lillte;
        private int has_get;
        private int is_wear;
        private int select;

        public String getName() {
            return name;
        }

        public String getDec() {
            return dec;
        }

        public String getDetails() {
            return details;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_color() {
            return level_color;
        }

        public String getPic() {
            return pic;
        }

        public String getPic_show() {
            return pic_show;
        }

        public String getPic_show_lillte() {
            return pic_show_lillte;
        }

        public int getHas_get() {
            return has_get;
        }

        public int getIs_wear() {
            return is_wear;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
