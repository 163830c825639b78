/*
 * An exception that carries a ready-made ResultParcel built from its code, message and optional
 * bundle; ResultParcel.fromThrowable returns that result as it is. Its own message puts the code
 * first, e.g. "result code = 10005, refused".
 */
package com.calvitia.sdk.model;

import android.os.Bundle;

public class ResultParcelException extends Exception {

    private final ResultParcel result;

    public ResultParcelException(int code, String message, Bundle data) {
        super("result code = " + code + ", "+message);
        this.result = ResultParcel.create(code, message, data);
    }

    public ResultParcelException(int code, String message) {
        this(code, message, null);
    }

    public ResultParcel getResult() {
        return result;
    }
}
