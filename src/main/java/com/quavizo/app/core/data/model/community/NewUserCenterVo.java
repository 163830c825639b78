package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The signed-in user's community card (avatar, name, badges), as the server answers it. */
public class NewUserCenterVo extends BaseVo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String icon;
        private String nickname;
        private int zan;
        private WearInfo wear_info;
        private List<BadgeVo> show_info;

        public String getIcon() {
            return icon;
        }

        public String getNickname() {
            return nickname;
        }

        public int getZan() {
            return zan;
        }

        public List<BadgeVo> getShow_info() {
            return show_info;
        }

        public void setShow_info(List<BadgeVo> show_info) {
            this.show_info = show_info;
        }

        public WearInfo getWear_info() {
            return wear_info;
        }

        public void setWear_info(WearInfo wear_info) {
            this.wear_info = wear_info;
        }
    }

    /** The badge the user wears. */
    public static class WearInfo {
        private String name;
        private String pic;
        private String pic_show;
        private String level_color;
        private int level;
        private String details;
        private String dec;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPic_show() {
            return pic_show;
        }

        public void setPic_show(String pic_show) {
            this.pic_show = pic_show;
        }

        public String getLevel_color() {
            return level_color;
        }

        public void setLevel_color(String level_color) {
            this.level_color = level_color;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getDec() {
            return dec;
        }

        public void setDec(String dec) {
            this.dec = dec;
        }
    }
}
