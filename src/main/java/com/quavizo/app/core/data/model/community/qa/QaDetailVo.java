package com.quavizo.app.core.data.model.community.qa;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

import lombok.Getter;

/** Answer with one question, its game and its answers, oldest first. */
@Getter
public class QaDetailVo extends BaseVo {
    private DataBean data;

    @Getter
    public static class DataBean {
        private int qid;
        private String gamename;
        private String content;
        private int a_count;
        private List<AnswerBean> answer_list;
    }

    @Getter
    public static class AnswerBean {
        private int aid;
        private String nickname;
        private String content;
    }
}
