package com.youth.banner2.config;

/** Stand-in for banner 2.x (relocated; not served): the indicator's place. */
public class IndicatorConfig {
    public static class Margins {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;

        public Margins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
            this.leftMargin = leftMargin;
            this.topMargin = topMargin;
            this.rightMargin = rightMargin;
            this.bottomMargin = bottomMargin;
        }
    }

    /** Gravity of the indicator: 0 left, 1 centre, 2 right. */
    public interface Direction {
        int LEFT = 0;
        int CENTER = 1;
        int RIGHT = 2;
    }
}
