/*
 * Installs ServiceHooks for named system services and keeps them in a static map by name. Each
 * entry point checks whether the name is still hooked. hookWithFactory then reads the current
 * binder from ServiceManager, has a factory build the ServiceHook, creates its BinderProxy, stores
 * that wrapper in ServiceManager's sCache and records the handler. replaceSystemServiceFields then
 * writes the hook's proxy into the sService or mService field of the matching system manager. The
 * entry points differ in how the interface object is made: it is given directly, comes from a
 * reflective static method, or comes from a named interface's asInterface.
 */
package com.calvitia.sdk.servicehook;

import android.os.IBinder;
import android.os.IInterface;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.StaticMethodDef;
import com.calvitia.sdk.reflect.android.os.Ref_ServiceManager;
import com.calvitia.sdk.utils.ReflectUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ServiceHookManager {

    /**
     * Filled only by hookWithFactory; a later hook under the same name replaces the entry.
     */
    public static final Map<String, ServiceHook> services = new HashMap<>();

    /**
     * The handler wraps the given interfaceObject, and the binder found by hookWithFactory is
     * ignored. Passing false lets the hook proceed even when no service is registered. Exceptions
     * are logged and not rethrown.
     */
    public static void hookService(String serviceName, Class<? extends ServiceHook> type, IInterface interfaceObject) {
        try {

            if (isAlreadyHooked(serviceName)) {
                return;
            }

            if (interfaceObject == null) {
                AppLogger.warn("service is null, skip hook service: " + serviceName);
                return;
            }

            hookWithFactory(serviceName, (binderObject -> createHandler(type, interfaceObject, binderObject)), false);
            replaceSystemServiceFields(serviceName);
        } catch (Exception e) {
            AppLogger.error("hook service failed: " + serviceName + " class = " + type + ", " + e.getMessage());
        }
    }

    private static ServiceHook createHandler(Class type, IInterface interfaceObject, IBinder binderObject) {
        ServiceHook handler;
        handler = (ServiceHook) RefHelper.newInstance(type, interfaceObject);
        return handler;
    }

    private static boolean isHooked(String serviceName) {
        return services.containsKey(serviceName);
    }

    /**
     * Returns the hook's dynamic proxy, building it on first use, or null when the name was never
     * hooked.
     */
    public static IInterface getInterface(String serviceName) {
        if (isHooked(serviceName)) {
            ServiceHook handler = services.get(serviceName);
            return (IInterface) handler.getProxy();
        }
        return null;
    }

    public static IBinder getBinder(String serviceName) {
        if (isHooked(serviceName)) {
            ServiceHook handler = services.get(serviceName);
            return handler.getBinder();
        }
        return null;
    }

    private static ServiceHook createHandlerFromDef(StaticMethodDef interfaceRef, Class type, IBinder binderObject) {
        IInterface interfaceObject = (IInterface) interfaceRef.invoke(binderObject);
        ServiceHook handler;
        handler = (ServiceHook) RefHelper.newInstance(type, interfaceObject);
        return handler;
    }

    /**
     * Failures of checkService leave the service null. After the factory builds the handler,
     * createBinderProxy must run before getBinder, or a null binder would be cached.
     */
    public static void hookWithFactory(String serviceName, final ServiceHookFactory factory, boolean allowHookNonBinderProxyService) {
        Object service = null;
        try {
            service = Ref_ServiceManager.checkService.invoke(serviceName);
        } catch (Throwable e) {
            // ignored
        }
        // When the flag is set, only hook a service that exists and is not already proxied
        if ((service == null || service instanceof BinderProxy) && allowHookNonBinderProxyService) {
            return;
        }

        // When the flag is false the factory may receive a null binder; the cast fails if the
        // lookup returned something that is not an IBinder.
        ServiceHook handler = factory.create((IBinder) service);
        handler.createBinderProxy();
        handler.setServiceName(serviceName);
        cacheBinder(serviceName, handler.getBinder());
        services.put(serviceName, handler);
    }

    @Deprecated
    public static void hookServiceDeprecated(String serviceName, Class<? extends ServiceHook> type, StaticMethodDef<? extends IInterface> interfaceRef) {
        try {

            if (isAlreadyHooked(serviceName)) {
                return;
            }

            if (interfaceRef == null) {
                AppLogger.warn("hook service [" + serviceName + "], interface is null, skip hook service");
                return;
            }

            hookWithFactory(serviceName, (binderObject -> createHandlerFromDef(interfaceRef, type, binderObject)), true);
            replaceSystemServiceFields(serviceName);
        } catch (Exception e) {
            AppLogger.error("hook service [" + serviceName + "] failed, class = " + type + ", " + e.getMessage());
        }
    }

    public static void hookServiceByName(String serviceName, Class<? extends ServiceHook> type, String interfaceName) {
        try {

            if (isAlreadyHooked(serviceName)) {
                return;
            }

            Method asInterface = ReflectUtils.findMethod(interfaceName, "asInterface", IBinder.class);
            if (asInterface == null) {
                AppLogger.warn("hook service [" + serviceName + "], interface is null, skip hook service");
                return;
            }

            hookWithFactory(serviceName, (binderObject -> createHandlerFromMethod(asInterface, type, binderObject)), true);
            replaceSystemServiceFields(serviceName);
        } catch (Exception e) {
            AppLogger.error("hook service [" + serviceName + "] failed, class = " + type + ", " + e.getMessage());
        }
    }

    /**
     * True only when the name is recorded and sCache still holds that hook's wrapper binder. If
     * the cache entry was replaced since then, the service is hooked again.
     */
    private static boolean isAlreadyHooked(String serviceName) {

        if (!services.containsKey(serviceName)) {
            return false;
        }

        return Ref_ServiceManager.sCache.get().get(serviceName) == services.get(serviceName).getBinder();
    }

    /**
     * Calls the interface's static asInterface with the binder to get the object the new hook will
     * wrap.
     */
    private static ServiceHook createHandlerFromMethod(Method interfaceRef, Class type, IBinder binderObject) {
        IInterface interfaceObject = (IInterface) ReflectUtils.invokeStatic(interfaceRef, binderObject);
        ServiceHook handler;
        handler = (ServiceHook) RefHelper.newInstance(type, interfaceObject);
        return handler;
    }

    private static final String[] serviceFieldNames = new String[]{"sService", "mService"};

    /**
     * Skipped when getSystemService throws or returns null, or when the name has no hook. Failures
     * are printed and swallowed.
     */
    private static void replaceSystemServiceFields(String serviceName) {
        try {
            Object manager = null;
            try {
                manager = HostContext.getApplicationContext().getSystemService(serviceName);
            } catch (Exception e) {
                // ignored
            }

            if (manager == null) {
                return;
            }

            if (!isHooked(serviceName)) {
                return;
            }
            ServiceHook handler = services.get(serviceName);
            Object proxy = handler.getProxy();

            for (String fieldName : serviceFieldNames) {
                if (!RefHelper.hasField(manager.getClass(), fieldName)) {
                    continue;
                }
                Field field = RefHelper.getField(manager.getClass(), fieldName);
                // Only fields whose declared type is an IInterface are overwritten, and only when
                // they do not already hold the proxy.
                if (IInterface.class.isAssignableFrom(field.getType()) && proxy != field.get(manager)) {
                    field.set(manager, proxy);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Errors are printed and swallowed, so the handler is still recorded in services even when
     * caching fails.
     */
    private static void cacheBinder(String serviceName, IBinder service) {
        try {
            Ref_ServiceManager.sCache.get().put(serviceName, service);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
