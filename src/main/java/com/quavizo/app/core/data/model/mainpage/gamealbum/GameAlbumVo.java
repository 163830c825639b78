package com.quavizo.app.core.data.model.mainpage.gamealbum;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

import lombok.Getter;

/** A game album entry: picture, title, description, labels ("a,b,c"), and the page it leads to. */
@Getter
public class GameAlbumVo extends AppBaseJumpInfoBean {
    private String pic;
    private String title;
    private String description;
    private String labels;
}
