package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.entry.Image;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the image picker's previewer (see ImageSelectorActivity): the pictures side by side in a
 * pager, starting at the given one, with "n/total" above; a tap on a picture closes it.
 */
public class PreviewActivity extends Activity {

    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    /** Opens the preview of the pictures at the position (the other options are the fork's display flags). */
    public static void B(Activity activity, ArrayList<Image> images, boolean preview, int position, boolean showIndex) {
        activity.startActivity(new Intent(activity, PreviewActivity.class)
                .putExtra(EXTRA_IMAGES, images).putExtra(EXTRA_POSITION, position));
    }

    public static void D(Activity activity, ArrayList<Image> images, boolean preview, int position, boolean showIndex, boolean self, boolean save) {
        B(activity, images, preview, position, showIndex);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Image> images = (ArrayList<Image>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView index = new TextView(this);
        page.addView(index);
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView view = new ImageView(PreviewActivity.this);
                Image image = images.get(position);
                Glide.with(PreviewActivity.this).load(image.getType() == 0 ? new File(image.getShownPath()) : image.getShownPath()).into(view);
                view.setOnClickListener(v -> finish());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        pager.setCurrentItem(position);
        index.setText((position + 1) + "/" + images.size());
        page.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(page);
    }
}
