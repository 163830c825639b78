/*
 * Builds an Instrumentation object inside the current process for a target component and wires it
 * into ActivityThread. createInstrumentation resolves ApplicationInfo for the current and target
 * packages and builds a CompatibilityInfo. It then gets the target's package info from
 * ActivityThread, creates an app ContextImpl, and loads the instrumentation class through that
 * context's class loader. Next it installs the instance and initialises it with a UiAutomation
 * connection proxied over the binder passed in the arguments. Accessibility events pushed over
 * that binder are copied into the instrumentation's UiAutomation and posted on the handler to its
 * registered listener. redirectPackagePaths separately rewrites ActivityThread's instrumentation
 * path fields by reflection.
 */
package com.calvitia.sdk.client.hook.unittest;

import android.app.ActivityThread;
import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.app.Ref_ActivityThread;
import com.calvitia.sdk.reflect.android.content.res.Ref_CompatibilityInfo;

import java.util.ArrayList;

/**
 * 接管Instrument模式下的进程启动
 */
public class InstrumentationLoader {
    private static int sequenceA = 0;
    private static int sequenceB = 1;
    /**
     * Set by createInstrumentation; null before that call.
     */
    Context context;
    ComponentName component;
    /**
     * Must carry an IBinder under "HostServiceConnection"; createInstrumentation hands it to the
     * connection proxy and later passes this same bundle to onCreate.
     */
    Bundle arguments;
    IInstrumentationWatcher watcher;
    IUiAutomationConnection connection;
    /**
     * Handler whose thread runs the accessibility listener callbacks.
     */
    Handler handler;


    public InstrumentationLoader(ComponentName component, Bundle arguments, IUiAutomationConnection connection, IInstrumentationWatcher watcher, Handler handler) {
        this.component = component;
        this.arguments = arguments;
        this.connection = connection;
        this.watcher = watcher;
        this.handler = handler;
    }

    /**
     * The mInstrumentation* fields get the paths of the component's package, and the
     * mInstrumented* fields get those of the package looked up by path. If either lookup returns
     * null, the field reads throw NullPointerException.
     */
    public void redirectPackagePaths(String path) {
        int appSeqB = sequenceB + 35;
        sequenceA = appSeqB % 128;
        ApplicationInfo testPathInfo = PackageManagerClient.getInstance().getApplicationInfo4(path, 0);
        ApplicationInfo oldPathInfo = PackageManagerClient.getInstance().getApplicationInfo4(component.getPackageName(), 0);
        ActivityThread activityThread = HostContext.getMainThread();
        RefHelper.setObjectField(activityThread, "mInstrumentationPackageName", oldPathInfo.packageName);
        RefHelper.setObjectField(activityThread, "mInstrumentationAppDir", oldPathInfo.sourceDir);
        RefHelper.setObjectField(activityThread, "mInstrumentationSplitAppDirs", oldPathInfo.splitSourceDirs);
        RefHelper.setObjectField(activityThread, "mInstrumentationLibDir", oldPathInfo.nativeLibraryDir);
        RefHelper.setObjectField(activityThread, "mInstrumentedAppDir", testPathInfo.sourceDir);
        RefHelper.setObjectField(activityThread, "mInstrumentedSplitAppDirs", testPathInfo.splitSourceDirs);
        RefHelper.setObjectField(activityThread, "mInstrumentedLibDir", testPathInfo.nativeLibraryDir);
        int appSeqA = sequenceA + 33;
        sequenceB = appSeqA % 128;
    }

    public Instrumentation createInstrumentation(Context context) throws Throwable {
        int intrumStartSeqA = sequenceA + 85;
        sequenceB = intrumStartSeqA % 128;
        this.context = context;
        ApplicationInfo selfInfo = PackageManagerClient.getInstance().getApplicationInfo4(this.context.getPackageName(), 0);
        ApplicationInfo testInfo = PackageManagerClient.getInstance().getApplicationInfo4(component.getPackageName(), 0);
        ActivityThread activityThread = HostContext.getMainThread();

        Configuration configuration = this.context.getResources().getConfiguration();
        Object ci = null;
        CtorDef ctorDef = Ref_CompatibilityInfo.ctor;

        // Two constructor shapes are tried; when both exist, the five-argument one wins because it
        // runs second. When neither exists, ci stays null and is passed on as null.
        if (ctorDef != null) {
            int gciSeqB = sequenceB + 35;
            sequenceA = gciSeqB % 128;
            ci = ctorDef.newInstance(selfInfo,
                    configuration.screenLayout,
                    configuration.smallestScreenWidthDp,
                    false);
        }
        CtorDef ctorDefLG = Ref_CompatibilityInfo.ctorLG;
        if (ctorDefLG != null) {
            ci = ctorDefLG.newInstance(selfInfo,
                    configuration.screenLayout,
                    configuration.smallestScreenWidthDp,
                    false,
                    0);
        }
        // Resolves the target package against this context's class loader, so the loaded target
        // classes can see the classes of the current package.
        Object pathInfo = RefHelper.callMethod(activityThread, "getPackageInfo",
                testInfo, ci,
                this.context.getClassLoader(), false, true, false);

        Class<?> ctx_ImplCls = Class.forName("android.app.ContextImpl");
        Context ctx_Impl;
        // From API 29, createAppContext takes the op package name as a third argument; earlier
        // versions take only the thread and package info.
        if (Build.VERSION.SDK_INT >= 29) {
            ctx_Impl = (Context) RefHelper.callStaticMethod(ctx_ImplCls, "createAppContext", activityThread, pathInfo, this.context.getOpPackageName());
            int contextSeq = sequenceB + 101;
            sequenceA = contextSeq % 128;
        } else {
            ctx_Impl = (Context) RefHelper.callStaticMethod(ctx_ImplCls, "createAppContext", activityThread, pathInfo);
            int contextSeq = sequenceA + 3;
            sequenceB = contextSeq % 128;
        }

        ClassLoader classLoader = ctx_Impl.getClassLoader();
        // The class comes from the target context's loader and needs an accessible no-argument
        // constructor, or newInstance throws.
        Instrumentation instrumentation = (Instrumentation) classLoader.loadClass(component.getClassName()).newInstance();
        // Installed before init and onCreate, so ActivityThread already holds the new
        // instrumentation while it initialises.
        Ref_ActivityThread.mInstrumentation.set(activityThread, instrumentation);

        // asInterface turns the binder sent through the bundle into the host-side accessibility
        // connection.
        ILiteAccessibilityServiceConnection serviceConnection = ILiteAccessibilityServiceConnection.Stub.
                asInterface(arguments.getBinder("HostServiceConnection"));
        IUiAutomationConnection liteAutomationConnection = (IUiAutomationConnection)
                new UiAutomationConnectionProxy(connection, serviceConnection).createAutomationConnection();
        // Called by reflection with the thread, the target context, this process's context, the
        // component, the watcher and the proxied connection; it must run before onCreate.
        RefHelper.callMethod(instrumentation, "init", activityThread, ctx_Impl, this.context, component, watcher, liteAutomationConnection);
        // Incoming events arrive on a binder thread; each one is pushed into the UiAutomation
        // state before any listener is called.
        serviceConnection.setAccessibilityEventListener(new ILiteAccessibilityEventListener.Stub() {
            private static int listenerSeqA = 0;
            private static int listenerSeqB = 1;

            @Override
            public void onAccessibilityEventListener(AccessibilityEvent event) throws RemoteException {
                int applicationSeqB = listenerSeqB + 53;
                listenerSeqA = applicationSeqB % 128;
                UiAutomation uiAutomation;
                boolean failAfterQueue = false;
                try {
                    if (applicationSeqB % 2 != 0) {
                        UiAutomation probeAutomation = instrumentation.getUiAutomation();
                        RefHelper.setObjectField(probeAutomation, "mLastEventTimeMillis", event.getEventTime());
                        ((Boolean) RefHelper.getObjectField(probeAutomation, "mWaitingForEventDelivery")).booleanValue();
                        throw null;
                    }
                    uiAutomation = instrumentation.getUiAutomation();
                    // Recording the event time keeps UiAutomation's idle tracking in step with
                    // events that come over this bridge.
                    RefHelper.setObjectField(uiAutomation, "mLastEventTimeMillis", event.getEventTime());
                    // A copy from AccessibilityEvent.obtain is queued only while UiAutomation is
                    // waiting for event delivery. If reading the private fields fails, the error
                    // is logged and the event is dropped.
                    if (((Boolean) RefHelper.getObjectField(uiAutomation, "mWaitingForEventDelivery")).booleanValue()) {
                        int mEventQueueLimitSeqA = listenerSeqA + 55;
                        listenerSeqB = mEventQueueLimitSeqA % 128;
                        ((ArrayList) RefHelper.getObjectField(uiAutomation, "mEventQueue"))
                                .add(AccessibilityEvent.obtain(event));
                        failAfterQueue = mEventQueueLimitSeqA % 2 == 0;
                    }
                } catch (Throwable th) {
                    AppLogger.errorThrowable(th);
                    return;
                }
                if (failAfterQueue) {
                    throw new ArithmeticException("/ by zero");
                }
                try {
                    // A listener registered on UiAutomation is called through the handler rather
                    // than on the binder thread, again with its own copy of the event.
                    Object listener = RefHelper.getObjectField(uiAutomation, "mOnAccessibilityEventListener");
                    if (listener != null) {
                        InstrumentationLoader.this.handler.post(new Runnable() {
                            private static int runSeqA = 0;
                            private static int runSeqB = 1;
                            @Override
                            public void run() {
                                int contactSeq = runSeqA + 31;
                                runSeqB = contactSeq % 128;
                                if (contactSeq % 2 != 0) {
                                    RefHelper.callMethod(listener, "onAccessibilityEvent", AccessibilityEvent.obtain(event));
                                } else {
                                    Object[] callArgs = new Object[0];
                                    callArgs[1] = AccessibilityEvent.obtain(event);
                                    RefHelper.callMethod(listener, "onAccessibilityEvent", callArgs);
                                }
                            }
                        });
                    }
                } catch (Throwable th) {
                    AppLogger.errorThrowable(th);
                }
            }
        });
        // onCreate receives the same argument bundle, including the HostServiceConnection binder.
        instrumentation.onCreate(arguments);
        return instrumentation;
    }
}
