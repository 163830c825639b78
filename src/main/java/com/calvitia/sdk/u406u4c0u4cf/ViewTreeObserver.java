/*
 * Reflective call handlers that forward a call to the receiver with Method.invoke and may change
 * the arguments or the result on the way. TaskDescription returns a binder proxy from a ViewParent
 * in place of any IInterface result. ActionBar first replaces a String first argument with the
 * host package name, then runs TaskDescription's invoke, so its results are wrapped too.
 * Application also writes the host package name into args[0], but calls the target itself and
 * returns the raw result. Each class's static counters are shared by all its instances.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.os.IInterface;

import com.calvitia.sdk.context.HostContext;

import java.lang.reflect.Method;

class ViewTreeObserver {
    /**
     * Replaces a String first argument with the host package name, then defers to
     * TaskDescription.invoke so IInterface results are still wrapped.
     */
    static class ActionBar extends TaskDescription{
        private static int seqSeed = 1;
        private static int seqCounter = 0;
        @Override
        public Object invoke(Object receiver, Method method, Object... args) throws Throwable {
            seqSeed = (seqCounter + 65) % 128;
            // Whatever the counter's parity, the test is whether args[0] is a String; a call with
            // no arguments fails here with an index exception.
            if (0 == seqSeed % 2 ?( args[0] instanceof String ): (args[0] instanceof String)) {
                args[0] = HostContext.getPackageName();
                seqSeed = (seqCounter + 115) % 128;
            }


            return super.invoke(receiver, method, args);
        }
    }
    /**
     * Writes the host package name into args[0] and calls the target directly, so unlike ActionBar
     * its results come back unwrapped.
     */
    static class Application extends PackageManager{
        private static int opSeed = 1;
        private static int opCounter = 0;
        @Override
        public Object invoke(Object receiver, Method method, Object... args) throws Throwable {
            opCounter = (opSeed + 67) % 128;
            // Counter parity picks whether args[1] or args[0] is tested; both inner branches write
            // into args[0], and a call with too few arguments fails with an index exception.
            if (opCounter % 2 != 0 ? args[1] instanceof String : args[0] instanceof String) {
                opCounter = (opSeed + 97) % 128;
                if (0 == opCounter % 2) {
                    args[0] = HostContext.getPackageName();
                } else {
                    args[0]= HostContext.getPackageName();
                }
            }
            // Exceptions thrown by the target arrive wrapped in InvocationTargetException and
            // propagate to the caller.
            Object res = method.invoke(receiver, args);
            opSeed = (opCounter + 115) % 128;
            if (0 == opSeed % 2) {
                return res;
            }else {
                return res;
            }
        }
    }
    /**
     * Forwards the call and, when the result is an IInterface, returns a binder proxy built around
     * it instead of the result itself.
     */
    static class TaskDescription extends PackageManager {
        private static int opSeed = 1;
        private static int opCounter = 0;
        /**
         * Builds a ViewParent around the service and returns the proxy that object holds after
         * createBinderProxy; the service object itself is not returned.
         */
        private Object wrapBinder(IInterface service) {
            com.calvitia.sdk.servicehook.ActionBar parent = new ViewParent(service);
            parent.createBinderProxy();
            Object res = parent.getProxy();
            opCounter = (opSeed + 27) % 128;
            if (1 != opCounter % 2)
               ;
            return res;
        }

        @Override
        public Object invoke(Object receiver, Method method, Object... args) throws Throwable {
            Object res = method.invoke(receiver, args);
            // Results that are not IInterface instances, null included, take this branch and never
            // reach wrapBinder.
            if ((res instanceof IInterface ? 61 : 16) != 61) {
                opSeed = (opCounter + 109) % 128;
                boolean even = 0 == opSeed % 2;

                if (!even) {
                    return res;
                }
                try {
                    int trap = 85 / 0;
                    return res;
                } catch (Throwable e) {
                    throw e;
                }

            }
            opCounter = (opSeed + 65) % 128;
            int i = opCounter % 2;

           // An IInterface result is handed back only as the proxy from wrapBinder.
           return wrapBinder((IInterface) res);

        }
    }
}
