package com.calvitia.sdk.jni;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the engine's native library, which is not in the tree and which no registry
 * serves (inside each process it answers binder and file calls for the virtual apps). It keeps
 * in Java what the Java side hands it.
 */
public final class Native {
    private static final Map<Integer, Integer> pidUids = new ConcurrentHashMap<>();

    private Native() {
    }

    /**
     * Records the virtual uid a process of the space runs under; a uid of -1 forgets the pid.
     */
    public static void setPidSelfUid(int pid, int uid) {
        if (uid == -1) {
            pidUids.remove(pid);
        } else {
            pidUids.put(pid, uid);
        }
    }

    /**
     * The path a file access of a virtual app is redirected to. The Java side hands the native
     * side no redirect rule, so a path stays itself.
     */
    public static String j(String path) {
        return path;
    }

    /**
     * The path an app sees for a redirected path; the reverse of {@link #j}.
     */
    public static String resolveReRedirect(String path) {
        return path;
    }
}
