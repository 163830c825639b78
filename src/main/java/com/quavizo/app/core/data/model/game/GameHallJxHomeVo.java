package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

import lombok.Getter;

/** The game hall's picks ("精选"): recommended games and game collections. */
@Getter
public class GameHallJxHomeVo extends BaseVo {
    private DataBean data;

    @Getter
    public static class DataBean {
        private List<GameInfoVo> game_recommend_list;
        private List<CollectionListBean> collection_list;
    }

    /** A game collection of the hall; a tap opens it. */
    @Getter
    public static class CollectionListBean {
        private int container_id;
        private String title;
        private String description;
    }
}
