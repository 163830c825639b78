// Stand-in for the kit's corekit library (not served): opens a page by its route key, with the parameters as
// the intent's extras. The kit's team chat page is its stand-in TeamChatPage; the user info pages are the
// app's to register.
package com.netease.yunxin.kit.corekit.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class XKitRouter {
    private static final Map<String, Class<?>> ROUTES = new ConcurrentHashMap<>();

    static {
        ROUTES.put("imkit://chat/teamChat.page", com.netease.yunxin.kit.chatkit.ui.page.TeamChatPage.class);
    }

    public static void registerRouter(String key, Class<?> activity) {
        ROUTES.put(key, activity);
    }

    public static Navigator withKey(String key) {
        return new Navigator(key);
    }

    public static final class Navigator {
        private final String key;
        private final Bundle params = new Bundle();
        private Context context;

        Navigator(String key) {
            this.key = key;
        }

        public Navigator withContext(Context context) {
            this.context = context;
            return this;
        }

        public Navigator withParam(String name, Object value) {
            if (value instanceof Parcelable) {
                params.putParcelable(name, (Parcelable) value);
            } else if (value instanceof Serializable) {
                params.putSerializable(name, (Serializable) value);
            }
            return this;
        }

        /** Starts the activity registered for the key; false when none is. */
        public boolean navigate() {
            Class<?> activity = ROUTES.get(key);
            if (activity == null || context == null) {
                return false;
            }
            Intent intent = new Intent(context, activity).putExtras(params);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
    }
}
