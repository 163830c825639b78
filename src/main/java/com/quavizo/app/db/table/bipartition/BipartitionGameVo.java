package com.quavizo.app.db.table.bipartition;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A row of the BipartitionGameVo table (columns in BipartitionGameVo_Table): a game, by its
 * package name, with the time it was last saved.
 */
public class BipartitionGameVo extends BaseModel {

    public int _id;
    public int gameid;
    public String gamename;
    public int game_type;
    public String gameicon;
    public String genre_str;
    public String package_name;
    public long add_time;

    public String getPackage_name() {
        return package_name;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }
}
