package com.quavizo.app.core.view.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavizo.app.base.BaseActivity;
import com.tsyuleqeq.btgame.R;

/** The built-in browser: one page, its links opened in place. */
public class BrowserActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_FULL_SCREEN = "full_screen";

    public static void open(Context context, String url, boolean fullScreen) {
        Intent intent = new Intent(context, BrowserActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_FULL_SCREEN, fullScreen);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Context context, String url) {
        open(context, url, false);
    }

    /** Opens the page; of the options only the last, full screen, changes how it shows. */
    public static void openWithOptions(Context context, String url, boolean showTitle, String title, String extra, boolean fullScreen) {
        open(context, url, fullScreen);
    }

    public static void launch(Context context, String url) {
        open(context, url, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fullScreen(getIntent().getBooleanExtra(EXTRA_FULL_SCREEN, false));
        showSuccess();
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
