package com.youth.banner2.util;

import androidx.lifecycle.LifecycleOwner;

/** Stand-in for banner 2.x (relocated; not served): what a banner does as its page starts, stops, ends. */
public interface BannerLifecycleObserver {
    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);
}
