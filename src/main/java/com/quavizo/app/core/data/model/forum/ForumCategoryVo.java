package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * The forum's topic categories.
 */
public class ForumCategoryVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int cate_id;
        private String name;
        private int only_show;
        private boolean click;

        public int getCate_id() {
            return cate_id;
        }

        public String getName() {
            return name;
        }

        public boolean isClick() {
            return click;
        }

        public int getOnly_show() {
            return only_show;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
