package com.quavizo.app.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The app's plain dialog; {@link Builder} starts one for a context.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
