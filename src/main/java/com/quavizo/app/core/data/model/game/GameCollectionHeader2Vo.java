package com.quavizo.app.core.data.model.game;

import lombok.Getter;
import lombok.Setter;

/** A collection's picture header with its title and description. */
@Getter
@Setter
public class GameCollectionHeader2Vo {
    private String title;
    private String image;
    private String description;
}
