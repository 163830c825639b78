/*
 * Detects the soft keyboard showing or hiding in an activity by measuring the decor view's visible
 * frame height on each global layout pass and reporting jumps larger than 200 to a listener. The
 * constructor registers the layout observer at once; release() detaches it and clears the view and
 * listener, after which no further callbacks are made.
 */
package com.quavizo.app.core.inner;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘监听类
 */
public class SoftKeyBoardListener {

    private View decorView;
    /**
     * Last height that was reported or taken as the baseline; 0 means no layout has been measured
     * yet.
     */
    private int lastDisplayHeight;
    private OnSoftKeyBoardChangeListener changeListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public SoftKeyBoardListener(Activity activity) {
        //获取Activity的根视图
        decorView = activity.getWindow().getDecorView();

        //监听decorView视图树
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // release nulls decorView, so a layout pass delivered afterward returns here.
                if (null == decorView) {
                    return;
                }

                //获取rootView当前可视区域
                Rect rect = new Rect();
                //获取当前可视区域
                decorView.getWindowVisibleDisplayFrame(rect);
                //当前可视区域可视高度
                int displayHeight = rect.height();

                // The first measured pass only records a baseline and reports nothing.
                if (0 == lastDisplayHeight) {
                    lastDisplayHeight = displayHeight;
                    return;
                }

                if (lastDisplayHeight == displayHeight) {
                    return;
                }

                // Only changes over 200 are reported, e.g. 1800 to 1000 reports a show of 800;
                // smaller changes keep the old baseline, so several small shrinks add up until
                // their total passes 200.
                if (lastDisplayHeight - displayHeight > 200) {
                    //软键盘显示

                    if (changeListener != null) {
                        changeListener.onKeyBoardShow(lastDisplayHeight - displayHeight);
                    }
                    lastDisplayHeight = displayHeight;
                } else if (displayHeight - lastDisplayHeight > 200) {
                    //软键盘隐藏
                    if (changeListener != null) {
                        changeListener.onKeyBoardHide(displayHeight - lastDisplayHeight);
                    }
                    lastDisplayHeight = displayHeight;
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Release removes the layout callback from the decor view's tree observer.
     */
    public void release() {
        if (decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        changeListener = null;
        decorView = null;
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener softKeyBoardChangeListener) {
        this.changeListener = softKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardShow(int height);

        void onKeyBoardHide(int height);
    }
}
