package com.quavizo.app.core.data.model.recycle;

/** One recycled alt account; ransom_status 1 while it can still be bought back, 2 once bought back. */
public class XhRecycleRecordVo {

    private int id;
    private String gameicon;
    private String gamename;
    private String otherGameName;
    private String xh_showname;
    private int hs_gold_total;
    private long add_time;
    private int ransom_status;

    public int getId() {
        return id;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public String getOtherGameName() {
        return otherGameName;
    }

    public String getXh_showname() {
        return xh_showname;
    }

    public int getHs_gold_total() {
        return hs_gold_total;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getRansom_status() {
        return ransom_status;
    }
}
