/*
 * Serves the resources of packages known to VirtualPackageManagerService as files. The decoded
 * uri's host selects a package's Resources, and its path selects a resource id. openAssetFile does
 * this work, and openFile and openTypedAssetFile both go through it. A resource that can be opened
 * directly is returned as a file descriptor. Otherwise one of the two pipe writers feeds its
 * bytes, or a PNG rendering of a drawable, into a pipe that ContentProvider.openPipeHelper fills
 * on a background thread.
 */
package com.calvitia.sdk.server.proxy;

import android.content.ContentProvider;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

public class ContentProviderResourceProxy extends ContentProviderProxy {
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        try {
            String lastPathSegment = uri.getLastPathSegment();
            if (TextUtils.isEmpty(lastPathSegment)) {
                return null;
            }
            // The last path segment carries a Base64-encoded resource uri
            Uri resourceUri = Uri.parse(new String(Base64.decode(lastPathSegment, 0)));
            // The host acts as the package name both for fetching Resources and for getIdentifier.
            String host = resourceUri.getHost();
            List<String> pathSegments = resourceUri.getPathSegments();
            String resourceName = resourceUri.getLastPathSegment();
            Resources packageResources = VirtualPackageManagerService.getDefault().getPackageResources(host);
            int resId = 0;
            if (pathSegments.size() == 1) {
                resId = Integer.parseInt(resourceName);
            } else if (pathSegments.contains("raw")) {
                resId = packageResources.getIdentifier(resourceName, "raw", host);
            } else {
                AppLogger.debug("uri not support " + resourceUri);
            }
            // Unsupported paths leave resId at 0, and getIdentifier also returns 0 when nothing
            // matches, so both cases yield null.
            if (resId == 0) {
                return null;
            }
            try {
                // openRawResourceFd works only for resources stored uncompressed in the package.
                // Otherwise it throws NotFoundException, and the bytes are produced through a pipe
                // instead.
                return packageResources.openRawResourceFd(resId);
            } catch (Resources.NotFoundException e) {
                if ("drawable".equals(packageResources.getResourceTypeName(resId))) {
                    // A drawable is rendered and re-encoded as PNG rather than copied. Length -1
                    // marks the pipe's length as unknown, which openFile relies on.
                    return new AssetFileDescriptor(openPipeHelper(uri, null, null, new Pair(packageResources, Integer.valueOf(resId)), resourceWriter), 0, -1);
                }
                return new AssetFileDescriptor(openPipeHelper(uri, null, null, packageResources.openRawResource(resId), streamWriter), 0, -1);
            }
        } catch (Exception e) {
            AppLogger.warnThrowable(e);
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        AssetFileDescriptor afd = openAssetFile(uri, mode);
        if (afd != null) {
            // A negative declared length means the descriptor already covers its whole stream, as
            // for the pipes built above, so it is handed out directly.
            if (afd.getDeclaredLength() < 0) {
                return afd.getParcelFileDescriptor();
            }
            // A resource stored inside the package covers only part of its file, so its bytes are
            // copied through a pipe.
            try {
                return openPipeHelper(uri, null, null, afd.createInputStream(), streamWriter);
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
        }
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal) throws FileNotFoundException {
        // The MIME filter, options and cancellation signal are ignored, and openAssetFile does not
        // use the mode.
        return openAssetFile(uri, "");
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        // A drawable without a positive intrinsic size cannot be rendered. The exception reaches
        // resourceWriter's catch, which logs it, and the pipe closes with no data.
        if ((drawable.getIntrinsicWidth() <= 0) || (drawable.getIntrinsicHeight() <= 0)) {
            throw new IllegalStateException("The icon is zero-sized");
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * args pairs the package Resources with the drawable's id. Closing the stream closes the write
     * end, which ends the reader's stream. PNG is lossless, so the quality of 100 has no effect.
     */
    private final ContentProvider.PipeDataWriter<Pair<Resources, Integer>> resourceWriter = (output, uri, mimeType, opts, args) -> {
        try (OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(output)) {
            drawableToBitmap(args.first.getDrawable(args.second)).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Throwable t) {
            AppLogger.error("Error retrieving icon for uri: " + uri, t);
        }
    };

    private final ContentProvider.PipeDataWriter<InputStream> streamWriter = new ContentProvider.PipeDataWriter<InputStream>() {
        @Override
        public void writeDataToPipe(ParcelFileDescriptor output, Uri uri, String mimeType, Bundle opts, InputStream args) {
            // Both the source stream and the pipe's write end are closed when copying ends or
            // fails, so the reader reaches end of stream.
            try (InputStream in = args; ParcelFileDescriptor.AutoCloseOutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(output)) {
                copyStream(in, out);
            } catch (Exception e) {
                AppLogger.error("fail to write to pipe", e);
            }
        }

        // Copies in 8192-byte chunks until read returns -1. writeDataToPipe ignores the returned
        // byte count.
        private long copyStream(InputStream in, OutputStream out) throws IOException {
            Objects.requireNonNull(out, "out");
            long transferred = 0;
            byte[] buffer = new byte[8192];
            while (true) {
                int read = in.read(buffer, 0, 8192);
                if (read >= 0) {
                    out.write(buffer, 0, read);
                    transferred += read;
                } else {
                    return transferred;
                }
            }
        }
    };

}
