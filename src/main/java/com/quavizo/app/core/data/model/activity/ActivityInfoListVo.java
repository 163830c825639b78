package com.quavizo.app.core.data.model.activity;

import com.quavizo.app.core.data.model.BaseVo;

import java.util.List;

/**
 * One page of activities or announcements: each with its game, picture, publishing time (seconds)
 * and the web page it opens.
 */
public class ActivityInfoListVo extends BaseVo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String gamename;
        private String icon;
        private String pic;
        private String fabutime;
        private String url;
        private int type;

        public String getTitle() {
            return title;
        }

        public String getGamename() {
            return gamename;
        }

        public String getIcon() {
            return icon;
        }

        public String getPic() {
            return pic;
        }

        public String getFabutime() {
            return fabutime;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }
    }
}
