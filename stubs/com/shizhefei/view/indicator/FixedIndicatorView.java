package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for ViewPagerIndicator's FixedIndicatorView (not served): the tabs side by side, each
 * the same width; a tab's click selects its page.
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {
    private OnTransitionListener transitionListener;
    private OnItemSelectListener itemSelectListener;

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTransitionListener(OnTransitionListener listener) {
        transitionListener = listener;
    }

    void setOnItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    void addTab(View tab) {
        final int position = getChildCount();
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tab.setOnClickListener(v -> itemSelectListener.onItemSelected(position));
    }

    void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            if (transitionListener != null) {
                transitionListener.onTransition(getChildAt(i), i, i == position ? 1 : 0);
            }
        }
    }
}
