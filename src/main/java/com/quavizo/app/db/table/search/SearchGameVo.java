package com.quavizo.app.db.table.search;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of the SearchGameVo table (columns in SearchGameVo_Table): a game picked in a search, by
 * search type, with the time it was last picked.
 */
public class SearchGameVo extends BaseModel {

    public int _id;
    public int gameid;
    public String gamename;
    public int game_type;
    public long add_time;
    public int search_type;

    public int getGameid() {
        return gameid;
    }

    public void setGameid(int gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getSearch_type() {
        return search_type;
    }

    public void setSearch_type(int search_type) {
        this.search_type = search_type;
    }
}
