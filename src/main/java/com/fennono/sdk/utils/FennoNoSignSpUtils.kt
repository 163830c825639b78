/*
 * Stores an access key and secret pair in a private SharedPreferences file and reads them back.
 * The file is opened lazily through the application context on first use.
 */
package com.fennono.sdk.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.calvitia.sdk.context.HostContext
import kotlin.jvm.JvmStatic

object FennoNoSignSpUtils {
    private const val SP_NAME = "sign_db";

    private const val KEY_ACCESS_KEY = "accessKey";
    private const val KEY_ACCESS_SECRET = "accessSecret";

    private val sharedPreferencesLazy =
        lazy { HostContext.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE) }

    private val sharedPreferences: SharedPreferences
        get() = sharedPreferencesLazy.value

    fun saveCredentials(accessKey: String, accessSecret: String) {
        // Both values are written in one edit, so they are replaced together.
        sharedPreferences.edit {
            putString(KEY_ACCESS_KEY, accessKey)
            putString(KEY_ACCESS_SECRET, accessSecret)
        }
    }

    @JvmStatic
    fun getCredentials(): Pair<String, String> {
        // 提供默认值为空字符串，防止空指针异常
        val accessKey = sharedPreferences.getString(KEY_ACCESS_KEY, "") ?: ""
        // Missing values come back as "", so callers always get a Pair of two non-null strings.
        val accessSecret = sharedPreferences.getString(KEY_ACCESS_SECRET, "") ?: ""
        return Pair(accessKey, accessSecret)
    }
}
