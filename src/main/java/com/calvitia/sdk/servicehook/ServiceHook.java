/*
 * Acts as the InvocationHandler for a dynamic proxy that implements every interface of a target
 * service object. Per-method MethodHook tasks are registered by method name, and findTask falls
 * back to one optional default task. createBinderProxy wraps the target's binder in a BinderProxy
 * whose local interface is this proxy, and registers a hook so that asBinder returns that wrapper.
 * The before, after and exception helpers log the call, its arguments, its result and the elapsed
 * time only while debugEnabled is set.
 */
package com.calvitia.sdk.servicehook;

import android.content.pm.ParceledListSlice;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.content.pm.Ref_ParceledListSlice;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ServiceHook implements InvocationHandler {

    private String serviceName;

    /**
     * Static, so one switch controls logging for every hook instance.
     */
    public static boolean debugEnabled = false;

    protected Object target;
    protected Object proxy;
    /**
     * Keyed only by method name, so all overloads of a method share one hook.
     */
    public Map<String, MethodHook> tasksByMethod = new HashMap<>();
    // Calls on these classes and methods are not logged
    static final List<String> blockedClasses = Arrays.asList("libcore.io.BlockGuardOs", "libcore.io.Linux");
    static final List<String> blockedMethods = Arrays.asList("getuid", "getpid", "asBinder");

    /**
     * Returns the wrapper binder once createBinderProxy has run. While binderProxy is null it
     * returns false, so the real asBinder is called.
     */
    class AsBinderHook extends MethodHook {

        @Override
        public boolean interceptWith(Object o, Method method, Object[] args, MethodConsumer completer) {
            if (binderProxy != null) {
                completer.setResult(binderProxy);
                return true;
            }
            return false;
        }

    }

    /**
     * Can be set only once; a second non-null setDefaultTask throws.
     */
    private MethodHook defaultHandler;

    /**
     * Null until createBinderProxy runs, and getBinder returns it as it is.
     */
    protected IBinder binderProxy;

    /**
     * init runs through the private constructor before setTarget, so target is still null when a
     * subclass's init executes.
     */
    public ServiceHook(Object object) {
        this();
        setTarget(object);
    }

    private ServiceHook() {
        init();
    }

    protected void init() {
    }

    /**
     * Rejects null and objects whose class has no interfaces, because getProxy builds the proxy
     * from those interfaces. The field is assigned before the checks run.
     */
    public void setTarget(Object object) {
        target = object;
        if (target == null) {
            throw new IllegalArgumentException("object not set");
        }
        Class<?>[] interfaces = RefHelper.getAllInterface(object.getClass());
        if (interfaces == null || interfaces.length == 0) {
            throw new IllegalArgumentException("object not implement any interface");
        }
    }

    /**
     * A null or empty name is ignored and the previous name is kept.
     */
    public void setServiceName(String serviceName) {
        if (!TextUtils.isEmpty(serviceName)) {
            this.serviceName = serviceName;
        }
    }

    /**
     * The first registration for a name wins, and later ones are logged and dropped.
     * createBinderProxy bypasses this check for "asBinder" by writing the map directly.
     */
    public void addTask(String name, MethodHook handler) {
        if (tasksByMethod.containsKey(name)) {
            AppLogger.warn("method already exist: " + name);
            return;
        }
        tasksByMethod.put(name, handler);
    }

    public String getServiceName() {
        return serviceName;
    }

    /**
     * Arrays are printed element by element, and a ParceledListSlice is printed through its inner
     * list, which is read reflectively.
     */
    private String stringify(Object o) {
        if (o == null) {
            return null;
        }
        if (o instanceof Object[]) {
            return Arrays.toString((Object[]) o);
        }

        if (o instanceof ParceledListSlice) {
            return Ref_ParceledListSlice.getList.invoke(o).toString();
        }

        return o.toString();
    }

    /**
     * An exact name match wins. Otherwise the default task is returned, which may be null.
     */
    protected MethodHook findTask(Method method) {
        MethodHook handler = tasksByMethod.get(method.getName());
        if (handler != null) {
            return handler;
        }

        if (defaultHandler != null) {
            return defaultHandler;
        }
        return null;
    }

    /**
     * The cost is uptime milliseconds since the start time from beforeInvoke. " [slow]" is added
     * only on the thread named "main" when the cost exceeds 20 ms. Example: 35 ms on main gives
     * "cost = 35ms [slow]", and 35 ms on a worker gives no tag. Logging failures are caught, so
     * they never reach the hooked call.
     */
    protected void afterInvoke(String className, String methodName, Object[] args, Object result, boolean called, long startTime) {
        if (debugEnabled) {
            try {
                if (!blockedClasses.contains(className) && !blockedMethods.contains(methodName)) {
                    long cost = SystemClock.uptimeMillis() - startTime;
                    String argsString = args == null ? "" : Arrays.toString(args);
                    String threadName = Thread.currentThread().getName();
                    String slow = !"main".equals(threadName) || cost <= 20 ? "" : " [slow]";
                    AppLogger.debug(className + "." + methodName + "(" + argsString + ") = " +
                            stringify(result) + " | afterInvokeMethod isActive = " +
                            called + " | cost = " + cost + "ms" + slow + " | thread = " + threadName);
                }
            } catch (Throwable throwable) {
                AppLogger.warn(className + "." + methodName + " -> afterInvokeMethod -> " + throwable.getMessage());
            }
        }
    }

    /**
     * Returns the start time even when debugging is off, so callers can always pass it to
     * afterInvoke.
     */
    protected long beforeInvoke(String className, String methodName, Object[] args, boolean called) {
        long startTime = SystemClock.uptimeMillis();
        if (debugEnabled) {
            try {
                if (!blockedClasses.contains(className) && !blockedMethods.contains(methodName)) {
                    String argsString = args == null ? "" : Arrays.toString(args);
                    AppLogger.debug(className + "." + methodName + "(" + argsString + ") | beforeInvokeMethod isActive = " + called);
                }
            } catch (Throwable throwable) {
                AppLogger.warn(className + "." + methodName + " -> beforeInvokeMethod -> " + throwable.getMessage());
            }
        }
        return startTime;
    }

    protected void exceptionInvoke(String className, String methodName, Object[] args, Exception e) {
        if (debugEnabled) {
            try {
                if (!blockedClasses.contains(className) && !blockedMethods.contains(methodName)) {
                    String argsString = args == null ? "" : Arrays.toString(args);
                    AppLogger.warn(className + "." + methodName + "(" + argsString + ") | exceptionInvokeMethod = " + Log.getStackTraceString(e));
                }
            } catch (Throwable throwable) {
                AppLogger.warn(className + "." + methodName + " -> exceptionInvokeMethod -> " + throwable.getMessage());
            }
        }
    }

    /**
     * Built once using the target's class loader and all of its interfaces. Later target changes
     * do not rebuild it, so a proxy created before setBinderInterface is kept.
     */
    public Object getProxy() {
        if (proxy == null) {
            proxy = Proxy.newProxyInstance(target.getClass()
                    .getClassLoader(), RefHelper.getAllInterface(target.getClass()), this);
        }
        return proxy;
    }

    /**
     * The target must implement IInterface, since it is cast to reach asBinder. Registering
     * AsBinderHook with put replaces any asBinder task added earlier.
     */
    public void createBinderProxy() {
        if (target == null) {
            throw new IllegalArgumentException("binder not set");
        }
        binderProxy = new BinderProxy(((IInterface) target).asBinder(), (IInterface) getProxy());

        tasksByMethod.put("asBinder", new AsBinderHook());
    }

    public IBinder getBinder() {
        return binderProxy;
    }

    /**
     * Swaps the target and builds a new wrapper binder; the cached proxy, if already created, is
     * reused as its local interface.
     */
    public void setBinderInterface(IInterface iInterface) {
        target = iInterface;
        createBinderProxy();
    }

    public void setDefaultTask(MethodHook handler) {
        if (handler == null) {
            return;
        }
        if (defaultHandler != null) {
            AppLogger.error("call twice");
            throw new IllegalArgumentException("call twice");
        }
        defaultHandler = handler;
    }
}
