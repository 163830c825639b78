/*
 * Holds the tab data, position, title, parameter map and adapter for one tab. On each click it
 * hands them, along with the clicked view, to the static MainPageTuiJianCreator.onTabClick.
 */
package com.quavizo.app.core.view.main.new0809.creator;

import android.view.View;

import java.util.Map;

public final class TuiJianClickListener implements View.OnClickListener {
    public final MainPageTuiJianCreator creator;
    public final MainPageTuiJianCreator.TabInfoListVo tabInfo;
    public final Integer position;
    public final String title;
    public final Map params;
    public final MainPageTuiJianCreator.GameAdapter adapter;

    public TuiJianClickListener(MainPageTuiJianCreator mainPageTuiJianCreator, MainPageTuiJianCreator.TabInfoListVo tabInfoListVo, Integer num, String str, Map map, MainPageTuiJianCreator.GameAdapter gameAdapter) {
        this.creator = mainPageTuiJianCreator;
        this.tabInfo = tabInfoListVo;
        this.position = num;
        this.title = str;
        this.params = map;
        this.adapter = gameAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Every field is final, so each click re-sends exactly the values captured when this
        // listener was built.
        MainPageTuiJianCreator.onTabClick(this.creator, this.tabInfo, this.position, this.title, this.params, this.adapter, view);
    }
}
