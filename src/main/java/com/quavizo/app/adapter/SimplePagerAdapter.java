/*
 * Pages a ViewPager through a caller-supplied list of ready-made views, with an optional title per
 * index. instantiateItem adds a view to the container and returns that same view as the page key.
 * isViewFromObject therefore matches by identity, and destroyItem removes the view again.
 */
package com.quavizo.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class SimplePagerAdapter extends PagerAdapter {

    protected List<View> views;

    /**
     * May be null or shorter than the views list; missing titles read as an empty string.
     */
    protected String[] titles;

    public SimplePagerAdapter(List<View> views, String[] titles) {
        this.views = views;
        this.titles = titles;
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
        if(views==null)return 0;
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(titles!=null && position<titles.length){
            return titles[position];
        }
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view can have only one parent, so this relies on the pager removing a page in
        // destroyItem before it instantiates that position again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
        return arg0 == arg1;
    }
}
