package com.shizhefei.view.indicator;

import android.view.View;

/**
 * Stand-in for ViewPagerIndicator (shizhefei, not served): a row of tabs over a pager.
 */
public interface Indicator {

    /** Restyles a tab as it becomes selected (1) or not (0). */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
