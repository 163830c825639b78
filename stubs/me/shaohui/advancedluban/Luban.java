package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Advanced Luban (me.shaohui.advancedluban, not served), under the short names the app
 * calls: e(context, files) compresses the pictures, l(gear) sets how far they are scaled down (gear 3
 * keeps the longer side at most 1280 px, other gears 1920 px), o(kb) the largest size of a result.
 * launch() scales and re-encodes each picture as JPEG, lowering the quality until it fits, into the
 * cache folder, off the main thread; the listener is told on the main thread, the results in order.
 */
public class Luban {

    private final Context context;
    private final List<File> files;
    private int gear = 3;
    private int maxKb = 0;

    private Luban(Context context, List<File> files) {
        this.context = context.getApplicationContext();
        this.files = new ArrayList<>(files);
    }

    public static Luban e(Context context, List<File> files) {
        return new Luban(context, files);
    }

    public Luban l(int gear) {
        this.gear = gear;
        return this;
    }

    public Luban o(int maxKb) {
        this.maxKb = maxKb;
        return this;
    }

    public void launch(OnMultiCompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            try {
                List<File> results = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    results.add(compress(files.get(i), i));
                }
                main.post(() -> listener.onSuccess(results));
            } catch (IOException e) {
                main.post(() -> listener.onError(e));
            }
        }, "luban").start();
    }

    private File compress(File file, int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int longer = Math.max(options.outWidth, options.outHeight);
        int limit = gear == 3 ? 1280 : 1920;
        options.inSampleSize = 1;
        while (longer / options.inSampleSize > limit) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + file);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (maxKb > 0 && bytes.size() > maxKb * 1024 && quality > 0);
        File out = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        }
        return out;
    }
}
