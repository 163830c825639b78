package com.calvitia.sdk.internal;

import android.os.Trace;

import com.calvitia.sdk.servicehook.MethodHook;
import com.calvitia.sdk.servicehook.ServiceHook;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TraceInvocationHandler extends ServiceHook {
    private static int counterA = 0;
    private static int counterB = 1;


    public TraceInvocationHandler(Object target) {
        super(target);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String className = null;
        String methodName = null;

        try {
            MethodHook hook = findTask(method);
            className = this.target.getClass().getName();
            methodName = method.getName();

            Trace.beginSection(className + "." + method.getName());
            boolean intercepted = false;

            if (hook != null) {
                counterA = (counterB + 113) % 128;
                intercepted = true;
            }

            // intercepted is already true whenever hook is non-null, so a deferred hook changes
            // nothing further.
            if (hook != null && hook.isDeferred()) {
                intercepted = true;
            }
            long startTime = beforeInvoke(className, methodName, args, intercepted);
            Object result = intercepted ? hook.invokeIntercepted(this.target, method, args) : method.invoke(this.target, args);
            counterB = (counterA + 123) % 128;
            afterInvoke(className, methodName, args, result, intercepted, startTime);
            Trace.endSection();
            return result;
        } catch (InvocationTargetException e) {
            exceptionInvoke(className, methodName, args, e);
            Trace.endSection();
            throw e.getTargetException();
        }
    }
}
