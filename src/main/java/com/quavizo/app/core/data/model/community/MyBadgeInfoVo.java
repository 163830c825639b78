package com.quavizo.app.core.data.model.community;

import com.quavizo.app.core.data.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/** A user's badges: how many they have got, and every badge by classification. */
public class MyBadgeInfoVo extends BaseVo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<BadgeClassificationVo> list;

        public int getCount() {
            return count;
        }

        public List<BadgeClassificationVo> getList() {
            return list;
        }
    }

    /** One classification (a tab of the badge page) with its badges. */
    public static class BadgeClassificationVo implements Serializable {
        private String name;
        private List<BadgeVo> list;
        private boolean selecet;

        public String getName() {
            return name;
        }

        public List<BadgeVo> getList() {
            return list;
        }

        public boolean isSelecet() {
            return selecet;
        }

        public void setSelecet(boolean selecet) {
            this.selecet = selecet;
        }
    }
}
