package com.quavizo.app.core.data.model.community.integral;

/**
 * A heading row of the points mall.
 */
public class IntegralMallTitleVo {
    private final String title;
    private final String subTitle;

    public IntegralMallTitleVo(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
