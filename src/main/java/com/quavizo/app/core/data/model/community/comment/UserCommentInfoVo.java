package com.quavizo.app.core.data.model.community.comment;

import com.quavizo.app.core.data.model.BaseVo;
import com.quavizo.app.core.data.model.community.CommunityInfoVo;

import java.util.List;

import lombok.Getter;

/** Answer with a user's community card and a page of their game comments. */
@Getter
public class UserCommentInfoVo extends BaseVo {
    private DataBean data;

    @Getter
    public static class DataBean {
        private CommunityInfoVo community_info;
        private List<CommentInfoVo.DataBean> list;
    }
}
