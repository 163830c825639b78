/*
 * Receives positive and negative button clicks, each passed the CustomDialog that was clicked.
 */
package com.quavizo.app.core.inner;

import com.quavizo.app.core.ui.dialog.CustomDialog;

public interface OnCommonDialogClickListener {
    void onPositiveClick(CustomDialog dialog);

    void onNegativeClick(CustomDialog dialog);
}
