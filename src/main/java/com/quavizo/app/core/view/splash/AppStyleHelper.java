/*
 * Caches a server-supplied app style. saveStyleConfig stores the raw JSON string in an ACache
 * under a fixed key inside the SD-card cache directory. It then calls downloadStyleImages, which
 * fetches the header, tab, center and bottom images into that same directory under fixed file
 * names. clearStyleConfig removes only the JSON entry and leaves image files in place. Image work
 * runs asynchronously through Glide targets or OkGo callbacks, so the methods return before any
 * file is written, and two static fields on AppStyleConfigs are overwritten from the response
 * data.
 */
package com.quavizo.app.core.view.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.quavizo.app.core.data.model.splash.AppStyleConfigs;
import com.quavizo.app.core.data.model.splash.SplashVo;
import com.quavizo.app.core.tool.ImageUtils;
import com.quavizo.app.core.tool.ScreenUtil;
import com.quavizo.app.utils.cache.ACache;
import com.quavizo.app.utils.sdcard.SdCardManager;

import java.io.File;
import java.io.IOException;

public class AppStyleHelper {

    private AppStyleHelper() {
    }

    /**
     * Marked volatile so that the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile AppStyleHelper instance = null;

    public static AppStyleHelper getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AppStyleHelper.class) {
                if (instance == null) {
                    instance = new AppStyleHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Streams the URL to filePath/filename through OkGo's FileCallback. The success callback is
     * empty, so nothing is reported back, and an empty URL returns before any request.
     */
    private void downloadFile(String imgUrl, String filePath, String filename) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        OkGo.<File>get(imgUrl).execute(new FileCallback(filePath, filename) {
            @Override
            public void onSuccess(Response<File> response) {
            }
        });
    }


    /**
     * Loads the URL as a Bitmap through Glide and, once it is ready, passes it to
     * ImageUtils.saveBitmap under filePath/filename.
     */
    private void downloadBitmapToFile(@NonNull Context context,
                                      String imgUrl,
                                      final String filePath,
                                      final String filename,
                                      final int width,
                                      final int height) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        try {
            File f = new File(filePath, filename);
            // An empty file is created before loading starts. An IOException here is caught and
            // printed, and in that case no Glide load begins.
            if (!f.exists()) {
                f.createNewFile();
            }
            Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ImageUtils.saveBitmap(resource, filePath, filename);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads the image through Glide and rescales it to the given pixel height, keeping its aspect
     * ratio, before saving it.
     */
    private void saveScaledBitmap(@NonNull Context context,
                                  String imgUrl,
                                  final String filePath,
                                  final String filename,
                                  final int height) {
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (null != resource) {
                                int bWidth = resource.getWidth();
                                int bHeight = resource.getHeight();
                                // Width follows the source aspect ratio with integer division: a
                                // 720x100 source scaled to height 108 gives 720*108/100 = 777 px
                                // wide.
                                Bitmap bitmap = Bitmap.createScaledBitmap(resource, (bWidth * height) / bHeight, height, true);
                                // Marks the scaled copy as carrying an alpha channel before it is
                                // handed to saveBitmap.
                                bitmap.setHasAlpha(true);
                                ImageUtils.saveBitmap(bitmap, filePath, filename);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the JSON first and then starts the image downloads. If no cache directory is
     * available, neither step happens.
     */
    public void saveStyleConfig(Activity activity, String styleConfigJsonString, SplashVo.AppStyleVo.DataBean mData) {
        File cacheFile = SdCardManager.getCacheDir(activity);
        if (null == cacheFile) {
            return;
        }
        if (!cacheFile.exists()) {
            // Creates the directory if it is missing, before ACache is opened on it.
            cacheFile.mkdirs();
        }
        ACache aCache = ACache.get(cacheFile);
        aCache.put("APP_STYLE_CONFIGS_JSON_KEY", styleConfigJsonString);

        downloadStyleImages(activity, cacheFile, mData);
    }

    /**
     * Removes only the JSON entry under the same key that saveStyleConfig writes; downloaded
     * images stay on disk.
     */
    public void clearStyleConfig(Activity activity) {
        File cacheFile = SdCardManager.getCacheDir(activity);
        if (null == cacheFile) {
            return;
        }
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        ACache aCache = ACache.get(cacheFile);
        aCache.remove("APP_STYLE_CONFIGS_JSON_KEY");
    }

    /**
     * Each section is skipped when its part of mData is null, and each image call returns early
     * when its URL is empty. Pixel sizes are dp values multiplied by ScreenUtil.getDensity and
     * truncated to int.
     */
    public void downloadStyleImages(@NonNull Context context, @NonNull File cacheFile, SplashVo.AppStyleVo.DataBean mData) {
        if (null == mData) {
            return;
        }
        if (null != mData.getApp_header_info()) {
            {
                //save topBgImage
                int bgImageHeight = (int) (36f * 1 * ScreenUtil.getDensity(context));
                // At density 3 the header background is scaled to 36*3 = 108 px tall.
                saveScaledBitmap(context, mData.getApp_header_info().getHeader_bg(), cacheFile.getPath(), "img_main_page_top_bg.png", bgImageHeight);
            }
        }
        if (null != mData.getApp_bottom_info()) {
            //save tabIcon

            int tabIconWidth = (int) (55f * 1 * ScreenUtil.getDensity(context));
            int tabIconHeight = (int) (55f * 1 * ScreenUtil.getDensity(context));

            // Eight tab icons are fetched, a default and a selected one for each of four tabs,
            // each under a fixed ic_tab_main_N name. 55 dp works out to 165 px at density 3.
            downloadBitmapToFile(context, mData.getApp_bottom_info().getIndex_button_default_icon(), cacheFile.getPath(), "ic_tab_main_1_normal.png", tabIconWidth, tabIconHeight);
            downloadBitmapToFile(context, mData.getApp_bottom_info().getIndex_button_selected_icon(), cacheFile.getPath(), "ic_tab_main_1_select.png", tabIconWidth, tabIconHeight);

            downloadBitmapToFile(context, mData.getApp_bottom_info().getServer_button_default_icon(), cacheFile.getPath(), "ic_tab_main_2_normal.png", tabIconWidth, tabIconHeight);
            downloadBitmapToFile(context, mData.getApp_bottom_info().getServer_button_selected_icon(), cacheFile.getPath(), "ic_tab_main_2_select.png", tabIconWidth, tabIconHeight);

            downloadBitmapToFile(context, mData.getApp_bottom_info().getType_button_default_icon(), cacheFile.getPath(), "ic_tab_main_3_normal.png", tabIconWidth, tabIconHeight);
            downloadBitmapToFile(context, mData.getApp_bottom_info().getType_button_selected_icon(), cacheFile.getPath(), "ic_tab_main_3_select.png", tabIconWidth, tabIconHeight);

            downloadBitmapToFile(context, mData.getApp_bottom_info().getService_button_default_icon(), cacheFile.getPath(), "ic_tab_main_4_normal.png", tabIconWidth, tabIconHeight);
            downloadBitmapToFile(context, mData.getApp_bottom_info().getService_button_selected_icon(), cacheFile.getPath(), "ic_tab_main_4_select.png", tabIconWidth, tabIconHeight);

            //save centerIcon
            int centerIconWidth = (int) (102f * 1 * ScreenUtil.getDensity(context));
            int centerIconHeight = (int) (80f * 1 * ScreenUtil.getDensity(context));

            // The center button is sized at 102x80 dp, which is 306x240 px at density 3.
            downloadBitmapToFile(context, mData.getApp_bottom_info().getCenter_button_icon(), cacheFile.getPath(), "ic_main_center_tab.png", centerIconWidth, centerIconHeight);

            //save bottomBgImage
            int bottomBgHeight = (int) (55f * 1 * ScreenUtil.getDensity(context));
            // The bottom background is scaled to 55 dp tall with its width following its ratio,
            // the same way as the header background.
            saveScaledBitmap(context, mData.getApp_bottom_info().getBackground(), cacheFile.getPath(), "img_main_page_bottom_bg.png", bottomBgHeight);
        }
        if (null != mData.getContainer_icon()) {
           // The file name is whatever BUTTON_GAME_LIST_URL holds at this moment, read before the
           // next line replaces it with the new icon URL.
           downloadFile(mData.getContainer_icon().getIcon(),cacheFile.getPath(), AppStyleConfigs.BUTTON_GAME_LIST_URL);
            AppStyleConfigs.BUTTON_GAME_LIST_URL = mData.getContainer_icon().getIcon() ;
        }
        if (null != mData.getGame_button_color()) {
            // The game button colour is copied as-is from the response into the shared static
            // field.
            AppStyleConfigs.BUTTON_GAME_COLOR = mData.getGame_button_color().getColor() ;
        }
    }
}
