package com.quavizo.app.core.data.model.community.qa;

import lombok.Getter;

/** A question asked about a game, with how many answers it has. */
@Getter
public class QuestionInfoVo {
    private int qid;
    private int gameid;
    private String content;
    private int a_count;
    private long add_time;
}
