package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

import lombok.Getter;

/** A list of posts: feature 1 an ordinary post, 2 a long one. */
@Getter
public class ForumListVo extends BaseVo {
    private List<DataBean> data;

    @Getter
    public static class DataBean {
        private int tid;
        private int feature;
        private String title;
        private String summary;
        private String icon;
        private String nickname;
        private int like_count;
        private List<String> pic;
    }
}
