/*
 * Static helpers that start Glide loads into an ImageView with a chosen placeholder, crop and
 * corner style. Convenience overloads fill in defaults and pass down to a few methods that build
 * the request. Each of those first returns without loading when the context is an Activity that is
 * already destroyed. Rounded loads use GlideRoundTransform behind CenterCrop, or
 * GlideRoundTransformNew, with radii in dp.
 */
package com.quavizo.app.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.tsyuleqeq.btgame.R;
import com.quavizo.app.core.tool.ScreenUtil;

import java.io.File;

/**
 * Glide图片加载 简单封装工类
 */
public class GlideUtils {

    /**
     * Contexts that are not an Activity are never treated as destroyed, so an application context
     * always loads. Glide rejects loads for a destroyed Activity.
     */
    private static boolean isActivityDestroyed(Context context) {
        // 判断Activity是否已销毁
        return context instanceof Activity && ((Activity) context).isDestroyed();
    }

    /**
     * 默认加载圆形图片。
     *
     * @param context   上下文
     * @param url       图片URL
     * @param imageView 图片容器
     */
    public static void loadCircle(Context context, String url, ImageView imageView) {
        // Defaults are the app placeholder, a diameter of 0 dp and a white color resource.
        loadCircleWithOptions(context, url, imageView, R.mipmap.ic_placeholder, 0, com.zalvono.sdk.R.color.white);
    }

    public static void loadCircleWithPlaceholder(Context context, String url, ImageView imageView, int placeholderDrawableResId) {
        loadCircleWithOptions(context, url, imageView, placeholderDrawableResId, 0, com.zalvono.sdk.R.color.white);
    }

    /**
     * circleColor is a color resource id, resolved with ContextCompat.getColor before it is passed
     * on. diameterDp is in dp.
     */
    public static void loadCircleWithOptions(Context context, String url, ImageView imageView, int placeholderDrawableResId, int diameterDp, int circleColor) {
        if (isActivityDestroyed(context)) {
            return;
        }
        // dp times the factor from ScreenUtil.getDensity. With the default diameterDp of 0 this is always
        // 0.
        int diameterPixels = (int) (diameterDp * ScreenUtil.getDensity(context));
        Glide.with(context)
                .load(url)
                .placeholder(placeholderDrawableResId)
                .transform(new GlideCircleTransform(context, diameterPixels, ContextCompat.getColor(context, circleColor)))
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView, R.mipmap.ic_placeholder);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        if (isActivityDestroyed(context)) {
            return;
        }
        // No transform and no disk cache strategy are set, so Glide's defaults apply.
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }

    public static void loadNormalImage(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    //圆角 启用缓存
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        // Uses 6 dp, one more than the 5 dp of loadRoundImageDefault.
        loadRoundCenterCrop(context, url, imageView, R.mipmap.ic_placeholder, 6);
    }

    public static void loadImageDiskCached(Context context, String url, ImageView imageView) {
        if (isActivityDestroyed(context)) {
            return;
        }
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk. No
        // placeholder is set.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void loadRoundImage5(Context context, String url, ImageView imageView, int placeholderResId) {
        if (isActivityDestroyed(context)) {
            return;
        }
        // GlideRoundTransformNew crops to the target size itself, so no CenterCrop is chained.
        // Caching is left at Glide's default.
        Glide.with(context)
                .load(url)
                .transform(new GlideRoundTransformNew(context, 5))
                .placeholder(placeholderResId)
                .into(imageView);
    }

    /**
     * radius is in dp and is turned into pixels by the transform.
     */
    public static void loadRoundImageWithRadius(Context context, String url, ImageView imageView, int placeholderResId, int radius) {
        if (isActivityDestroyed(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .transform(new GlideRoundTransformNew(context, radius))
                .placeholder(placeholderResId)
                .into(imageView);
    }


    public static void loadCenterCropFile(Context context, String filePath, ImageView imageView) {
        // The try also covers building the request. A null filePath makes new File throw
        // NullPointerException, which is printed, and the load is skipped.
        try {
            if (isActivityDestroyed(context)) {
                return;
            }
            Glide.with(context)
                    .load(new File(filePath))
                    .centerCrop()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadCenterCropResource(Context context, int resourceId, ImageView imageView) {
        try {
            if (isActivityDestroyed(context)) {
                return;
            }
            Glide.with(context)
                    .load(resourceId)
                    .centerCrop()
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void loadCenterCropDefault(Context context, String url, ImageView imageView) {
        loadCenterCropWithPlaceholder(context, url, imageView, R.mipmap.ic_placeholder);
    }


    public static void loadCenterCropWithPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        if (isActivityDestroyed(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .centerCrop()
                .placeholder(placeholderResId)
                .into(imageView);
    }


    /** A module title's icon, as it is. */
    public static void loadTitleIcon(Context context, String url, ImageView imageView) {
        loadCenterCropDefault(context, url, imageView);
    }

    /** A discounted game's icon. */
    public static void loadDiscountGameIcon(Context context, String url, ImageView imageView) {
        loadRoundImageDefault(context, url, imageView);
    }

    /** A game's icon in a game row. */
    public static void loadGameListIcon(Context context, String url, ImageView imageView) {
        loadRoundImageDefault(context, url, imageView);
    }

    public static void loadRoundImageDefault(Context context, String url, ImageView imageView) {
        // Fixes the placeholder to the app default. loadRoundImagePlaceholder then fixes the
        // radius at 5 dp.
        loadRoundImagePlaceholder(context, url, imageView, R.mipmap.ic_placeholder);
    }

    public static void loadRoundImagePlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        loadRoundCenterCrop(context, url, imageView, placeholderResId, 5);
    }

    /**
     * CenterCrop runs first, so the image is cut to the view size before rounding and the corners
     * land on the visible edges. At density 3, 5 dp rounds by 15 px.
     */
    public static void loadRoundCenterCrop(Context context, String url, ImageView imageView, int placeholderResId, int radius) {
        if (isActivityDestroyed(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new GlideRoundTransform(context, radius))
                .placeholder(placeholderResId)
                .into(imageView);
    }
}
