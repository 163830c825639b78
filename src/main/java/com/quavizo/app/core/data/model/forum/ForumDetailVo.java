package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * A topic: the answer carries the topic itself as data.
 */
public class ForumDetailVo extends BaseVo {
    private ForumDetailVo data;
    private String title;
    private String content;
    private List<String> pic;
    private int like_count;

    public ForumDetailVo getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getLike_count() {
        return like_count;
    }

    public List<String> getPic() {
        return pic;
    }
}
