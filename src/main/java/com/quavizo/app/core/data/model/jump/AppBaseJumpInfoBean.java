package com.quavizo.app.core.data.model.jump;

import lombok.Getter;
import lombok.Setter;

/**
 * Where an entry leads inside the app: a page type and its parameters (see AppJumpAction).
 */
@Getter
@Setter
public class AppBaseJumpInfoBean {
    private String page_type;
    private ParamBean param;

    public AppBaseJumpInfoBean() {
    }

    public AppBaseJumpInfoBean(String page_type, ParamBean param) {
        this.page_type = page_type;
        this.param = param;
    }

    /** The parameters a page takes. */
    @Getter
    @Setter
    public static class ParamBean {
        private int gameid;
        private int game_type;
        private String genre_id;
        private String container_id;
        private String target_url;
        private String tid;
        private int tab;
    }
}
