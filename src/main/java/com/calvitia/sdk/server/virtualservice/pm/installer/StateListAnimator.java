package com.calvitia.sdk.server.virtualservice.pm.installer;

import android.os.ParcelFileDescriptor;

import com.calvitia.sdk.logger.AppLogger;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The bridge behind a session's openWrite: the client writes into one end of a pipe, and this
 * thread copies what arrives into the staged file. g sets the staged file, b gives the client's end,
 * f tells whether the client closed its end and everything was written, a closes both ends.
 */
class StateListAnimator extends Thread {
    private FileDescriptor target;
    private final ParcelFileDescriptor readSide;
    private final ParcelFileDescriptor writeSide;
    private volatile boolean closed;

    StateListAnimator() {
        try {
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            readSide = pipe[0];
            writeSide = pipe[1];
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void g(FileDescriptor target) {
        this.target = target;
    }

    FileDescriptor b() {
        return writeSide.getFileDescriptor();
    }

    boolean f() {
        return closed;
    }

    void a() {
        closed = true;
        try {
            writeSide.close();
            readSide.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void run() {
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(readSide.getFileDescriptor());
             OutputStream out = new FileOutputStream(target)) {
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } catch (IOException e) {
            AppLogger.warnThrowable(e);
        } finally {
            a();
        }
    }
}
