package com.quavizo.app.core.view.game.forum;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A post saved as a draft (LitePal table): its game, title, HTML body, summary and local pictures. */
@Getter
@Setter
public class ForumDraftsBean extends LitePalSupport {
    private int uid;
    private int type;
    private String gameId;
    private String gameName;
    private String gameIcon;
    private String title;
    private String content;
    private String summary;
    private List<String> pics;
    private long updateTime;

    /** The draft's pictures; none is an empty list, as LitePal loads a list column. */
    public List<String> getPics() {
        return pics == null ? new ArrayList<>() : pics;
    }
}
