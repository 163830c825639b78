package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

/** Stand-in for banner 1.x (not served): the page transition; Default is the plain slide. */
public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(android.view.View page, float position) {
        }
    }
}
