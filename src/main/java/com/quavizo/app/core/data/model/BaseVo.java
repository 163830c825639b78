package com.quavizo.app.core.data.model;

/**
 * The envelope every answer of the API carries: {"state":"ok"|..., "msg":"...", "data":...}. Each response
 * Vo extends it and declares its own typed data.
 */
public class BaseVo {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isStateOK() {
        return "ok".equals(state);
    }
}
