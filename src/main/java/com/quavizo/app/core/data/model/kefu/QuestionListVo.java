package com.quavizo.app.core.data.model.kefu;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/** The questions of one question type, with their answers; upfold is the row's open state on screen. */
public class QuestionListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String answer;
        private boolean upfold;

        public String getTitle() {
            return title;
        }

        public String getAnswer() {
            return answer;
        }

        public boolean isUpfold() {
            return upfold;
        }

        public void setUpfold(boolean upfold) {
            this.upfold = upfold;
        }
    }
}
