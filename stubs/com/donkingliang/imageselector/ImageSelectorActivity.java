package com.donkingliang.imageselector;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.event.PhotoEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the image picker (com.donkingliang.imageselector, a fork; not served): the pictures in
 * the shared Pictures and DCIM folders as a grid; a tap picks or unpicks one (up to the maximum), the
 * button hands the picked paths on as a sticky PhotoEvent and closes.
 */
public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_REQUEST_CODE = "request_code";
    public static final String EXTRA_MAX = "max";

    private final List<String> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getIntExtra(EXTRA_MAX, 9);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        Button confirm = new Button(this);
        confirm.setText("确定(0/" + max + ")");
        confirm.setOnClickListener(v -> {
            EventBus.getDefault().postSticky(new PhotoEvent(getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0), new ArrayList<>(picked)));
            finish();
        });
        page.addView(confirm);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        for (String path : pictures()) {
            ImageView cell = new ImageView(this);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.setContentDescription(path);
            Glide.with(this).load(new File(path)).into(cell);
            cell.setOnClickListener(v -> {
                if (picked.remove(path)) {
                    cell.setAlpha(1f);
                } else if (picked.size() < max) {
                    picked.add(path);
                    cell.setAlpha(0.5f);
                } else {
                    Toast.makeText(this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                }
                confirm.setText("确定(" + picked.size() + "/" + max + ")");
            });
            grid.addView(cell, new ViewGroup.LayoutParams(size, size));
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(grid);
        page.addView(scroll);
        page.setGravity(Gravity.TOP);
        setContentView(page);
    }

    private static List<String> pictures() {
        List<String> paths = new ArrayList<>();
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            if (files != null) {
                Arrays.sort(files);
                for (File file : files) {
                    if (file.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp|gif)")) {
                        paths.add(file.getAbsolutePath());
                    }
                }
            }
        }
        return paths;
    }
}
