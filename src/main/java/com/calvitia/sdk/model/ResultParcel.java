/*
 * Carries the outcome of an operation across Parcel boundaries as an int code, a message string
 * and an optional Bundle. Results are built through create, success or fromThrowable, which maps
 * known exception types to the CODE_ constants. writeToParcel and the Parcel constructor or
 * readFromParcel must agree on the field order: code, then message, then bundle. getCodeName turns
 * a code back into the lower-cased name of the matching static int field by reflection, and
 * toString prints only the bundle's values.
 */
package com.calvitia.sdk.model;

import android.content.pm.PackageManager;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ConnectException;
import java.security.InvalidParameterException;
import java.util.Set;
import java.util.concurrent.TimeoutException;

public final class ResultParcel implements Parcelable {

    /**
     * Codes are compared by value only; CODE_SUCCESS (0) is the one value isSucceed accepts, and
     * every other code listed here except CODE_UNKNOWN is positive.
     */
    public static final int CODE_UNKNOWN = -1;
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_INVALID_PARAMETER = 10001;
    public static final int CODE_TIMEOUT = 10002;
    public static final int CODE_FILE_NOT_FOUND = 10003;
    public static final int CODE_PACKAGE_NOT_FOUND = 10004;
    public static final int CODE_CONNECT_FAILED = 10005;
    public static final int CODE_ERROR_10006 = 10006;
    public static final int CODE_ERROR_10007 = 10007;
    public static final int CODE_ERROR_10008 = 10008;
    public static final int CODE_ERROR_10009 = 10009;
    public static final int CODE_ERROR_10010 = 10010;
    public static final int CODE_ERROR_10011 = 10011;
    public static final int CODE_ERROR_10012 = 10012;
    public static final int CODE_SQL_FAILED = 10013;

    private int code;
    private String message;
    private Bundle data;


    /**
     * Reads the fields in the order writeToParcel writes them: int code, then message, then
     * bundle; changing either side alone shifts every later read.
     */
    protected ResultParcel(Parcel in) {
        code = in.readInt();
        message = in.readString();
        readData(in);
    }

    public static final Creator<ResultParcel> CREATOR = new Creator<ResultParcel>() {
        @Override
        public ResultParcel createFromParcel(Parcel in) {
            return new ResultParcel(in);
        }

        @Override
        public ResultParcel[] newArray(int size) {
            return new ResultParcel[size];
        }
    };

    private ResultParcel(int code, String message, Bundle data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static ResultParcel create(int code, String message, Bundle data) {
        return new ResultParcel(code, message, data);
    }

    /**
     * An exception that already carries a ResultParcel hands back that same instance. Otherwise
     * the first matching instanceof test picks the code, so a type that passes two tests takes the
     * earlier one, and any other type, or null, stays CODE_UNKNOWN. A null throwable or null
     * message gives an empty message, and the bundle is left null. Example: a ConnectException
     * with message "refused" gives code 10005 and message "refused".
     */
    public static ResultParcel fromThrowable(Throwable th) {
        if (th instanceof ResultParcelException) {
            return ((ResultParcelException) th).getResult();
        }
        int code = CODE_UNKNOWN;
        String message = th == null || th.getMessage() == null ? "" : th.getMessage();
        if (th instanceof ConnectException) {
            code = CODE_CONNECT_FAILED;
        } else if (th instanceof TimeoutException) {
            code = CODE_TIMEOUT;
        } else if (th instanceof InvalidParameterException) {
            code = CODE_INVALID_PARAMETER;
        } else if (th instanceof FileNotFoundException) {
            code = CODE_FILE_NOT_FOUND;
        } else if (th instanceof PackageManager.NameNotFoundException) {
            code = CODE_PACKAGE_NOT_FOUND;
        } else if (th instanceof SQLException) {
            code = CODE_SQL_FAILED;
        }
        return new ResultParcel(code, message, null);
    }

    /**
     * A failure while reading the bundle is swallowed. The code and message already read are kept,
     * and data keeps its previous value, which is null for a newly constructed instance.
     */
    private void readData(Parcel in) {
        try {
            data = in.readBundle();
        } catch (Exception ignore) {
        }
    }


    public static ResultParcel success() {
        return success(null);
    }

    public static ResultParcel success(Bundle data) {
        return new ResultParcel(CODE_SUCCESS, "succeed", data);
    }

    public int getCode() {
        return code;
    }

    public Bundle getData() {
        return data;
    }

    /**
     * The argument is matched through its toString parsed as an int, so Integer 10005 and the
     * String "10005" both give "code_connect_failed". Fields are scanned in getDeclaredFields
     * order, and the first static int field with that value wins. A value that matches no field
     * comes back as its own string, while null, or text that does not parse as an int, returns
     * null.
     */
    public String getCodeName(Object code) {
        try {
            if (code != null) {
                Field[] fields = ResultParcel.class.getDeclaredFields();
                for (Field f : fields) {
                    if (f.getType() != int.class || !Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    int realCode = f.getInt(null);
                    if (realCode == Integer.parseInt(code.toString())) {
                        return f.getName().toLowerCase();
                    }
                }
                return String.valueOf(code);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSucceed() {
        return code == CODE_SUCCESS;
    }

    /**
     * Overwrites this instance in place, using the same read order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        code = source.readInt();
        message = source.readString();
        readData(source);
    }

    /**
     * Only the bundle's values are printed, in keySet order and without their keys; the index
     * check leaves the separator off after the last value. Example: values 1 and "x" print as
     * data=[1, x]. With no bundle, data prints as null; if reading the bundle throws, the text
     * built so far is printed.
     */
    @Override
    public String toString() {
        StringBuilder bundleInfo = null;
        try {
            if (data != null) {
                bundleInfo = new StringBuilder("[");
                Set<String> keys = data.keySet();
                int index = 0;
                for (String key : keys) {
                    bundleInfo.append(data.get(key));
                    if (index != keys.size() - 1) {
                        bundleInfo.append(", ");
                    }
                    index++;
                }
                bundleInfo.append("]");
            }
        } catch (Exception ignore) {
        }
        return "ResultParcel{" +
                "code=" + code +
                ", message=" + message +
                ", data=" + bundleInfo +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor and readFromParcel; a null data bundle is
     * allowed and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeBundle(data);
    }

}
