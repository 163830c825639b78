package com.quavizo.app.core.data.model.game;

import lombok.Getter;

/** A game genre. */
@Getter
public class GameNavigationVo {
    private int genre_id;
    private String genre_name;
}
