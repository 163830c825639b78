/*
 * Makes a banner's ViewPager2 page changes last the banner's configured scroll time.
 * applyScrollSpeed builds this manager from the inner RecyclerView's existing LinearLayoutManager
 * and installs it on that RecyclerView. It then uses reflection to write the same instance into
 * ViewPager2 and its page-transformer and scroll-event adapters. After that, each
 * smoothScrollToPosition call reads the current time from the banner.
 */
package com.youth.banner2.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner2.Banner;

import java.lang.reflect.Field;

/**
 * 滚动时间控制
 */
public class ScrollSpeedManger extends LinearLayoutManager {

    /**
     * Kept so each smooth scroll reads the banner's current scroll time, not a value fixed at
     * construction.
     */
    private Banner banner;

    public ScrollSpeedManger(Banner banner, LinearLayoutManager linearLayoutManager) {
        // Only the orientation is carried over from the old manager, and reverse layout is always
        // false.
        super(banner.getContext(), linearLayoutManager.getOrientation(), false);

        this.banner = banner;
    }

    public static void applyScrollSpeed(Banner banner) {
        int scrollTime = banner.getScrollTime();
        // Times below 100 leave ViewPager2's default scrolling untouched; for example, 50 returns
        // here and 800 goes on.
        if (scrollTime < 100) return;

        try {
            //修改ViewPager2滚动速度
            final ViewGroup viewPager2 = banner.getViewPager2();
            // Relies on ViewPager2's first child being its RecyclerView; any other child makes the
            // cast throw into the catch below.
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            ScrollSpeedManger manager = new ScrollSpeedManger(banner,
                    (LinearLayoutManager) recyclerView.getLayoutManager());
            recyclerView.setLayoutManager(manager);
            //设置布局管理器
            Field field = ViewPager2.class.getDeclaredField("mLayoutManager");
            field.setAccessible(true);
            // The private field has to point at the same manager as the RecyclerView, so
            // ViewPager2's internal lookups use the new manager and not the replaced one.
            field.set(viewPager2, manager);
            //替换页面变换适配器中的布局管理器
            Field pageTransformerAdapterField = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
            pageTransformerAdapterField.setAccessible(true);
            Object mPageTransformerAdapter = pageTransformerAdapterField.get(viewPager2);
            // A null adapter is skipped, and the other replacements still apply.
            if (mPageTransformerAdapter != null) {
                Class<?> mPageTransformerAdapterClass = mPageTransformerAdapter.getClass();
                Field mLayoutManager = mPageTransformerAdapterClass.getDeclaredField("mLayoutManager");
                mLayoutManager.setAccessible(true);
                mLayoutManager.set(mPageTransformerAdapter, manager);
            }
            //替换滚动事件适配器中的布局管理器
            Field scrollEventAdapterField = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
            scrollEventAdapterField.setAccessible(true);
            Object mScrollEventAdapter = scrollEventAdapterField.get(viewPager2);
            if (mScrollEventAdapter != null) {
                Class<?> mScrollEventAdapterClass = mScrollEventAdapter.getClass();
                Field mLayoutManager = mScrollEventAdapterClass.getDeclaredField("mLayoutManager");
                mLayoutManager.setAccessible(true);
                mLayoutManager.set(mScrollEventAdapter, manager);
            }
        } catch (Exception e) {
            // Any reflection or cast failure ends up here and is only printed. Fields already
            // replaced before the failure stay replaced.
            e.printStackTrace();
        }
    }

    /**
     * 重写平滑滚动方法，滚动时间取自 banner 的设置
     *
     * @param recyclerView RecyclerView
     * @param state        State
     * @param position     Position
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        //线性平滑滚动器
        RecyclerView.SmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    // Returns the banner's time for every distance dx, so one-page and multi-page
                    // scrolls take the same duration, for example 800 either way.
                    @Override
                    protected int calculateTimeForDeceleration(int dx) {
                        //这里控制滚动时间
                        return banner.getScrollTime();
                    }
                };
        //滚动到指定位置
        linearSmoothScroller.setTargetPosition(position);
        // The target position has to be set before starting, because the scroller begins moving
        // toward it as soon as it starts.
        startSmoothScroll(linearSmoothScroller);
    }
}
