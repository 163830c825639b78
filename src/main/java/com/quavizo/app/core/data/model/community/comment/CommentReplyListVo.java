package com.quavizo.app.core.data.model.community.comment;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

import lombok.Getter;

/** Answer with a comment and its replies, oldest first. */
@Getter
public class CommentReplyListVo extends BaseVo {
    private DataBean data;

    @Getter
    public static class DataBean {
        private CommentInfoVo.DataBean comment;
        private List<CommentInfoVo.ReplyInfoVo> reply_list;
    }
}
