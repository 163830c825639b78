package com.quavizo.app.core.data.model.game;

import java.util.List;

import lombok.Getter;

/** A block of a game type's page: a title, its games, and a "more" link to the type and genre. */
@Getter
public class GameMainPageTodayVo {
    private String mainTitle;
    private List<GameInfoVo> gameInfoVoList;
    private int game_type;
    private int genre_id;
    private boolean showMore;
    public CustomRouteListener mCustomRouteListener;

    /** Where "more" leads instead of the type and genre. */
    public interface CustomRouteListener {
        void onRoute();
    }
}
