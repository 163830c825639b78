package com.quavizo.app.core.view.main.holder.bt;

import android.content.Context;

/** A page of the BT tab's games: the same as the picks' BT page row. */
public class GameBTPageItemHolder extends NewJXGameBTPageItemHolder {
    public GameBTPageItemHolder(Context context) {
        super(context);
    }
}
