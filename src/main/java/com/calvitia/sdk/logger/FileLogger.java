/*
 * Base for file-backed loggers; keeps a path and reports itself enabled, so log() feeds it text
 * even with debug off.
 */
package com.calvitia.sdk.logger;

import java.io.File;

public abstract class FileLogger implements AppLogger.Logger {

    private final File file;

    public FileLogger(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
