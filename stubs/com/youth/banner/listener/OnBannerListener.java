package com.youth.banner.listener;

/** Stand-in for banner 1.x (not served): a tap on a slide. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
