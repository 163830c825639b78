package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

/** Stand-in for the image picker's entry point (see ImageSelectorActivity). */
public class ImageSelectorUtils {

    /** Opens the picker: one picture when single, else up to max; the result comes as a PhotoEvent. */
    public static void b(Activity activity, int requestCode, boolean single, int max) {
        activity.startActivity(new Intent(activity, ImageSelectorActivity.class)
                .putExtra(ImageSelectorActivity.EXTRA_REQUEST_CODE, requestCode)
                .putExtra(ImageSelectorActivity.EXTRA_MAX, single ? 1 : max));
    }
}
