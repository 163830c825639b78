package com.calvitia.sdk.u406u4c0u4cf;

import android.text.TextUtils;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

public class DragShadowBuilder extends IntentSender {
    private static int counter;
    private static int seed = 1;

    public DragShadowBuilder(Object obj) {
        super(obj);
    }

    @Override
    protected void init() {
        int next = counter + 21;
        seed = next % 128;
        if (AndroidVersionCompat.isAboveAndroid11()) {
            Application application = new Application();
            addMethodHook("getSecurityLevel", application);
            PendingIntent pendingIntent = new PendingIntent();
            addMethodHook("listEntries", pendingIntent);
            TaskDescription taskDescription = new TaskDescription();
            addMethodHook("deleteKey", taskDescription);
            int next2 = counter + 49;
            seed = next2 % 128;
        } else {
            Fragment fragment = new Fragment();
            addMethodHook("list", fragment);
            ActionBar actionBar = new ActionBar();
            addMethodHook("del", actionBar);
            LoaderManager loaderManager = new LoaderManager();
            addMethodHook("insert", loaderManager);
            Activity activity = new Activity();
            addMethodHook("generateKey", activity);
            if (AndroidVersionCompat.isAboveAndroid9()) {
                StateListAnimator stateListAnimator = new StateListAnimator();
                addMethodHook("importKey", stateListAnimator);
            } else {
                StateListAnimator stateListAnimator = new StateListAnimator();
                addMethodHook("import_key", stateListAnimator);
                Activity legacyActivity = new Activity();
                addMethodHook("generate", legacyActivity);
            }
        }
    }

    public static class Fragment extends PackageManager {
        private static int counter;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int next = counter + 7;
            seed = next % 128;
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            try {
                invokeMethod = BufferType.getInstance().listEntries((String[]) invokeMethod, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            } catch (Throwable th) {
                AppLogger.warnThrowable(th);
                return invokeMethod;
            }
            int next2 = seed + 9;
            counter = next2 % 128;
            if (next2 % 2 == 0) {
                return invokeMethod;
            }
            int unused = 23 / 0;
            return invokeMethod;
        }
    }

    public static class LoaderManager extends PackageManager {
        private static int counter;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int next = counter + 17;
            seed = next % 128;
            try {
                String alias = (String) objArr[0];
                BufferType.getInstance().insertEntry(alias, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            } catch (Throwable th) {
                AppLogger.warnThrowable(th);
                return super.invokeMethod(obj, method, objArr);
            }
            int next2 = counter + 87;
            seed = next2 % 128;
            return super.invokeMethod(obj, method, objArr);
        }
    }

    public static class ActionBar extends PackageManager {
        private static int counter;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int next = counter + 85;
            seed = next % 128;
            try {
                String alias = (String) objArr[0];
                BufferType.getInstance().deleteEntry(alias, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            } catch (Throwable th) {
                AppLogger.warnThrowable(th);
            }
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            int next2 = counter + 115;
            seed = next2 % 128;
            if (next2 % 2 != 0) {
                return invokeMethod;
            }
            throw new NullPointerException();
        }
    }

    public static class StateListAnimator extends PackageManager {
        private static int counter;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int next = counter + 9;
            seed = next % 128;
            try {
                Object alias;
                if (!AndroidVersionCompat.isAboveAndroid9()) {
                    alias = objArr[0];
                } else {
                    int next2 = seed + 43;
                    counter = next2 % 128;
                    alias = objArr[1];
                    int next3 = counter + 51;
                    seed = next3 % 128;
                }
                String aliasName = (String) alias;
                BufferType.getInstance().insertEntry(aliasName, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            } catch (Throwable th) {
                AppLogger.warnThrowable(th);
            }
            return super.invokeMethod(obj, method, objArr);
        }
    }

    public static class Activity extends PackageManager {
        private static int counter;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int next = seed + 75;
            counter = next % 128;
            try {
                Object alias = AndroidVersionCompat.isAboveAndroid9() ? objArr[1] : objArr[0];
                int next2 = seed + 57;
                counter = next2 % 128;
                String aliasName = (String) alias;
                BufferType.getInstance().insertEntry(aliasName, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            } catch (Throwable th) {
                AppLogger.warnThrowable(th);
            }
            return super.invokeMethod(obj, method, objArr);
        }
    }

    public static class Application extends PackageManager {
        private static int counter;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            com.calvitia.sdk.servicehook.ServiceHook createProxy = new OnAttachStateChangeListener(invokeMethod);
            createProxy.createBinderProxy();
            Object proxy = createProxy.getProxy();
            int next = seed + 29;
            counter = next % 128;
            return proxy;
        }
    }

    public static class PendingIntent extends PackageManager {
        private static int counter;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            Object invokeMethod = super.invokeMethod(obj, method, objArr);
            Object[] filtered;
            try {
                Object[] entries = (Object[]) invokeMethod;
                if (entries == null) {
                    return entries;
                }
                int next = counter + 115;
                seed = next % 128;
                if (next % 2 == 0) {
                    int unused = 22 / 0;
                }
                if (entries.length == 0) {
                    return entries;
                }
                String[] aliases = new String[entries.length];
                for (int i = 0; i < entries.length; i++) {
                    aliases[i] = (String) RefHelper.getObjectField(entries[i], "alias");
                    int step = seed + 1;
                    counter = step % 128;
                }
                String[] listEntries = BufferType.getInstance().listEntries(aliases, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
                filtered = (Object[]) Array.newInstance(entries[0].getClass(), listEntries.length);
                // keep the first original entry whose alias matches each returned alias
                for (int i2 = 0; i2 < listEntries.length; i2++) {
                    String str = listEntries[i2];
                    for (int i3 = 0; i3 < entries.length; i3++) {
                        Object entry = entries[i3];
                        if (TextUtils.equals(str, (String) RefHelper.getObjectField(entry, "alias"))) {
                            filtered[i2] = entry;
                            break;
                        }
                    }
                }
            } catch (Throwable th) {
                AppLogger.warnThrowable(th);
                return invokeMethod;
            }
            int next2 = counter + 7;
            seed = next2 % 128;
            if (next2 % 2 == 0) {
                throw new NullPointerException();
            }
            return filtered;
        }
    }

    public static class TaskDescription extends PackageManager {
        private static int counter;
        private static int seed = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] objArr) throws Throwable {
            int next = seed + 13;
            counter = next % 128;
            try {
                String alias = (String) RefHelper.getObjectField(objArr[0], "alias");
                BufferType.getInstance().deleteEntry(alias, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            } catch (Throwable th) {
                AppLogger.warnThrowable(th);
                return super.invokeMethod(obj, method, objArr);
            }
            int next2 = seed + 67;
            counter = next2 % 128;
            return super.invokeMethod(obj, method, objArr);
        }
    }
}
