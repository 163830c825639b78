package com.fennono.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Thumbnail image create and save utility class.
 */
public class ThumbnailUtil {
    public static final String TAG = "ThumbnailUtil";

    /**
     * Create a thumbnail from a file.
     *
     * @param file           The file to create the thumbnail from.
     * @param targetWidth    The width of the thumbnail.
     * @param targetHeight   The height of the thumbnail.
     * @return The thumbnail bitmap.
     */
    public static Bitmap extractImageThumbnailFromFile(File file, int targetWidth, int targetHeight) {
        if (file != null && file.isFile()) {
            return extractImageThumbnailFromPath(file.getAbsolutePath(), targetWidth, targetHeight);
        }
        return null;
    }

    /**
     * Create a thumbnail from a file.
     *
     * @param file           The file to create the thumbnail from.
     * @param targetWidth    The width of the thumbnail.
     * @param targetHeight   The height of the thumbnail.
     * @return The thumbnail bitmap.
     */
    public static Bitmap extractVideoThumbnailFromFile(File file, int targetWidth, int targetHeight, int option) {
        if (file != null && file.isFile()) {
            return extractVideoThumbnailFromPath(file.getAbsolutePath(), targetWidth, targetHeight, option);
        }
        return null;
    }

    /**
     * Create a thumbnail from a file.
     *
     * @param filePath       The path of the file to create the thumbnail from.
     * @param targetWidth    The width of the thumbnail.
     * @param targetHeight   The height of the thumbnail.
     * @return The thumbnail bitmap.
     */
    public static Bitmap extractImageThumbnailFromPath(String filePath, int targetWidth, int targetHeight) {
        if (filePath == null) {
            return null;
        }
        if (targetWidth <= 0) {
            targetWidth = 1;
        }
        if (targetHeight <= 0) {
            targetHeight = 1;
        }
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;// Get only the information about the image without loading it to memory.
            bitmap = BitmapFactory.decodeFile(filePath, options);
            options.inJustDecodeBounds = false;
            int scale = options.outWidth / targetWidth;
            int scale2 = options.outHeight / targetHeight;
            scale = scale < scale2 ? scale : scale2;
            options.inSampleSize = scale > 0 ? scale : 1;
            bitmap = BitmapFactory.decodeFile(filePath, options);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, targetWidth, targetHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Create a thumbnail from a file.
     *
     * @param filePath       The path of the file to create the thumbnail from.
     * @param targetWidth    The width of the thumbnail.
     * @param targetHeight   The height of the thumbnail.
     * @return The thumbnail bitmap.
     */
    public static Bitmap extractVideoThumbnailFromPath(String filePath, int targetWidth, int targetHeight, int option) {
        if (filePath == null) {
            return null;
        }
        if (targetWidth <= 0) {
            targetWidth = 1;
        }
        if (targetHeight <= 0) {
            targetHeight = 1;
        }
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath, option);
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, targetWidth, targetHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Save bitmap to png file.
     */
    public static void saveBitmapAsPng(Bitmap bitmap, String outputPath) {
        if (bitmap != null && outputPath != null) {
            try (OutputStream stream = new FileOutputStream(outputPath)) {
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                    stream.flush();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Save scaled bitmap to png file.
     */
    public static void saveScaledBitmap(Bitmap bitmap, String outputPath, int targetWidth, int targetHeight) {
        if (bitmap != null && outputPath != null && targetWidth > 0 && targetHeight > 0) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // calculate the scale
            float scaleWidth = ((float) targetWidth) / width;
            float scaleHeight = ((float) targetHeight) / height;

            // create matrix for the manipulation
            Matrix matrix = new Matrix();

            // resize the Bitmap
            matrix.postScale(scaleWidth, scaleHeight);

            // recreate the new Bitmap
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

            if (scaledBitmap != bitmap) {
                bitmap.recycle();
            }
            saveBitmapAsPng(scaledBitmap, outputPath);
        }
    }

    /**
     * Copy data from a source stream to a destination stream.
     */
    public static void copyStream(InputStream input, OutputStream output) {
        try {
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf, 0, 1024)) != -1) {
                output.write(buf, 0, bytesRead);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Copy file to file.
     */
    public static void copyFile(String srcPath, String dstPath) {
        if (srcPath != null && dstPath != null) {
            try (InputStream input = new FileInputStream(srcPath);
                 OutputStream output = new FileOutputStream(dstPath)) {
                copyStream(input, output);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
