package com.calvitia.sdk.client;

import android.content.Context;
import android.net.Uri;
import android.os.IBinder;
import android.os.Process;

import com.calvitia.sdk.context.MainPackageEnvironment;

/**
 * This process's connection to the engine's server: the server provider's Uri and the binders of
 * the virtual services, which the server keeps in its binder registry (server.Activity) by name.
 * In the process that holds the registry they are taken from it directly. Another process would
 * first ask the server provider for its IServerInterface; the server names that call with a hidden
 * string whose payload is blank, so that step is not written (README).
 */
public final class TaskDescription {
    private static final TaskDescription INSTANCE = new TaskDescription();

    private TaskDescription() {
    }

    public static TaskDescription getInstance() {
        return INSTANCE;
    }

    /** The server provider: "content://<main package>.calvitia.provider". */
    public static Uri e(Context context) {
        return Uri.parse("content://" + MainPackageEnvironment.getMainPackageName() + ".calvitia.provider");
    }

    /** The pid of the process whose registry answers {@link #getServiceBinder2}: this one. */
    public int getServerPid() {
        return Process.myPid();
    }

    /** Null while the server has registered no service under the name. */
    public IBinder getServiceBinder2(String name) {
        return com.calvitia.sdk.server.Activity.getBinder(name);
    }
}
