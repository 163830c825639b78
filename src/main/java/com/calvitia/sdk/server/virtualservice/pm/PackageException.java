/*
 * Carries a numeric error code with a package-handling failure; constructors given no code use
 * -110, the value of DEFAULT_ERROR_CODE.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.PackageParser;

public class PackageException extends Exception {
    public static final int DEFAULT_ERROR_CODE = -110;
    public final int errorCode;

    public PackageException(Throwable cause) {
        super(cause);
        this.errorCode = -110;
    }

    public PackageException(String msg) {
        super(msg);
        this.errorCode = -110;
    }

    public PackageException(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public PackageException(int errorCode, String msg, Throwable cause) {
        super(msg, cause);
        this.errorCode = errorCode;
    }

    /**
     * Never returns normally: it always throws a new PackageException that copies the parser's
     * error code, message and cause.
     */
    public static PackageException fromParserException(PackageParser.PackageParserException e) throws PackageException {
        throw new PackageException(e.error, e.getMessage(), e.getCause());
    }
}
