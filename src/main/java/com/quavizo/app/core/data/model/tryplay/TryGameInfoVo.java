package com.quavizo.app.core.data.model.tryplay;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A try-play trial's information: its players' rankings. */
public class TryGameInfoVo {

    /** The rankings by level and by power. */
    @Getter
    @Setter
    public static class RankingListVo implements Serializable {
        private List<DataBean> level;
        private List<DataBean> attach;

        /** A ranked role: its place, name, server and level or power. */
        @Getter
        @Setter
        public static class DataBean implements Serializable {
            private int rank;
            private String role_name;
            private String server_name;
            private String value;
        }
    }
}
