package com.quavizo.app.core.data.model.new_game;

import lombok.Getter;
import lombok.Setter;

/** A title row of the new-games lists. */
@Getter
@Setter
public class NewGameTitleVo {
    private String title;
}
