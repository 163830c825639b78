/*
 * Static wrappers around the Toasty library that show error, info, success, warning and normal
 * toasts. Each toast is placed bottom-centre and raised by 30% of the screen height. Except for
 * showNormalWithIcon, the methods replace the passed context with the application context, so null
 * is accepted. The colored variants first set the shared Toasty config color, and every toast
 * shown is kept in a static field. Empty text shows nothing.
 */
package com.quavizo.app.core.tool;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.quavizo.app.core.BaseApplication;

import es.dmoral.toasty.Toasty;
import es.dmoral.toasty.Toasty.Config;

public class ToastT {

    /**
     * Holds the most recent toast. Each call overwrites it without cancelling the previous one.
     */
    private static Toast toast;
    private static int gravityOffset;
    /**
     * For example, a 2000-pixel-high screen gives an offset of 600 pixels above the bottom.
     */
    private static float screenOffsetRatio = 0.3f;

    public ToastT() {
    }

    public static void showError(@Nullable Context c, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The argument is overwritten, so the caller's context is never used.
        c = BaseApplication.getAppContext();
        // This writes the global Toasty config, so the color also applies to later error toasts
        // shown elsewhere through Toasty.
        Config.getInstance().setErrorColor(Color.RED);
        gravityOffset = (int)(ScreenUtil.getScreenHeight(c) * screenOffsetRatio);
        toast = Toasty.error(c, text, Toast.LENGTH_SHORT, true);
        // Gravity 81 is Gravity.BOTTOM (80) combined with CENTER_HORIZONTAL (1).
        toast.setGravity(81, 0, gravityOffset);
        toast.show();
    }

    public static void showErrorWithAppContext(CharSequence text) {
        Context c = BaseApplication.getAppContext();
        showError(c, text);
    }

    public static void showInfo(@Nullable Context c, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        c = BaseApplication.getAppContext();
        Config.getInstance().setInfoColor(Color.BLUE);
        gravityOffset = (int)(ScreenUtil.getScreenHeight(c) * screenOffsetRatio);
        toast = Toasty.info(c, text, Toast.LENGTH_SHORT, true);
        toast.setGravity(81, 0, gravityOffset);
        toast.show();
    }

    public static void showInfoWithAppContext(CharSequence text) {
        Context c = BaseApplication.getAppContext();
        showInfo(c, text);
    }

    public static void showNormal(@Nullable Context c, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        c = BaseApplication.getAppContext();
        gravityOffset = (int)(ScreenUtil.getScreenHeight(c) * screenOffsetRatio);
        toast = Toasty.normal(c, text, Toast.LENGTH_SHORT);
        toast.setGravity(81, 0, gravityOffset);
        toast.show();
    }

    public static void showNormalWithAppContext(CharSequence text) {
        Context c = BaseApplication.getAppContext();
        showNormal(c, text);
    }

    public static void showNormalWithIcon(@Nullable Context c, CharSequence text, Drawable icon) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Unlike the other methods, this keeps a non-null context and falls back to the
        // application context only for null.
        if (c == null) {
            c = BaseApplication.getAppContext();
        }
        gravityOffset = (int)(ScreenUtil.getScreenHeight(c) * screenOffsetRatio);
        toast = Toasty.normal(c, text, icon);
        toast.setGravity(81, 0, gravityOffset);
        toast.show();
    }

    public static void showSuccessById(@Nullable Context c, int resId) {
        // The context is dereferenced here to read the string, so it must be non-null even though
        // the parameter is marked @Nullable.
        showSuccess(c, c.getResources().getString(resId));
    }

    public static void showSuccess(@Nullable Context c, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        c = BaseApplication.getAppContext();
        Config.getInstance().setSuccessColor(Color.GREEN);
        gravityOffset = (int)(ScreenUtil.getScreenHeight(c) * screenOffsetRatio);
        toast = Toasty.success(c, text, Toast.LENGTH_SHORT, true);
        toast.setGravity(81, 0, gravityOffset);
        toast.show();
    }

    public static void showSuccessWithAppContext(CharSequence text) {
        Context c = BaseApplication.getAppContext();
        showSuccess(c, text);
    }

    public static void showWarningById(@Nullable Context c, int resId) {
        // A resource id of 0 is never valid on Android, so it returns early. A non-zero id still
        // needs a non-null context.
        if (resId == 0) {
            return;
        }
        showWarning(c, c.getResources().getString(resId));
    }

    public static void showWarning(@Nullable Context c, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        c = BaseApplication.getAppContext();
        // Warnings use the same red as errors.
        Config.getInstance().setWarningColor(Color.RED);
        gravityOffset = (int)(ScreenUtil.getScreenHeight(c) * screenOffsetRatio);
        toast = Toasty.warning(c, text, Toast.LENGTH_SHORT, true);
        toast.setGravity(81, 0, gravityOffset);
        toast.show();
    }

    public static void showWarningWithAppContext(CharSequence text) {
        Context c = BaseApplication.getAppContext();
        showWarning(c, text);
    }

    /**
     * The short names map to the application-context variants, or to the context variants when a
     * context is passed.
     */
    public static void error(CharSequence text) {
        showErrorWithAppContext(text);
    }

    public static void success(CharSequence text) {
        showSuccessWithAppContext(text);
    }

    public static void error(@Nullable Context c, CharSequence text) {
        showError(c, text);
    }

    public static void success(@Nullable Context c, CharSequence text) {
        showSuccess(c, text);
    }

    public static void warning(CharSequence text) {
        showWarningWithAppContext(text);
    }

    public static void show(@Nullable Context c, CharSequence text) {
        showNormal(c, text);
    }
}
