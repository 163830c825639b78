package com.quavizo.app.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/** One named SharedPreferences file. */
public class SPUtils {

    private final SharedPreferences sp;

    public SPUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
