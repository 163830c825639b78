/*
 * Carries an operation result across a Parcel as a code, a message and an optional Bundle. A code
 * of zero means success and every other code marks a failure. failure() turns a Throwable into
 * such a result, either by copying the code, message and data from a wrapped ResultParcel or by
 * mapping well-known exception types to codes. writeToParcel and the Parcel constructor must keep
 * the same field order.
 */
package com.fennono.sdk;

import android.content.pm.PackageManager;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.model.ResultParcelException;

import java.io.FileNotFoundException;
import java.net.ConnectException;
import java.security.InvalidParameterException;
import java.util.concurrent.TimeoutException;

public class FennoNoResultParcel implements Parcelable {
    /**
     * Codes fall into -1 for unknown, 0 for success, a 10001 to 10013 range and a 2001 to 2004
     * range. isSucceed checks only for 0.
     */
    public static final int CODE_UNKNOWN = -1;
    public static final int CODE_SUCCEED = 0;
    public static final int CODE_PARAMS_INVALID = 10001;
    public static final int CODE_TIMEOUT = 10002;
    public static final int CODE_FILE_NOT_EXIST = 10003;
    public static final int CODE_PACKAGE_NOT_FOUND = 10004;
    public static final int CODE_NOT_CONNECTED = 10005;
    public static final int CODE_REPEAT_REQUEST = 10006;
    public static final int CODE_STORAGE_LOW = 10007;
    public static final int CODE_DEVICE_ARCH_NOT_SUPPORTED = 10008;
    public static final int CODE_BLACK_LIST_LIMIT = 10009;
    public static final int CODE_WHITE_LIST_LIMIT = 10010;
    public static final int CODE_PACKAGE_CANT_DOWNGRADE = 10011;
    public static final int CODE_INSTALL_BLOCKED = 10012;
    public static final int CODE_DATABASE_OPERATION_ERROR = 10013;
    public static final int CODE_NO_PERMISSION = 2001;
    public static final int CODE_32BIT_EVENT_INSTALL = 2002;
    public static final int CODE_32BIT_EVENT_UNINSTALL = 2003;
    public static final int CODE_32BIT_EVENT_LAUNCH = 2004;

    public static final Creator<FennoNoResultParcel> CREATOR = new Creator<FennoNoResultParcel>() {
        @Override
        public FennoNoResultParcel createFromParcel(Parcel in) {
            return new FennoNoResultParcel(in);
        }

        @Override
        public FennoNoResultParcel[] newArray(int size) {
            return new FennoNoResultParcel[size];
        }
    };

    private int code;
    private String message;
    private Bundle data;

    /**
     * Reads the int, string and bundle in the same order that writeToParcel writes them, and
     * reordering one side alone scrambles every field after the change. The Bundle is read with
     * this class's loader so that Parcelable values inside it can be rebuilt.
     */
    public FennoNoResultParcel(Parcel in) {
        code = in.readInt();
        message = in.readString();
        data = in.readBundle(getClass().getClassLoader());
    }

    public FennoNoResultParcel(int code, String message, Bundle data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static FennoNoResultParcel failure(Throwable throwable) {
        int code;
        String message;
        Bundle data = null;

        // A ResultParcelException passes its wrapped result through unchanged, including any
        // Bundle, while every other path leaves data null.
        if (throwable instanceof ResultParcelException) {
            ResultParcel result = ((ResultParcelException) throwable).getResult();
            code = result.getCode();
            message = result.getMessage();
            data = result.getData();
        } else {
            // A null throwable, or one without a message, yields an empty message. Since
            // instanceof is false for null, a null throwable ends at CODE_UNKNOWN.
            if (throwable != null && throwable.getMessage() != null) {
                message = throwable.getMessage();
            } else {
                message = "";
            }
            // Each branch also matches subclasses, so a FileNotFoundException with the message
            // a.apk becomes code 10003, message a.apk and null data.
            // java.net.SocketTimeoutException does not extend TimeoutException, so it falls
            // through to CODE_UNKNOWN.
            if (throwable instanceof ConnectException) {
                code = CODE_NOT_CONNECTED;
            } else if (throwable instanceof TimeoutException) {
                code = CODE_TIMEOUT;
            } else if (throwable instanceof InvalidParameterException) {
                code = CODE_PARAMS_INVALID;
            } else if (throwable instanceof FileNotFoundException) {
                code = CODE_FILE_NOT_EXIST;
            } else if (throwable instanceof PackageManager.NameNotFoundException) {
                code = CODE_PACKAGE_NOT_FOUND;
            } else if (throwable instanceof SQLException) {
                code = CODE_DATABASE_OPERATION_ERROR;
            } else {
                code = CODE_UNKNOWN;
            }
        }
        return new FennoNoResultParcel(code, message, data);
    }

    public int getCode() {
        return code;
    }

    public Bundle getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSucceed() {
        return code == CODE_SUCCEED;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeBundle(data);
    }
}
