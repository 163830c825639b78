/*
 * Holds the result transformers that present the virtual client's uid in place of the host uid.
 * Most of them change a uid field of the returned object (uid, st_uid or pw_uid) only when it
 * equals HostContext.getUid(), and pass other values through. ClientUidHook instead replaces an
 * integer result whenever the client has been initialized. StatResultHook finds its st_uid field
 * reflectively when the class loads. Its two subclasses override that logic, and StructStatHook
 * builds a new StructStat when setting the field fails.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.os.Build;
import android.system.StructStat;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.libcore.io.Ref_Os;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class UidResultHooks {

    /**
     * Reads and writes the int field "uid" of the result through RefHelper. A null result is
     * returned as is.
     */
    static class UidFieldHook extends PackageManager {
        // control-flow counters
        private static int callCount;
        private static int nextState = 1;

        @Override
        public Object transformResult(Object receiver, Method method, Object[] args, Object result) throws Throwable {
            int next = nextState + 9;
            callCount = next % 128;
            if (next % 2 == 0) {
                if (result != null) {
                    if (RefHelper.getIntField(result, "uid") == HostContext.getUid()) {
                        RefHelper.setIntField(result, "uid", VirtualClient.getInst().getVirtualClientUid());
                        int after = nextState + 65;
                        callCount = after % 128;
                    }
                }
                return result;
            }
            throw null;
        }
    }

    /**
     * Caches the st_uid field of the type returned by the stat(String) method on Ref_Os.TYPE.
     * StatFieldHook and StructStatHook extend this class, so loading either of them runs this
     * static block too.
     */
    static class StatResultHook extends PackageManager {
        // control-flow counters
        private static int nextState = 1;
        private static Field stUidField;
        private static int callCount;

        static {
            try {
                stUidField = Ref_Os.TYPE.getMethod("stat", String.class).getReturnType().getDeclaredField("st_uid");
                // Lets the cached Field be read and set even when st_uid is not public.
                stUidField.setAccessible(true);
            } catch (Throwable e) {
                // A lookup failure becomes an IllegalStateException during class initialization,
                // so this class and its subclasses cannot be used.
                throw new IllegalStateException(e);
            }
            int next = nextState + 11;
            callCount = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        }

        @Override
        public Object transformResult(Object receiver, Method method, Object[] args, Object result) throws Throwable {
            int next = callCount + 77;
            nextState = next % 128;
            // The result must be an object of the stat type, because the field value is read from
            // it and unboxed to an int.
            int uid = (int) stUidField.get(result);
            if (next % 2 != 0) {
                if (uid == HostContext.getUid()) {
                    stUidField.set(result, VirtualClient.getInst().getVirtualClientUid());
                    int after = nextState + 67;
                    callCount = after % 128;
                }
                return result;
            }
            HostContext.getUid();
            throw null;
        }
    }


    /**
     * The result is cast and unboxed, so it must be an Integer. Before the client is initialized
     * the original value is returned. Afterwards the client uid is returned whatever the original
     * value was.
     */
    static class ClientUidHook extends PackageManager {
        // control-flow counters
        private static int callCount;
        private static int nextState = 1;

        @Override
        public Object transformResult(Object receiver, Method method, Object[] args, Object result) throws Throwable {
            int uid = (int) result;
            if (!VirtualClient.getInst().hasInit()) {
                Integer hostUid = uid;
                int next = nextState + 29;
                callCount = next % 128;
                if (next % 2 == 0) {
                    return hostUid;
                }
                throw null;
            }
            Integer clientUid = VirtualClient.getInst().getVirtualClientUid();
            int next = nextState + 59;
            callCount = next % 128;
            return clientUid;
        }
    }


    /**
     * Replaces pw_uid of the result only when it equals the host uid; a null result is returned
     * unchanged.
     */
    static class PasswdHook extends PackageManager {
        // control-flow counters
        private static int callCount;
        private static int nextState = 1;

        @Override
        public Object transformResult(Object receiver, Method method, Object[] args, Object result) throws Throwable {
            if (result != null) {
                int next = callCount + 71;
                nextState = next % 128;
                if (next % 2 != 0) {
                    if (RefHelper.getIntField(result, "pw_uid") == HostContext.getUid()) {
                        RefHelper.setIntField(result, "pw_uid", VirtualClient.getInst().getVirtualClientUid());
                    }
                } else {
                    RefHelper.getIntField(result, "pw_uid");
                    HostContext.getUid();
                    int trap = 87 / 0;
                }
            }
            int next = nextState + 61;
            callCount = next % 128;
            return result;
        }
    }

    /**
     * Works on st_uid through RefHelper by field name rather than through the cached field,
     * although the parent's static lookup still runs on class load.
     */
    static class StatFieldHook extends StatResultHook {
        // control-flow counters
        private static int callCount;
        private static int nextState = 1;

        @Override
        public Object transformResult(Object receiver, Method method, Object[] args, Object result) throws Throwable {
            if (result != null) {
                if (RefHelper.getIntField(result, "st_uid") == HostContext.getUid()) {
                    int next = callCount + 29;
                    nextState = next % 128;
                    RefHelper.setIntField(result, "st_uid", VirtualClient.getInst().getVirtualClientUid());
                    if (next % 2 == 0) {
                        int trap = 70 / 0;
                    }
                }
            }
            int next = callCount + 75;
            nextState = next % 128;
            return result;
        }
    }

    /**
     * First tries to set st_uid reflectively. If anything in that attempt throws, a result that is
     * a StructStat owned by the host uid is rebuilt with the client uid. Because the rebuilt
     * object replaces the original, callers must use the returned value.
     */
    static class StructStatHook extends StatResultHook {
        // control-flow counters
        private static int callCount;
        private static int nextState = 1;

        @Override
        public Object transformResult(Object receiver, Method method, Object[] args, Object result) throws Throwable {
            int next = nextState + 13;
            callCount = next % 128;
            if (result != null) {
                nextState = (callCount + 41) % 128;
                try {
                    if (RefHelper.getIntField(result, "st_uid") == HostContext.getUid()) {
                        int branch = nextState + 103;
                        callCount = branch % 128;
                        RefHelper.setIntField(result, "st_uid", VirtualClient.getInst().getVirtualClientUid());
                        if (branch % 2 != 0) {
                            int trap = 11 / 0;
                        }
                        return result;
                    }
                    return result;
                } catch (Throwable t) {
                    if (result instanceof StructStat) {
                        StructStat stat = (StructStat) result;
                        if (stat.st_uid == HostContext.getUid()) {
                            // From SDK 27 the timestamps are copied as StructTimespec values
                            // (st_atim and the others); older versions copy the second counts
                            // st_atime and the others. The other fields keep their values.
                            if (Build.VERSION.SDK_INT >= 27) {
                                result = new StructStat(stat.st_dev, stat.st_ino, stat.st_mode,
                                        stat.st_nlink, VirtualClient.getInst().getVirtualClientUid(), stat.st_gid,
                                        stat.st_rdev, stat.st_size, stat.st_atim, stat.st_mtim, stat.st_ctim,
                                        stat.st_blksize, stat.st_blocks);
                            } else {
                                result = new StructStat(stat.st_dev, stat.st_ino, stat.st_mode,
                                        stat.st_nlink, VirtualClient.getInst().getVirtualClientUid(), stat.st_gid,
                                        stat.st_rdev, stat.st_size, stat.st_atime, stat.st_mtime, stat.st_ctime,
                                        stat.st_blksize, stat.st_blocks);
                            }
                        }
                    }
                }
            }
            return result;
        }
    }
}
