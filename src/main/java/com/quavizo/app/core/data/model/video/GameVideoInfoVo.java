package com.quavizo.app.core.data.model.video;

import lombok.Getter;

/** A game's video row: the video's address and title. */
@Getter
public class GameVideoInfoVo {
    private String video_url;
    private String title;
}
