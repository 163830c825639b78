package com.quavizo.app.core.data.model.nodata;

/** The row at a list's end that leads to the next tab. */
public class NextTabDataVo {
}
