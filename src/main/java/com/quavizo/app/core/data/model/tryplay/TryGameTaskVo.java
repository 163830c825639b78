package com.quavizo.app.core.data.model.tryplay;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

import lombok.Getter;

/** Answer with one try-play trial: its game and the tasks that earn its rewards. */
@Getter
public class TryGameTaskVo extends BaseVo {
    private DataBean data;

    @Getter
    public static class DataBean {
        private int tid;
        private int gameid;
        private String gamename;
        private List<TaskBean> task_list;
    }

    @Getter
    public static class TaskBean {
        private String title;
        private String reward;
    }
}
