package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.view.main.holder.bt.GameBTPageTabItemHolder;

/** A block of games under "hot" and "new" tabs: the same as the BT page's tab block. */
public class TabGameItemHolder extends GameBTPageTabItemHolder {
    public TabGameItemHolder(Context context) {
        super(context);
    }
}
