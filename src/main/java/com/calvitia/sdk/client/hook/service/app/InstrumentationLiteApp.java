/*
 * Wraps an Android Instrumentation and forwards its lifecycle, monitor, input, profiling and
 * activity-start calls to a delegate, adding work around activity creation, activity destruction
 * and application creation. The constructor builds the delegate from a proxy class named in the
 * current LiteConfig, or falls back to the base instrumentation it was given. getDefault lazily
 * reads the main thread's ActivityThread mInstrumentation and wraps it unless it is already of
 * this type. Before an activity's onCreate, client preparation runs, a portrait manifest
 * orientation is applied, and the activity's current configuration is stored in a shared static
 * map until the activity is destroyed. Saved-state bundles get the client class loader, and the
 * execStartActivity overloads reach the delegate's matching method by reflection.
 */
package com.calvitia.sdk.client.hook.service.app;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.calvitia.sdk.LiteConfig;
import com.calvitia.sdk.application.InstrumentationProxy;
import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.context.MainPackageEnvironment;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.android.app.Ref_Activity;
import com.calvitia.sdk.reflect.android.app.Ref_ActivityThread;
import com.calvitia.sdk.u406u4c0u4cf.BufferedInputStream;
import com.calvitia.sdk.u406u4c0u4cf.BufferedReader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

public class InstrumentationLiteApp extends Instrumentation {

    // Running counters updated by every call; they do not affect any result.
    private static int counter = 1;
    /**
     * Paired with counter: each call sets one from the other modulo 128, so both stay within 0 to
     * 127.
     */
    private static int state;
    /**
     * Process-wide wrapper cached by getDefault; once set, it is never replaced.
     */
    private static InstrumentationLiteApp instance;
    /**
     * Target of every forwarded call, non-null after construction unless a null base was passed;
     * setBaseInstrumentation can swap it later.
     */
    private Instrumentation delegate;
    /**
     * Shared by all instances and keyed by Activity.toString(); it holds the value of the
     * activity's mCurrentConfig field read just before onCreate, and callActivityOnDestroy removes
     * the entry.
     */
    public static Map<String, Configuration> configurationMap = new ArrayMap<>();
    /**
     * Keyed by application package name and filled only on API levels below 31 in
     * callApplicationOnCreate; getSizeConfiguration reads it.
     */
    private static Map<String, Configuration[]> sizeConfigurationMap = new ArrayMap<>();

    static {
        // With counter at 1, state starts at (1 + 79) % 128 = 80.
        state = (counter + 79) % 128;
    }

    public InstrumentationLiteApp(Instrumentation baseInstrumentation) {
        try {
            // A null or empty class name skips reflection entirely and leads to the fallback
            // below.
            String delegateClzName = LiteConfig.getCurrent().getInstrumentationProxy();
            if (!TextUtils.isEmpty(delegateClzName)) {
                Class<?> delegateClz = Class.forName(delegateClzName);
                // The proxy class must have a public constructor taking one Instrumentation. The
                // cast makes a class that is not an InstrumentationProxy fail with
                // ClassCastException, which the catch below absorbs.
                Constructor<?> delegateConstructor = delegateClz.getConstructor(Instrumentation.class);
                delegate = (InstrumentationProxy) delegateConstructor.newInstance(baseInstrumentation);
                AppLogger.info("Instrumentation create delegate -> " + delegate);
            }
        } catch (Throwable throwable) {
            // Any failure, whether a missing class, no suitable constructor, a wrong type or a
            // throwing constructor, is only logged, so construction never fails here.
            AppLogger.error("Instrumentation create delegate error, " + throwable.getMessage());
        }
        // Falling back to the base keeps every forwarding method usable when no proxy was
        // configured or it could not be built.
        if (delegate == null) {
            delegate = baseInstrumentation;
        }
    }

    /**
     * A loader already on the bundle is kept, so only bundles without one get the client class
     * loader, letting app-defined Parcelable classes be found when the bundle is read. Null in
     * gives null out, so callers can pass a missing bundle straight through.
     */
    private Bundle ensureClassLoader(Bundle bundle) {
        state = (counter + 111) % 128;
        if (bundle != null) {
            if (bundle.getClassLoader() == null) {
                bundle.setClassLoader(VirtualClient.getInst().getClassLoader());
            }
            return bundle;
        }
        counter = (state + 51) % 128;
        return null;
    }

    // Looks the method up on the class and its superclasses, making it accessible.
    private static Method findMethod(Object object, String str, Class<?>... clz) throws NoSuchMethodException {
        counter = (state + 85) % 128;
        Class<?> delegateClz = object.getClass();
        while (delegateClz != null) {
            try {
                // getDeclaredMethod also sees non-public methods, but only those declared on that
                // exact class, hence the walk upward. The first match wins, so an override in a
                // subclass is returned before the version it overrides.
                Method getMethod = delegateClz.getDeclaredMethod(str, clz);
                if (!getMethod.isAccessible()) {
                    state = (counter + 21) % 128;
                    getMethod.setAccessible(true);
                    counter = (state + 63) % 128;
                }
                return getMethod;
            } catch (NoSuchMethodException no_such_method_exception) {
                delegateClz = delegateClz.getSuperclass();
            }
        }

        // Reached once the walk passes Object and getSuperclass returns null.
        throw new NoSuchMethodException("Method " + str + " with parameters " + Arrays.asList(clz) + " not found in " + object.getClass());
    }

    /**
     * Both branches do the same thing, so the counter value never changes the result. The stored
     * Configuration is whatever the private field held when read, before the activity's own
     * onCreate runs. Activities whose toString values are equal share one map entry. If reflection
     * fails, only a log line is written and no entry is stored.
     */
    private void saveActivityConfiguration(Activity activity) {
        counter = (state + 85) % 128;
        try {
            Field field;
            if (counter % 2 == 0) {
                field = Ref_Activity.TYPE.getDeclaredField("mCurrentConfig");
                field.setAccessible(true);
                configurationMap.put(activity.toString(), (Configuration) field.get(activity));
            } else {
                field = Ref_Activity.TYPE.getDeclaredField("mCurrentConfig");
                field.setAccessible(true);
                configurationMap.put(activity.toString(), (Configuration) field.get(activity));
            }
        } catch (Exception exception) {
            AppLogger.error("callActivityOnCreate: " + exception);
        }
    }

    private void prepareActivityOnCreate(Activity activity, Bundle bundle) {
        // activityInfo can be null here; the first try block then passes a null package name on,
        // and the second try block's access fails into its catch.
        ActivityInfo activityInfo = Ref_Activity.mActivityInfo.get(activity);
        try {
            // The bundle argument is not used by this method.
            String packageName = null;
            if(activityInfo != null) packageName = activityInfo.packageName;
            com.calvitia.sdk.u406u4c0u4cf.Configuration.e0(activity);
            com.calvitia.sdk.u406u4c0u4cf.Configuration.B();
            com.calvitia.sdk.u406u4c0u4cf.Configuration.W();
            com.calvitia.sdk.u406u4c0u4cf.Configuration.d0();
            BufferedReader.a(activity, packageName);
            BufferedInputStream.a(activity);
            // BufferedInputStream.d runs only when the host package name equals the main package
            // name.
            if (HostContext.getPackageName().equals(MainPackageEnvironment.getMainPackageName())) {
                state = (counter + 93) % 128;
                BufferedInputStream.d(activity);
            }
            // The client hook runs after the calls above. An exception anywhere in this block
            // skips the rest of it, including this hook, but it is only logged and activity
            // creation continues.
            VirtualClient.getInst().beforeActivityOnCreate(activity);
        } catch (Exception throwable) {
            AppLogger.errorThrowable(throwable);
            state = (counter + 15) % 128;
        }
        try {
            // -1 is SCREEN_ORIENTATION_UNSPECIFIED and 1 is SCREEN_ORIENTATION_PORTRAIT. For
            // example, a landscape value of 0 passes this check but fails the next one, so nothing
            // is requested. A null activityInfo throws here, and the exception is logged as a
            // warning.
            if (activityInfo.screenOrientation != -1) {
                counter = (state + 105) % 128;
                // Only a portrait orientation from the manifest is applied.
                if (activityInfo.screenOrientation == 1) {
                    counter = (state + 27) % 128;
                    activity.setRequestedOrientation(activityInfo.screenOrientation);
                }
            }
        } catch (Exception exception) {
            AppLogger.warnThrowable(exception);
        }
    }

    private static InstrumentationLiteApp obtainInstrumentation() {
        counter = (state + 125) % 128;
        // Reads the instrumentation installed on the process's main ActivityThread through the
        // reflection helper.
        Instrumentation instrumentation = Ref_ActivityThread.mInstrumentation.get(HostContext.getMainThread());
        // An existing wrapper is returned as is, so one wrapper is never wrapped in another.
        // Otherwise a new wrapper is built around the current one. This method does not write it
        // back into ActivityThread.
        if (!(instrumentation instanceof InstrumentationLiteApp)) {
            instrumentation = new InstrumentationLiteApp(instrumentation);
            counter = (state + 75) % 128;
            return (InstrumentationLiteApp) instrumentation;
        }
        return (InstrumentationLiteApp) instrumentation;
    }

    /**
     * Uses double-checked locking on the class object, so only the first caller builds the
     * instance. Later changes to ActivityThread's instrumentation are not picked up.
     */
    public static InstrumentationLiteApp getDefault() {
        if (instance == null) {
            synchronized (InstrumentationLiteApp.class) {
                if (instance == null) {
                    instance = obtainInstrumentation();
                }
            }
        }
        return instance;
    }

    /**
     * Monitors live on the delegate, and checkMonitorHit, waitForMonitor and removeMonitor consult
     * that same delegate. Monitors added before setBaseInstrumentation stay with the old delegate.
     */
    @Override
    public void addMonitor(Instrumentation.ActivityMonitor monitor) {
        counter = (state + 19) % 128;
        delegate.addMonitor(monitor);
        counter = (state + 1) % 128;
    }

    @Override
    public Instrumentation.ActivityMonitor addMonitor(IntentFilter filter, Instrumentation.ActivityResult result, boolean block) {
        counter = (state + 3) % 128;
        Instrumentation.ActivityMonitor monitor = delegate.addMonitor(filter, result, block);
        state = (counter + 45) % 128;
        return monitor;
    }

    @Override
    public Instrumentation.ActivityMonitor addMonitor(String className, Instrumentation.ActivityResult result, boolean block) {
        state = (counter + 89) % 128;
        return delegate.addMonitor(className, result, block);
    }

    /**
     * Preparation and the configuration snapshot happen before the delegate runs the activity's
     * onCreate. Client hooks therefore see the activity first, and the stored configuration is the
     * one the activity had before its own code ran.
     */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle bundle) {
        counter = (state + 17) % 128;
        prepareActivityOnCreate(activity, bundle);
        saveActivityConfiguration(activity);
        delegate.callActivityOnCreate(activity, ensureClassLoader(bundle));
        counter = (state + 23) % 128;
    }

    /**
     * Same order as the two-argument form. The persistent state is passed on unchanged; only the
     * regular bundle gets the class loader.
     */
    @Override
    public void callActivityOnCreate(Activity activity, Bundle bundle, PersistableBundle persistentState) {
        counter = (state + 107) % 128;
        prepareActivityOnCreate(activity, bundle);
        saveActivityConfiguration(activity);
        delegate.callActivityOnCreate(activity, ensureClassLoader(bundle), persistentState);
    }

    /**
     * The client hook and the map removal run before the delegate dispatches onDestroy, so the
     * configurationMap entry is already gone while the activity's own onDestroy runs.
     */
    @Override
    public void callActivityOnDestroy(Activity activity) {
        counter = (state + 65) % 128;
        VirtualClient.getInst().callActivityOnDestroy(activity);
        configurationMap.remove(activity.toString());
        delegate.callActivityOnDestroy(activity);
        counter = (state + 11) % 128;
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        state = (counter + 109) % 128;
        delegate.callActivityOnNewIntent(activity, intent);
        counter = (state + 97) % 128;
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        counter = (state + 119) % 128;
        delegate.callActivityOnPause(activity);
        counter = (state + 111) % 128;
    }

    @Override
    public void callActivityOnPictureInPictureRequested(Activity activity) {
        counter = (state + 85) % 128;
        delegate.callActivityOnPictureInPictureRequested(activity);
        state = (counter + 91) % 128;
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle bundle) {
        state = (counter + 41) % 128;
        delegate.callActivityOnPostCreate(activity, bundle);
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle bundle, PersistableBundle persistentState) {
        state = (counter + 119) % 128;
        delegate.callActivityOnPostCreate(activity, bundle, persistentState);
        state = (counter + 67) % 128;
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        state = (counter + 83) % 128;
        delegate.callActivityOnRestart(activity);
        state = (counter + 29) % 128;
    }

    /**
     * Restored state may contain app classes, so the bundle gets the client class loader before
     * the delegate reads it.
     */
    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle bundle) {
        state = (counter + 69) % 128;
        delegate.callActivityOnRestoreInstanceState(activity, ensureClassLoader(bundle));
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle bundle, PersistableBundle persistentState) {
        counter = (state + 109) % 128;
        delegate.callActivityOnRestoreInstanceState(activity, ensureClassLoader(bundle), persistentState);
        state = (counter + 61) % 128;
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        counter = (state + 89) % 128;
        delegate.callActivityOnResume(activity);
        state = (counter + 25) % 128;
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle bundle) {
        state = (counter + 91) % 128;
        delegate.callActivityOnSaveInstanceState(activity, bundle);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle bundle, PersistableBundle persistentState) {
        state = (counter + 123) % 128;
        delegate.callActivityOnSaveInstanceState(activity, bundle, persistentState);
        counter = (state + 73) % 128;
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        counter = (state + 95) % 128;
        delegate.callActivityOnStart(activity);
        state = (counter + 69) % 128;
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        counter = (state + 73) % 128;
        delegate.callActivityOnStop(activity);
        counter = (state + 105) % 128;
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        counter = (state + 91) % 128;
        delegate.callActivityOnUserLeaving(activity);
        counter = (state + 121) % 128;
    }

    /**
     * On API levels below 31, the value derived from the application's resources is recorded under
     * its package name before the delegate runs the application's onCreate.
     */
    @Override
    public void callApplicationOnCreate(Application application) {
        counter = (state + 105) % 128;
        if (Build.VERSION.SDK_INT < 31) {
            sizeConfigurationMap.put(application.getPackageName(), com.calvitia.sdk.client.hook.service.am.TaskDescription.i(application.getResources()));
        }

        if (application != null) {
            state = (counter + 71) % 128;
            // Only for this one package name, Configuration.R runs before the application's
            // onCreate.
            if ("com.wuba".equals(application.getPackageName())) {
                com.calvitia.sdk.u406u4c0u4cf.Configuration.R();
            }
        }

        delegate.callApplicationOnCreate(application);
        // Runs after the application's onCreate; this is the same call prepareActivityOnCreate
        // makes with each activity.
        com.calvitia.sdk.u406u4c0u4cf.Configuration.e0(application);
    }

    @Override
    public boolean checkMonitorHit(Instrumentation.ActivityMonitor monitor, int minHits) {
        counter = (state + 3) % 128;
        boolean hit = delegate.checkMonitorHit(monitor, minHits);
        counter = (state + 83) % 128;
        return hit;
    }

    @Override
    public void endPerformanceSnapshot() {
        counter = (state + 125) % 128;
        delegate.endPerformanceSnapshot();
    }

    /**
     * The delegate's method is looked up by reflection on each call. If the delegate throws, the
     * cause is rethrown unwrapped through rethrow, so callers see the original exception even
     * though this signature declares none. An InvocationTargetException with no cause, or any
     * lookup or access failure, yields null, and lookup or access failures are logged as warnings.
     */
    @Override
    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, Activity activity, Intent intent, int i, Bundle bundle) {
        state = (counter + 39) % 128;
        try {
            return (Instrumentation.ActivityResult) findMethod(delegate, "execStartActivity", new Class[]{Context.class, IBinder.class, IBinder.class, Activity.class, Intent.class, Integer.TYPE, Bundle.class}).invoke(delegate, new Object[]{context, iBinder, iBinder2, activity, intent, Integer.valueOf(i), bundle});
        } catch (InvocationTargetException e) {
            if (e.getCause() != null) {
                throw InstrumentationLiteApp.<RuntimeException>rethrow(e.getCause());
            }
            state = (counter + 51) % 128;
            return null;
        } catch (Exception exception) {
            AppLogger.warnThrowable(exception);
            return null;
        }
    }

    /**
     * Differs from the Activity overload above: lookup and access failures are rethrown instead of
     * logged, so a delegate lacking this signature makes the call throw rather than return null.
     */
    @Override
    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, String str, Intent intent, int i, Bundle bundle) {
        state = (counter + 97) % 128;
        try {
            return (Instrumentation.ActivityResult) findMethod(delegate, "execStartActivity", new Class[]{Context.class, IBinder.class, IBinder.class, String.class, Intent.class, Integer.TYPE, Bundle.class}).invoke(delegate, new Object[]{context, iBinder, iBinder2, str, intent, Integer.valueOf(i), bundle});
        } catch (InvocationTargetException e) {
            if (e.getCause() != null) {
                throw InstrumentationLiteApp.<RuntimeException>rethrow(e.getCause());
            }
            state = (counter + 63) % 128;
            return null;
        } catch (ReflectiveOperationException e) {
            throw InstrumentationLiteApp.<RuntimeException>rethrow(e);
        }
    }

    /**
     * This overload and the next declare throws Throwable, so the delegate's exception propagates
     * directly. Lookup failures such as NoSuchMethodException also propagate, because only
     * InvocationTargetException is caught.
     */
    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, Fragment fragment, Intent intent, int i) throws Throwable {
        state = (counter + 67) % 128;
        Instrumentation.ActivityResult activityResult;
        try {
            activityResult = (Instrumentation.ActivityResult) findMethod(delegate, "execStartActivity", new Class[]{Context.class, IBinder.class, IBinder.class, Fragment.class, Intent.class, Integer.TYPE}).invoke(delegate, new Object[]{context, iBinder, iBinder2, fragment, intent, Integer.valueOf(i)});
        } catch (InvocationTargetException e) {
            if (e.getCause() != null) {
                throw e.getCause();
            }
            return null;
        }
        counter = (state + 43) % 128;
        return activityResult;
    }

    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, Fragment fragment, Intent intent, int i, Bundle bundle) throws Throwable {
        counter = (state + 61) % 128;
        try {
            return (Instrumentation.ActivityResult) findMethod(delegate, "execStartActivity", new Class[]{Context.class, IBinder.class, IBinder.class, Fragment.class, Intent.class, Integer.TYPE, Bundle.class}).invoke(delegate, new Object[]{context, iBinder, iBinder2, fragment, intent, Integer.valueOf(i), bundle});
        } catch (InvocationTargetException e) {
            if (e.getCause() != null) {
                throw e.getCause();
            }
            state = (counter + 73) % 128;
            return null;
        }
    }

    /**
     * Like the first overload, lookup and access failures are logged and produce null. Only an
     * exception thrown by the delegate itself propagates.
     */
    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, Activity activity, Intent intent, int i) throws Throwable {
        counter = (state + 101) % 128;
        try {
            return (Instrumentation.ActivityResult) findMethod(delegate, "execStartActivity", new Class[]{Context.class, IBinder.class, IBinder.class, Activity.class, Intent.class, Integer.TYPE}).invoke(delegate, new Object[]{context, iBinder, iBinder2, activity, intent, Integer.valueOf(i)});
        } catch (InvocationTargetException e) {
            if (e.getCause() != null) {
                throw e.getCause();
            }
            state = (counter + 57) % 128;
            return null;
        } catch (Exception exception) {
            AppLogger.warnThrowable(exception);
            return null;
        }
    }

    /**
     * Lookup failures propagate to the caller; an InvocationTargetException without a cause
     * returns null.
     */
    public Instrumentation.ActivityResult execStartActivity(Context context, IBinder iBinder, IBinder iBinder2, Activity activity, Intent intent, int i, Bundle bundle, UserHandle userHandle) throws Throwable {
        state = (counter + 119) % 128;
        try {
            return (Instrumentation.ActivityResult) findMethod(delegate, "execStartActivity", new Class[]{Context.class, IBinder.class, IBinder.class, Activity.class, Intent.class, Integer.TYPE, Bundle.class, UserHandle.class}).invoke(delegate, new Object[]{context, iBinder, iBinder2, activity, intent, Integer.valueOf(i), bundle, userHandle});
        } catch (InvocationTargetException e) {
            if (e.getCause() != null) {
                throw e.getCause();
            }
            state = (counter + 31) % 128;
            return null;
        }
    }

    // The platform's execStartActivity declares no exception; the delegate's is passed on unwrapped.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        // The cast is unchecked and erased, so any Throwable escapes, checked ones included. The
        // RuntimeException return type only lets callers write throw rethrow(...) so the compiler
        // sees the branch end.
        throw (T) cause;
    }

    @Override
    public void finish(int i, Bundle bundle) {
        counter = (state + 115) % 128;
        delegate.finish(i, bundle);
        state = (counter + 107) % 128;
    }

    @Override
    public Bundle getAllocCounts() {
        counter = (state + 19) % 128;
        Bundle allocCounts = delegate.getAllocCounts();
        counter = (state + 61) % 128;
        return allocCounts;
    }

    /**
     * Returns the current delegate, which is the configured proxy when one was built, not
     * necessarily the platform instrumentation passed to the constructor.
     */
    public Instrumentation getBaseInstrumentation() {
        state = (counter + 51) % 128;
        Instrumentation baseInstrumentation = delegate;
        state = (counter + 93) % 128;
        return baseInstrumentation;
    }

    @Override
    public Bundle getBinderCounts() {
        counter = (state + 7) % 128;
        return delegate.getBinderCounts();
    }

    @Override
    public ComponentName getComponentName() {
        counter = (state + 5) % 128;
        ComponentName componentName = delegate.getComponentName();
        counter = (state + 121) % 128;
        return componentName;
    }

    @Override
    public Context getContext() {
        state = (counter + 103) % 128;
        Context context = delegate.getContext();
        counter = (state + 57) % 128;
        return context;
    }

    /**
     * Returns null for packages with no recorded entry, which is always the case on API level 31
     * and above, or before the application's onCreate.
     */
    public Configuration[] getSizeConfiguration(String pkgName) {
        state = (counter + 99) % 128;
        Configuration[] sizeConfiguration = sizeConfigurationMap.get(pkgName);
        counter = (state + 75) % 128;
        return sizeConfiguration;
    }

    @Override
    public Context getTargetContext() {
        state = (counter + 107) % 128;
        Context context = delegate.getTargetContext();
        counter = (state + 81) % 128;
        return context;
    }

    @Override
    public UiAutomation getUiAutomation() {
        counter = (state + 31) % 128;
        return delegate.getUiAutomation();
    }

    /**
     * All forwarded calls go to the new instrumentation from now on. A proxy built by the
     * constructor is dropped rather than kept in front of it.
     */
    public void setBaseInstrumentation(Instrumentation baseInstrumentation) {
        counter = (state + 103) % 128;
        delegate = baseInstrumentation;
        state = (counter + 27) % 128;
    }

    @Override
    public boolean invokeContextMenuAction(Activity activity, int id, int flag) {
        state = (counter + 121) % 128;
        return delegate.invokeContextMenuAction(activity, id, flag);
    }

    @Override
    public boolean invokeMenuActionSync(Activity activity, int id, int flag) {
        counter = (state + 25) % 128;
        boolean invoked = delegate.invokeMenuActionSync(activity, id, flag);
        state = (counter + 41) % 128;
        return invoked;
    }

    @Override
    public boolean isProfiling() {
        counter = (state + 85) % 128;
        boolean profiling = delegate.isProfiling();
        state = (counter + 31) % 128;
        return profiling;
    }

    @Override
    public Activity newActivity(Class<?> clz, Context context, IBinder iBinder, Application application, Intent intent, ActivityInfo activityInfo, CharSequence charSequence, Activity activity, String str, Object obj) throws InstantiationException, IllegalAccessException {

        state = (counter + 115) % 128;
        Activity activity2 = delegate.newActivity(clz, context, iBinder, application, intent, activityInfo, charSequence, activity, str, obj);
        state = (counter + 13) % 128;
        return activity2;
    }

    @Override
    public Activity newActivity(ClassLoader classLoader, String str, Intent intent) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        counter = (state + 39) % 128;
        Activity activity2 = delegate.newActivity(classLoader, str, intent);
        counter = (state + 37) % 128;
        return activity2;
    }

    @Override
    public Application newApplication(ClassLoader classLoader, String str, Context context) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        state = (counter + 79) % 128;
        Application newApplication = delegate.newApplication(classLoader, str, context);
        counter = (state + 29) % 128;
        return newApplication;
    }

    @Override
    public void onCreate(Bundle bundle) {
        counter = (state + 77) % 128;
        delegate.onCreate(bundle);
        counter = (state + 21) % 128;
    }

    @Override
    public void onDestroy() {
        counter = (state + 59) % 128;
        delegate.onDestroy();
        counter = (state + 75) % 128;
    }

    /**
     * The exception is logged before the delegate is asked, and the delegate's answer is returned
     * unchanged, so this wrapper never handles an exception by itself.
     */
    @Override
    public boolean onException(Object obj, Throwable th) {
        boolean onException;
        state = (counter + 93) % 128;
        AppLogger.error("onException", th);
        onException = delegate.onException(obj, th);
        state = (counter + 1) % 128;
        return onException;
    }

    @Override
    public void onStart() {
        counter = (state + 65) % 128;
        delegate.onStart();
        counter = (state + 49) % 128;
    }

    @Override
    public void removeMonitor(Instrumentation.ActivityMonitor monitor) {
        state = (counter + 97) % 128;
        delegate.removeMonitor(monitor);
        state = (counter + 107) % 128;
    }

    /**
     * The delegate handles the wait for the main thread, so calling this from the main thread
     * behaves however the delegate behaves.
     */
    @Override
    public void runOnMainSync(Runnable runnable) {
        state = (counter + 19) % 128;
        delegate.runOnMainSync(runnable);
        state = (counter + 105) % 128;
    }

    @Override
    public void sendCharacterSync(int keyCode) {
        state = (counter + 89) % 128;
        delegate.sendCharacterSync(keyCode);
    }

    @Override
    public void sendKeyDownUpSync(int keyCode) {
        state = (counter + 123) % 128;
        delegate.sendKeyDownUpSync(keyCode);
    }

    @Override
    public void sendKeySync(KeyEvent event) {
        state = (counter + 23) % 128;
        delegate.sendKeySync(event);
        counter = (state + 51) % 128;
    }

    @Override
    public void sendPointerSync(MotionEvent event) {
        counter = (state + 43) % 128;
        delegate.sendPointerSync(event);
    }

    @Override
    public void sendStatus(int resultCode, Bundle results) {
        state = (counter + 7) % 128;
        delegate.sendStatus(resultCode, results);
        counter = (state + 95) % 128;
    }

    @Override
    public void sendStringSync(String text) {
        counter = (state + 119) % 128;
        delegate.sendStringSync(text);
        state = (counter + 53) % 128;
    }

    @Override
    public void sendTrackballEventSync(MotionEvent event) {
        state = (counter + 77) % 128;
        delegate.sendTrackballEventSync(event);
        counter = (state + 111) % 128;
    }

    @Override
    public void setAutomaticPerformanceSnapshots() {
        state = (counter + 11) % 128;
        delegate.setAutomaticPerformanceSnapshots();
    }

    @Override
    public void setInTouchMode(boolean inTouch) {
        counter = (state + 77) % 128;
        delegate.setInTouchMode(inTouch);
        counter = (state + 9) % 128;
    }

    @Override
    public void start() {
        counter = (state + 93) % 128;
        delegate.start();
    }

    /**
     * The started activity comes entirely from the delegate; callActivityOnCreate above still runs
     * for it if the delegate routes the launch through this wrapper.
     */
    @Override
    public Activity startActivitySync(Intent intent) {
        counter = (state + 51) % 128;
        Activity activity = delegate.startActivitySync(intent);
        counter = (state + 83) % 128;
        return activity;
    }

    @Override
    public void startPerformanceSnapshot() {
        counter = (state + 51) % 128;
        delegate.startPerformanceSnapshot();
    }

    @Override
    public void startProfiling() {
        counter = (state + 21) % 128;
        delegate.startProfiling();
        state = (counter + 101) % 128;
    }

    @Override
    public void stopProfiling() {
        counter = (state + 119) % 128;
        delegate.stopProfiling();
        counter = (state + 19) % 128;
    }

    @Override
    public void waitForIdle(Runnable recipient) {
        counter = (state + 13) % 128;
        delegate.waitForIdle(recipient);
        state = (counter + 93) % 128;
    }

    @Override
    public void waitForIdleSync() {
        counter = (state + 69) % 128;
        delegate.waitForIdleSync();
    }

    @Override
    public Activity waitForMonitor(Instrumentation.ActivityMonitor monitor) {
        state = (counter + 85) % 128;
        Activity activity = delegate.waitForMonitor(monitor);
        state = (counter + 109) % 128;
        return activity;
    }

    /**
     * The timeout is in milliseconds, as in the platform method, and the wait is entirely the
     * delegate's.
     */
    @Override
    public Activity waitForMonitorWithTimeout(Instrumentation.ActivityMonitor monitor, long timeOut) {
        counter = (state + 17) % 128;
        return delegate.waitForMonitorWithTimeout(monitor, timeOut);
    }
}
