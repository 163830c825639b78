package com.quavizo.app.core.data.model.nodata;

/** A blank spacer row. */
public class BlankDataVo {
}
