package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The signed-in user's badges (is_show marks the shown ones) and the shown ones in order. */
public class ShowBadgeInfoVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BadgeVo> list;
        private List<BadgeVo> show_info;

        public List<BadgeVo> getList() {
            return list;
        }

        public List<BadgeVo> getShow_info() {
            return show_info;
        }
    }
}
