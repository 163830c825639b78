package com.youth.banner2.listener;

/** Stand-in for banner 2.x (relocated; not served): a tap on a slide. */
public interface OnBannerListener<T> {
    void OnBannerClick(T data, int position);
}
