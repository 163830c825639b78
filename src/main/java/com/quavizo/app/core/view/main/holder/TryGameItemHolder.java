package com.quavizo.app.core.view.main.holder;

import android.content.Context;

import com.quavizo.app.core.view.main.holder.bt.MainPageTryGameItemHolder;

/** The try-play games of a list: the same as the page's try-play block. */
public class TryGameItemHolder extends MainPageTryGameItemHolder {
    public TryGameItemHolder(Context context) {
        super(context);
    }
}
