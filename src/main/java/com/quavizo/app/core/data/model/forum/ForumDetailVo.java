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

    public ForumDetailVo getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPic() {
        return pic;
    }
}
