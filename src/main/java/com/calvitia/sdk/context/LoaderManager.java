/*
 * Supplies two identifiers. The session id is made fresh in each process and kept only in memory.
 * The identifier is stored in the "session" shared preferences, so it survives restarts. Both are
 * created lazily on first request.
 */
package com.calvitia.sdk.context;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.utils.RandomUtils;

import java.util.UUID;

public class LoaderManager {
    private static SharedPreferences preferences;
    private static String sessionId;
    private static String identifier;

    public static String getSessionId() {
        try {
            if (sessionId == null) {
                // A random UUID with its dashes removed, leaving 32 hex characters.
                sessionId = UUID.randomUUID().toString().replace("-", "");
            }
        } catch (Exception e) {
            AppLogger.error("getSessionId error -> " + e.getMessage());
        }
        return sessionId;
    }

    public static String getIdentifier() {
        try {
            if (identifier == null) {
                identifier = loadIdentifier();
            }
        } catch (Exception e) {
            AppLogger.error("getIdentifier error -> " + e.getMessage());
        }
        return identifier;
    }

    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = HostContext.getApplicationContext().getSharedPreferences("session", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
        return preferences;
    }

    private static String loadIdentifier() {
        String uid = getPreferences().getString("sdk_identifier", null);
        if (uid == null) {
            // The stored value is "lt" followed by RandomUtils.randomId16, and it is written with
            // apply.
            uid = "lt" + RandomUtils.randomId16();
            getPreferences().edit().putString("sdk_identifier", uid).apply();
        }
        return uid;
    }
}
