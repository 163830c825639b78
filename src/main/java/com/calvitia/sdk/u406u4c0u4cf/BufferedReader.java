package com.calvitia.sdk.u406u4c0u4cf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;

/**
 * Fixes of what a virtual app hands the host. {@code a} runs on each activity of the app before its
 * onCreate (InstrumentationLiteApp), with the app's package name: what it did is not in the tree,
 * so here it changes nothing. {@code fixIcon}: a shortcut the app publishes is rewritten to belong to
 * the host (u406u4c0u4cf.AccessibilityDelegate), and an icon from the app's own resources can't be
 * read there, so it is drawn from the app's resources into a bitmap icon, in place (the last flag's
 * meaning is not in the tree; it is not read).
 */
public class BufferedReader {

    public static void a(Activity activity, String packageName) {
    }

    public static void fixIcon(Icon icon, Context context, String packageName, boolean flag) {
        if (icon == null || icon.getType() != Icon.TYPE_RESOURCE || !packageName.equals(icon.getResPackage())) {
            return;
        }
        try {
            Drawable drawable = context.getResources().getDrawable(icon.getResId(), null);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            RefHelper.setIntField(icon, "mType", Icon.TYPE_BITMAP);
            RefHelper.setObjectField(icon, "mObj1", bitmap);
            RefHelper.setObjectField(icon, "mString1", null);
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
        }
    }
}
