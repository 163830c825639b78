package com.quavizo.app.core.data.model.game.new0809;

/** A collection's text row: title, subtitle, description and the title's colours. */
public class GameCollectionTextVo {
    public String title;
    public String sub_title;
    public String description;
    public String title_color;
    public String title_border_color;
}
