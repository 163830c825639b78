/*
 * Process-wide cache of styled attribute arrays for virtual packages. For each package name it
 * keeps a Resources built from the package's APK. For each style resource id it maps attribute
 * arrays to the TypedArray obtained from a fresh theme. obtainAttributes fills the cache lazily
 * and invalidatePackage drops one package. onConfigurationChanged clears everything when the
 * tracked configuration changes in bits the mask keeps. Cache access is synchronized on the
 * instance.
 */
package com.calvitia.sdk.server.virtualservice.am;

import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.SparseArray;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.reflect.android.content.res.Ref_AssetManager;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class StateListAnimator {
    private static int sNextSequence;
    private static int sSequence = 1;
    private final static StateListAnimator INSTANCE = new StateListAnimator();
    /**
     * A WeakHashMap holds its package-name keys weakly, so an entry can vanish once no other
     * reference to that string remains; that only forces a reload.
     */
    private final WeakHashMap<String, CacheEntry> cache = new WeakHashMap<>();
    /**
     * Starts as an empty Configuration and takes in each change passed to onConfigurationChanged.
     */
    private final Configuration configuration = new Configuration();

    static {
        int nextSequence = sSequence + 65;
        sNextSequence = nextSequence % 128;
        if (nextSequence % 2 != 0) {
            ((StateListAnimator) null).superHashCode();
        }
    }

    private StateListAnimator() {
    }

    public static StateListAnimator getInstance() {
        int sequence = sNextSequence;
        int nextSequence = sequence + 41;
        sSequence = nextSequence % 128;
        StateListAnimator stateListAnimator = INSTANCE;
        if (nextSequence % 2 == 0) {
            int i = 17 / 0;
        }
        sequence += 7;
        sSequence = sequence % 128;
        if (sequence % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return stateListAnimator;
    }

    /**
     * The next obtainAttributes call for this package rebuilds its Resources from the current
     * package info.
     */
    public void invalidatePackage(String packageName) {
        synchronized (this) {
            cache.remove(packageName);
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        synchronized (this) {
            // updateFrom merges the new values and returns a bit mask of changed fields. Only
            // changes whose bits survive the 0xbfffff5f mask clear the cache; other changes keep
            // the cached arrays.
            if ((0xbfffff5f & this.configuration.updateFrom(configuration)) != 0) {
                cache.clear();
            }
        }
    }

    /**
     * The inner map is keyed by the int[] reference, not its contents. A hit therefore needs the
     * same array object each time, and an equal but distinct array adds a new entry.
     */
    public TaskDescription obtainAttributes(String packageName, int r, int[] intArray) {
        CacheEntry cacheEntry;
        HashMap<int[], TaskDescription> styledArrayCache;
        synchronized (this) {
            cacheEntry = cache.get(packageName);
            if (cacheEntry != null) {
                // Hit path: a package already loaded, with this style and this array, returns the
                // stored entry.
                styledArrayCache = (HashMap) cacheEntry.attributeCache.get(r);
                if (styledArrayCache != null) {
                    TaskDescription result = (TaskDescription) styledArrayCache.get(intArray);
                    if (result != null) {
                        return result;
                    }
                }
            } else {
                Resources pkgResources;
                try {
                    pkgResources = loadPackageResources(packageName);
                } catch (Throwable th) {
                    // A loading failure returns null and caches nothing, so the next call retries.
                    return null;
                }
                cacheEntry = new CacheEntry(pkgResources);
                cache.put(packageName, cacheEntry);
                // A new entry has no style maps yet, which forces one to be created below.
                styledArrayCache = null;
            }
            if (styledArrayCache == null) {
                styledArrayCache = new HashMap<int[], TaskDescription>();
                cacheEntry.attributeCache.put(r, styledArrayCache);
            }
            try {
                // Each miss uses a new theme from the package resources and resolves the
                // attributes in intArray against style r.
                TaskDescription newEntry = new TaskDescription(
                        cacheEntry.resources,
                        cacheEntry.resources.newTheme().obtainStyledAttributes(r, intArray));
                styledArrayCache.put(intArray, newEntry);
                return newEntry;
            } catch (Resources.NotFoundException th) {
                // A style id missing from the package returns null without caching a result,
                // though the empty style map stays.
                return null;
            }
        }
    }

    /**
     * Resolves the package through the virtual package manager and builds Resources over its
     * sourceDir, using the host's display metrics and configuration. An unknown package throws
     * NotFoundException with the package name.
     */
    public Resources loadPackageResources(String packageName) throws Resources.NotFoundException {
        int nextSequence = sNextSequence + 7;
        sSequence = nextSequence % 128;
        int i = nextSequence % 2;
        VirtualPackageManagerService vPackageManager = VirtualPackageManagerService.getDefault();
        PackageInfo packageInfo = vPackageManager.getPackageInfo(packageName, 0);
        if (packageInfo == null) {
            throw new Resources.NotFoundException(packageName);
        }
        AssetManager assetManager = Ref_AssetManager.ctor.newInstance();
        Ref_AssetManager.addAssetPath.invoke(assetManager, packageInfo.applicationInfo.sourceDir);
        Resources result = HostContext.getContext().getResources();
        Resources packageResources = new Resources(assetManager, result.getDisplayMetrics(), result
                .getConfiguration());
        int nextSequence2 = sSequence + 7;
        sNextSequence = nextSequence2 % 128;
        if (nextSequence2 % 2 != 0) {
            ((StateListAnimator) null).superHashCode();
        }
        return packageResources;
    }

    /**
     * Pairs the TypedArray with the Resources it came from.
     */
    public static final class TaskDescription {
        public final Resources resources;
        public final TypedArray attributes;

        public TaskDescription(Resources resources, TypedArray attributes) {
            this.resources = resources;
            this.attributes = attributes;
        }
    }

    public static final class CacheEntry {
        /**
         * Maps a style id to a map from attribute array to result.
         */
        private final SparseArray<HashMap<int[], TaskDescription>> attributeCache = new SparseArray<>();
        public final Resources resources;

        public CacheEntry(Resources resources) {
            this.resources = resources;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
