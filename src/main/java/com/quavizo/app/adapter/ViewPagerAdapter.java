/*
 * Pages a ViewPager through a caller-supplied list of ready-made views, without titles. Each view
 * is added to the container on instantiation and removed on destroy. The view itself serves as the
 * page key, compared by identity.
 */
package com.quavizo.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    protected List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    public List<View> getViews() {
        return views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        if(views==null) return 0;
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must not already have a parent, since addView would fail; destroyItem removes
        // it first.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
