package com.quavizo.app.core.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavizo.app.base.BaseActivity;
import com.quavizo.app.core.view.kefu.NewKefuCenterFragment;
import com.quavizo.app.core.view.server.ServerFragment;
import com.quavizo.app.core.view.classification.GameClassificationFragment;
import com.google.gson.Gson;
import com.quavizo.app.core.data.model.splash.SplashVo;
import com.quavizo.app.core.view.splash.AppStyleHelper;
import com.quavizo.app.utils.cache.ACache;
import com.quavizo.app.utils.sdcard.SdCardManager;
import com.tsyuleqeq.btgame.R;

import java.io.File;

/**
 * The launcher screen: a page container over four bottom tabs (home, server, type, service).
 * The extra {@code tab_id} picks the tab to show.
 */
public class MainActivity extends BaseActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_SERVER = 1;
    public static final int TAB_TYPE = 2;
    public static final int TAB_SERVICE = 3;

    private static final int[] TAB_VIEW_IDS = {R.id.tab_main_1, R.id.tab_main_2, R.id.tab_main_3, R.id.tab_main_4};

    private final Fragment[] pages = new Fragment[TAB_VIEW_IDS.length];
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        showSuccess();
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            final int index = i;
            findViewById(TAB_VIEW_IDS[i]).setOnClickListener(v -> selectTab(index));
            showTabArt((TextView) findViewById(TAB_VIEW_IDS[i]), i + 1);
        }
        selectTab(getIntent().getIntExtra("tab_id", TAB_HOME));
        refreshStyleArt();
    }

    /** Downloads anew the art of the app style the start screen cached (shown from the next start on). */
    private void refreshStyleArt() {
        File dir = SdCardManager.getCacheDir(this);
        String style = ACache.get(dir).getAsString("APP_STYLE_CONFIGS_JSON_KEY");
        if (style != null) {
            AppStyleHelper.getInstance().downloadStyleImages(this, dir, new Gson().fromJson(style, SplashVo.AppStyleVo.DataBean.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("tab_id")) {
            selectTab(intent.getIntExtra("tab_id", TAB_HOME));
        }
    }

    /** The tab's icons downloaded with the app style (AppStyleHelper), when both are there. */
    private void showTabArt(TextView tab, int number) {
        File dir = SdCardManager.getCacheDir(this);
        File normalFile = new File(dir, "ic_tab_main_" + number + "_normal.png");
        File selectedFile = new File(dir, "ic_tab_main_" + number + "_select.png");
        // the files are made empty before their art arrives
        if (normalFile.length() == 0 || selectedFile.length() == 0) {
            return;
        }
        Drawable normal = Drawable.createFromPath(normalFile.getPath());
        Drawable selected = Drawable.createFromPath(selectedFile.getPath());
        if (normal != null && selected != null) {
            StateListDrawable icon = new StateListDrawable();
            icon.addState(new int[]{android.R.attr.state_selected}, selected);
            icon.addState(new int[0], normal);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
    }

    public void selectTab(int index) {
        if (index < 0 || index >= pages.length || index == currentTab) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentTab >= 0 && pages[currentTab] != null) {
            ft.hide(pages[currentTab]);
        }
        if (pages[index] == null) {
            pages[index] = fm.findFragmentByTag("main_tab_" + index);
        }
        if (currentTab < 0) {
            // After a recreation the pages the fragment manager restored are hidden, all but this one.
            for (Fragment restored : fm.getFragments()) {
                if (restored != pages[index]) {
                    ft.hide(restored);
                }
            }
        }
        if (pages[index] == null) {
            pages[index] = createPage(index);
            ft.add(R.id.main_content, pages[index], "main_tab_" + index);
        } else {
            ft.show(pages[index]);
        }
        ft.commitNow();
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            findViewById(TAB_VIEW_IDS[i]).setSelected(i == index);
        }
        currentTab = index;
    }

    public void selectTab(int index, int subIndex) {
        selectTab(index);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** The page of a tab. */
    protected Fragment createPage(int index) {
        if (index == TAB_SERVICE) {
            return new NewKefuCenterFragment();
        }
        if (index == TAB_SERVER) {
            return new ServerFragment();
        }
        if (index == TAB_HOME) {
            return new MainFragment();
        }
        if (index == TAB_TYPE) {
            return GameClassificationFragment.newInstance("1", 0);
        }
        return new Fragment();
    }
}
