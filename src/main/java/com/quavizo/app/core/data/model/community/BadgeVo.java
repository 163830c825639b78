package com.quavizo.app.core.data.model.community;

import java.io.Serializable;

/** A badge in a list: its id (0 for one the user has not got), name, picture, type, and whether it is shown. */
public class BadgeVo implements Serializable {
    private int id;
    private String name;
    private String pic;
    private String badge_type;
    private int is_show;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getBadge_type() {
        return badge_type;
    }

    public int getIs_show() {
        return is_show;
    }
}
