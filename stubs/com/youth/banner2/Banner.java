package com.youth.banner2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner2.adapter.BannerAdapter;
import com.youth.banner2.config.IndicatorConfig;
import com.youth.banner2.indicator.RectangleIndicator;
import com.youth.banner2.listener.OnBannerListener;
import com.youth.banner2.util.BannerLifecycleObserver;
import com.youth.banner2.util.BannerLifecycleObserverAdapter;

/**
 * Stand-in for banner 2.x (relocated under com.youth.banner2; only com.youth.banner is served): a
 * ViewPager2 of slides with a bar indicator over it; it turns the page every few seconds while its
 * page is started, unless auto-loop is off.
 */
public class Banner<T, BA extends BannerAdapter<T, ?>> extends FrameLayout implements BannerLifecycleObserver {
    private final ViewPager2 viewPager2;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RectangleIndicator indicator;
    private BA adapter;
    private boolean autoLoop = true;
    private final Runnable loop = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getItemCount() > 1) {
                viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % adapter.getItemCount());
            }
            handler.postDelayed(this, 3000);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        addView(viewPager2, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public Banner setAdapter(BA adapter) {
        this.adapter = adapter;
        viewPager2.setAdapter(adapter);
        updateIndicator();
        return this;
    }

    public BA getAdapter() {
        return adapter;
    }

    public Banner addBannerLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new BannerLifecycleObserverAdapter(owner, this));
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener<T> listener) {
        adapter.setOnBannerListener(listener);
        return this;
    }

    public Banner setIndicator(RectangleIndicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        updateIndicator();
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | (gravity == IndicatorConfig.Direction.LEFT ? Gravity.START
                : gravity == IndicatorConfig.Direction.RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(params);
        return this;
    }

    public Banner setIndicatorNormalColor(int color) {
        indicator.setColors(color, indicator.selectedColorOf());
        return this;
    }

    public Banner setIndicatorSelectedColor(int color) {
        indicator.setColors(indicator.normalColorOf(), color);
        return this;
    }

    public Banner setIndicatorMargins(IndicatorConfig.Margins margins) {
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
        indicator.setLayoutParams(params);
        return this;
    }

    public Banner isAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        if (!autoLoop) {
            handler.removeCallbacks(loop);
        }
        return this;
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public int getScrollTime() {
        return 600;
    }

    private void updateIndicator() {
        if (indicator != null && adapter != null) {
            indicator.setState(adapter.getItemCount(), viewPager2.getCurrentItem());
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        handler.removeCallbacks(loop);
        if (autoLoop) {
            handler.postDelayed(loop, 3000);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        handler.removeCallbacks(loop);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        handler.removeCallbacks(loop);
    }
}
