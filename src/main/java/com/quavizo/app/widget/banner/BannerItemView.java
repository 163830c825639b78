package com.quavizo.app.widget.banner;

import android.content.Context;

import com.quavizo.app.core.view.main.holder.GameBannerItemView;

/** The banner row of a game list: the same as GameBannerItemView. */
public class BannerItemView extends GameBannerItemView {
    public BannerItemView(Context context) {
        super(context);
    }
}
