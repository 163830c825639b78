package com.quavizo.app.core.view.main.holder;

import android.content.Context;

/** The genre tags of a game type: the same as its navigation row. */
public class GameTagItemHolder extends GameNavigationItemHolder {
    public GameTagItemHolder(Context context) {
        super(context);
    }
}
