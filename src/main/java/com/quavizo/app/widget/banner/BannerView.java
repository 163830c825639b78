package com.quavizo.app.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/** A paging row of images made by its OnBindView; it turns to the next one every delay seconds; a tap reports the image's position. */
public class BannerView extends ViewPager {

    public interface OnBindView {
        List<ImageView> createViews();
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private OnBindView onBindView;
    private OnBannerItemClickListener onItemClickListener;
    private int delaySeconds;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
                postDelayed(this, delaySeconds * 1000L);
            }
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView setDelayTime(int seconds) {
        delaySeconds = seconds;
        return this;
    }

    public BannerView setOnBindView(OnBindView onBindView) {
        this.onBindView = onBindView;
        return this;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Shows the images for the data (one each, made by the OnBindView). */
    public void setData(List<?> data) {
        List<ImageView> views = onBindView.createViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(turn);
        if (delaySeconds > 0) {
            postDelayed(turn, delaySeconds * 1000L);
        }
    }
}
