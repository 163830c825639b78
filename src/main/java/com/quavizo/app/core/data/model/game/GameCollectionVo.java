package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

import lombok.Getter;

/** A game collection: its title, picture, description and games. */
@Getter
public class GameCollectionVo extends BaseVo {
    private DataBean data;

    @Getter
    public static class DataBean {
        private String title;
        private String pic;
        private String description;
        private List<GameInfoVo> list;
    }
}
