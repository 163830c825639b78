package com.quavizo.app.core.data.model.cloud;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The cloud hang-up tutorial: one row per step, its text shown while the row is open (upfold). */
public class CloudCourseVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private boolean upfold;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public boolean isUpfold() {
            return upfold;
        }

        public void setUpfold(boolean upfold) {
            this.upfold = upfold;
        }
    }
}
