package com.quavizo.app.core.data.model.nodata;

/** A list row that stands for "no data": the picture to show. */
public class EmptyDataVo {

    private int emptyResourceId;

    public EmptyDataVo() {
    }

    public EmptyDataVo(int emptyResourceId) {
        this.emptyResourceId = emptyResourceId;
    }

    public int getEmptyResourceId() {
        return emptyResourceId;
    }
}
