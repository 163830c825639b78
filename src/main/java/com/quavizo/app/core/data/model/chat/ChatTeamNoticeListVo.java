package com.quavizo.app.core.data.model.chat;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * One page of a team's notices, newest first.
 */
public class ChatTeamNoticeListVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
