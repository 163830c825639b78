package com.quavizo.app.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal dialog with a spinner and a line of text, shown while a page works.
 */
public class LoadingDialog extends Dialog {

    private final Context hostContext;
    private final TextView loadingText;

    public LoadingDialog(Context context) {
        super(context);
        hostContext = context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setText("加载中...");
        layout.addView(loadingText);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    /** The context the dialog was made for. */
    public Context getHostContext() {
        return hostContext;
    }
}
