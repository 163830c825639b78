package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for banner 1.x (not served): shows one slide's image (path is the slide's item). */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
