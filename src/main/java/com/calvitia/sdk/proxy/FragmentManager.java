package com.calvitia.sdk.proxy;

import android.content.Context;
import android.os.Process;
import android.os.UserHandle;

import com.calvitia.sdk.context.HostContext;

/**
 * Virtual user ids. The space runs one virtual user, 0, inside the host's own user; a uid splits
 * as the framework's does (user id and app id).
 */
public class FragmentManager {

    public static final int CURRENT_USER_ID = 0;

    /** The virtual user this process serves. */
    public static int getUserId() {
        return getCurrentUserId();
    }

    public static int getUserId(int uid) {
        return UserHandle.getUserId(uid);
    }

    public static int getAppId(int uid) {
        return UserHandle.getAppId(uid);
    }

    public static int getCurrentUserId() {
        return CURRENT_USER_ID;
    }

    /** The host's user, for calls to the host's own services. */
    public static int getHostUserId() {
        return UserHandle.getUserId(Process.myUid());
    }

    public static int getRealUserId() {
        return getHostUserId();
    }

    public static Context getContext() {
        return HostContext.getContext();
    }

    public static Context getHostContext() {
        return HostContext.getApplicationContext();
    }
}
