/*
 * Keeps one LoadingDialog for the whole app in a static field. showLoadingWithMessage reuses it
 * when called with the same context the dialog was built with; otherwise it dismisses the dialog
 * and builds a new one for the new activity. dismissLoading hides the dialog and drops the
 * reference only when that activity is finishing. Any exception in these calls is swallowed
 * without a message.
 */
package com.quavizo.app.core.tool;

import android.app.Activity;
import android.content.Context;

import com.quavizo.app.core.ui.dialog.CommonDialog;
import com.quavizo.app.core.ui.dialog.LoadingDialog;

public class DialogUtil {
    private static LoadingDialog loadingDialog;

    public static void dismissLoading(Context context) {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // The cast throws for a context that is not an Activity. The catch then swallows it,
            // so the reference is kept.
            if (((Activity) context).isFinishing()) {
                loadingDialog = null;
            }
        } catch (Throwable e) {
        }
    }

    public static CommonDialog.Builder createDialogBuilder(Context context) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        return builder;
    }

    public static void showLoading(Context context) {
        showLoadingWithMessage(context, null);
    }

    public static void showLoadingWithMessage(Context context, String message) {
        // Nothing is shown for a non-Activity context or a finishing activity, so the cast below
        // is always valid.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
                // A null or empty message, or the literal "null", keeps the dialog's current text.
                if (!StringUtil.isNullOrEmpty(message)) {
                    loadingDialog.setLoadingText(message);
                }
                loadingDialog.show();
            } else {
                // This is an identity comparison, so a different Activity instance always gets a
                // new dialog.
                if (loadingDialog.getHostContext() == context) {
                    /*如果传入的context和loadingDialog持有的context一致，直接展示*/
                    if (!StringUtil.isNullOrEmpty(message)) {
                        // On reuse, an empty message leaves whatever text the earlier call set.
                        loadingDialog.setLoadingText(message);
                    }
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                    /*Dismiss 之前的dialog，告诉GC销毁，创建新的dialog*/
                    loadingDialog = new LoadingDialog(context);
                    if (!StringUtil.isNullOrEmpty(message)) {
                        loadingDialog.setLoadingText(message);
                    }
                    loadingDialog.show();
                }
            }
        } catch (Throwable e) {
        }
    }
}
