package com.quavizo.app.widget.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Tells when an app bar becomes fully expanded, fully collapsed, or is in between.
 */
public abstract class MyAppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State current = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        State state = offset == 0 ? State.EXPANDED
                : Math.abs(offset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
        if (state != current) {
            current = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
