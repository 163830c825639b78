/*
 * Applies a typeface loaded from the app's assets to a TextView and sets its text.
 */
package com.quavizo.app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TextFontsUtils {
    public static void setTextWithFont(Context context, TextView tv, CharSequence s, String filePath) {

        // The font is loaded on every call; a path missing from assets makes createFromAsset
        // throw.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), filePath);
        tv.setTypeface(typeface);
        tv.setText(s);
    }

    public static void setTextWithDefaultFont(Context context, TextView tv, CharSequence s) {
        setTextWithFont(context, tv, s, "fonts/tv_font_1.ttf");
    }
}
