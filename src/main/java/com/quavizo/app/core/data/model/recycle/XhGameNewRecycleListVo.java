package com.quavizo.app.core.data.model.recycle;

import com.quavizo.app.core.data.model.BaseVo;

import java.io.Serializable;
import java.util.List;

/** The user's alt accounts that can be recycled, with the vouchers each would give. */
public class XhGameNewRecycleListVo extends BaseVo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int id;
        private String gameicon;
        private String gamename;
        private String otherGameName;
        private String xh_showname;
        private int total;
        private int game_status;
        private long remain_time;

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

        public int getTotal() {
            return total;
        }

        public int getGame_status() {
            return game_status;
        }

        public long getRemain_time() {
            return remain_time;
        }
    }
}
