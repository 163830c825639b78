package com.quavizo.app.core.data.model.mainpage.boutique;

import com.quavizo.app.core.data.model.game.GameInfoVo;

import lombok.Getter;

/** A boutique game: a game with its action label and its sub tag. */
@Getter
public class BoutiqueGameVo extends GameInfoVo {
    private String label_name;
    private String game_label;
}
