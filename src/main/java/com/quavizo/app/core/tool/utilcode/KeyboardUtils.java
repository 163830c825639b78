package com.quavizo.app.core.tool.utilcode;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard. */
public class KeyboardUtils {

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void showSoftInput(Activity activity, View view) {
        view.requestFocus();
        imm(activity).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Activity activity, View view) {
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideSoftInput(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }
}
