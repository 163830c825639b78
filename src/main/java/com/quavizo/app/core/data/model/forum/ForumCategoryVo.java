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
        private int only_show;
        private boolean click;

        public int getCate_id() {
            return cate_id;
        }

        public int getOnly_show() {
            return only_show;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
