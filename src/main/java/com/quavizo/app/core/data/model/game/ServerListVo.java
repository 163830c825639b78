package com.quavizo.app.core.data.model.game;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * One page of the server-open list: a game's new server and when it opens.
 */
public class ServerListVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int gameid;
        private int game_type;
        private String gamename;
        private String gameicon;
        private String servername;
        private long begintime;

        public int getGameid() {
            return gameid;
        }

        public int getGame_type() {
            return game_type;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getServername() {
            return servername;
        }

        public long getBegintime() {
            return begintime;
        }
    }
}
