package com.quavizo.app.core.data.model.community.comment;

import com.quavizo.app.core.data.model.community.CommunityInfoVo;

import lombok.Getter;
import lombok.Setter;

/** A game comment and the replies made to it. */
public class CommentInfoVo {

    /** One comment: its game, text, likes and whether the user liked it (me_like 1). */
    @Getter
    @Setter
    public static class DataBean {
        private int cid;
        private int gameid;
        private String gamename;
        private String content;
        private int like_count;
        private int me_like;
        private long add_time;
    }

    /** One reply: its author, the user it answers, text, time and likes. */
    @Getter
    public static class ReplyInfoVo {
        private int rid;
        private String content;
        private long reply_time;
        private int like_count;
        private int me_like;
        private CommunityInfoVo community_info;
        private CommunityInfoVo to_community_info;
    }
}
