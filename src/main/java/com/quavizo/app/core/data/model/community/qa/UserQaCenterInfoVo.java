package com.quavizo.app.core.data.model.community.qa;

import lombok.Getter;

/** A user's questions-and-answers centre. */
public class UserQaCenterInfoVo {

    /** One of the user's questions, with its game and answer count. */
    @Getter
    public static class QaCenterQuestionVo {
        private int qid;
        private String gameicon;
        private String gamename;
        private String content;
        private int a_count;
        private long add_time;
    }
}
