package com.quavizo.app.core.data.model.forum;

import com.quavizo.app.core.data.model.BaseVo;

/**
 * The game a topic belongs to: the answer carries the game as data.
 */
public class ForumGameDetailVo extends BaseVo {
    private ForumGameDetailVo data;
    private String gamename;
    private String gameicon;
    private String suffix;

    public ForumGameDetailVo getData() {
        return data;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getSuffix() {
        return suffix;
    }
}
