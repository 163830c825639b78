package com.quavizo.app.core.data.model.nodata;

/** The "no more data" row at a list's end; msg replaces the default text when set. */
public class NoMoreDataVo {
    public String msg;
}
