package com.quavizo.app.core.data.model.game;

import lombok.Getter;
import lombok.Setter;

/** A collection's description row. */
@Getter
@Setter
public class GameCollectionHeaderVo {
    private String description;
}
