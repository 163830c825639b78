/*
 * Glide transformation that first center-crops a bitmap to the requested size and then rounds its
 * corners with a radius given in dp. The radius is fixed in pixels at construction. The rounding
 * step draws the cropped bitmap through a shader into a same-sized ARGB_8888 bitmap from the pool,
 * or into a new one when the pool has none.
 */
package com.quavizo.app.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideRoundTransformNew extends BitmapTransformation {

    private float radius = 0f;

    public GlideRoundTransformNew(Context context) {
        this(context, 4);
    }

    public GlideRoundTransformNew(Context context, int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // 5 dp at density 2 gives a 10 px radius. The system metrics are used, not the context.
        radius = density * dp;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        final Bitmap reused = pool.get(outWidth, outHeight, toTransform.getConfig() != null ?
                toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        // centerCrop scales the source so it covers outWidth by outHeight and cuts the overflow
        // evenly. For example, a 200 by 100 source into 100 by 100 keeps scale 1 and the middle
        // 100 by 100, which is then rounded.
        return roundBitmap(pool, TransformationUtils.centerCrop(pool,
                toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}
