package com.quavizo.app.core.data.model.game.new0809;

import java.io.Serializable;
import java.util.Map;

/** A menu entry of the home pages; its params are what the page it opens asks the server for. */
public class AppMenuVo {

    public static class ParamsBean implements Serializable {
        private Map<String, String> params;

        public ParamsBean(Map<String, String> params) {
            this.params = params;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
