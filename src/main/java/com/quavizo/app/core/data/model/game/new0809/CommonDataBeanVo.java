package com.quavizo.app.core.data.model.game.new0809;

import com.quavizo.app.core.data.model.jump.AppBaseJumpInfoBean;

/**
 * What every module of the home pages carries: its two-part title with colours and icon, a subtitle,
 * and the "more" entry (additional) that leads elsewhere.
 */
public class CommonDataBeanVo {
    public String module_title;
    public String module_title_two;
    public String module_title_color;
    public String module_title_two_color;
    public String module_title_icon;
    public String module_sub_title;
    public String module_sub_title_color;
    public boolean has_tag;
    public XingYouDataJumpInfoVo additional;

    /** A jump shown as an icon, or as a text in its colour; pic when it is a picture. */
    public static class XingYouDataJumpInfoVo extends AppBaseJumpInfoBean {
        public String icon;
        public String text;
        public String textcolor;
        public String pic;

        public String getPic() {
            return pic;
        }
    }
}
