package com.quavizo.app.core.data.model.nodata;

/** A list row that stands for "no data": the picture to show, or (layout 1) a word in its colour. */
public class EmptyDataVo {

    private int emptyResourceId;
    private int layout;
    private String emptyWord;
    private int emptyWordColor;
    private int paddingTop;

    public EmptyDataVo() {
    }

    public EmptyDataVo(int emptyResourceId) {
        this.emptyResourceId = emptyResourceId;
    }

    public int getEmptyResourceId() {
        return emptyResourceId;
    }

    public int getLayout() {
        return layout;
    }

    public EmptyDataVo setLayout(int layout) {
        this.layout = layout;
        return this;
    }

    public String getEmptyWord() {
        return emptyWord;
    }

    public EmptyDataVo setEmptyWord(String emptyWord) {
        this.emptyWord = emptyWord;
        return this;
    }

    public int getEmptyWordColor() {
        return emptyWordColor;
    }

    public EmptyDataVo setEmptyWordColor(int emptyWordColor) {
        this.emptyWordColor = emptyWordColor;
        return this;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public EmptyDataVo setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }
}
