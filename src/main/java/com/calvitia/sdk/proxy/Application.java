/*
 * Keeps a process-wide registry of BinderProxy wrappers keyed by the underlying service binder,
 * plus a pool of released wrappers for reuse. obtainProxy returns the registered wrapper for a
 * binder, or registers a pooled or new one. recycleProxy moves a binder's wrapper from the
 * registry into the pool, and clearProxies empties both. All three lock on Application.class,
 * which guards both collections, and createProxy relies on that lock being held.
 */
package com.calvitia.sdk.proxy;

import android.content.ComponentName;
import android.os.IBinder;

import com.calvitia.sdk.gms.proxy.BaseProxyBinder;
import com.calvitia.sdk.logger.AppLogger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Application {

    private static int sCounterA = 1;
    /**
     * Keyed by the unwrapped binder: a BaseProxyBinder with a non-null base is stored under that
     * base, so the wrapper and the binder it wraps share one entry.
     */
    private static final Map<IBinder, StubService.BinderProxy> sProxyByBinder = new HashMap<>();
    private static final List<StubService.BinderProxy> sProxyPool = new LinkedList<>();
    private static int sCounterB;

    static {
        int next = sCounterA + 99;
        sCounterB = next % 128;
        int parity = next % 2;
    }

    public static void clearProxies() {
        synchronized (Application.class) {
            sProxyByBinder.clear();
            sProxyPool.clear();
        }
    }

    /**
     * A null binder is ignored. The lookup unwraps a BaseProxyBinder the same way obtainProxy
     * does, so passing either the wrapper or the raw binder finds the entry. An unknown binder
     * leaves the pool unchanged but is still logged.
     */
    public static void recycleProxy(IBinder binder) {
        if (binder == null) {
            return;
        }
        synchronized (Application.class) {
            StubService.BinderProxy proxy = sProxyByBinder.remove(binder instanceof BaseProxyBinder
                    && ((BaseProxyBinder) binder).getBase() != null ? ((BaseProxyBinder) binder).getBase() : binder);
            if (proxy != null) {
                sProxyPool.add(proxy);
            }
            AppLogger.error("[StubService] recycleProxy binder: " + binder + "  BinderProxy: " + proxy);
        }
    }

    /**
     * A registered wrapper is reused with the binder as passed, which may be the wrapper rather
     * than its base, and its component name is left unchanged. Only a miss calls createProxy.
     */
    public static StubService.BinderProxy obtainProxy(ComponentName componentName, IBinder binder) {
        synchronized (Application.class) {
            IBinder realBinder;
            if (binder instanceof BaseProxyBinder && ((BaseProxyBinder) binder).getBase() != null) {
                realBinder = ((BaseProxyBinder) binder).getBase();
            } else {
                realBinder = binder;
            }

            StubService.BinderProxy bp = sProxyByBinder.get(realBinder);
            if (bp != null) {
                bp.setBinder(binder);
            } else {
                bp = createProxy(componentName, binder);
                sProxyByBinder.put(realBinder, bp);
            }
            return bp;
        }
    }

    /**
     * Takes the earliest-pooled wrapper first and reassigns its component and binder; a new
     * wrapper is built only when the pool is empty. obtainProxy calls this with the
     * Application.class lock held.
     */
    private static StubService.BinderProxy createProxy(ComponentName componentName, IBinder binder) {
        int next = sCounterB + 39;
        sCounterA = next % 128;
        int parity = next % 2;
        StubService.BinderProxy bp = sProxyPool.size() > 0 ? sProxyPool.remove(0) : null;
        if (bp != null) {
            int pooledNext = sCounterA + 35;
            sCounterB = pooledNext % 128;
            if (pooledNext % 2 == 0) {
                bp.setComponent(componentName);
                bp.setBinder(binder);
                return bp;
            }
            bp.setComponent(componentName);
            bp.setBinder(binder);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        StubService.BinderProxy bp2 = new StubService.BinderProxy(componentName, binder);
        int createdNext = sCounterA + 75;
        sCounterB = createdNext % 128;
        int createdParity = createdNext % 2;
        return bp2;
    }

}
