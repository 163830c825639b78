/*
 * Caches, per virtual package, a Resources object built from that package's installed APK and,
 * under it, styled-attribute arrays keyed by theme resource and attribute array. obtainAttributes
 * is the entry point: it loads and caches the package Resources on first use, then fills a
 * per-theme map of results. removePackage drops one package's entry, and onConfigurationChanged
 * drops every entry when the configuration changes in a way the mask counts. All three synchronize
 * on the singleton, so only one thread touches the caches at a time.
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

public final class Activity {

    private static final Activity INSTANCE = new Activity();

    /**
     * Weak keys let an entry go once its package-name string is no longer strongly referenced
     * elsewhere, so a later call may have to rebuild it.
     */
    private final WeakHashMap<String, TaskDescription> descriptionCache = new WeakHashMap<>();
    /**
     * Last seen configuration; updateFrom folds each new one into it, so the first call compares
     * against a blank Configuration.
     */
    private final Configuration configuration = new Configuration();

    private Activity() {

    }

    public static Activity getInstance() {
        return INSTANCE;
    }

    public Resources loadPackageResources(String packageName) throws Resources.NotFoundException {
        PackageInfo info = VirtualPackageManagerService.getDefault().getPackageInfo(packageName, 0);
        if (info == null) {
            throw new Resources.NotFoundException(packageName);
        }
        // The AssetManager is built and pointed at the APK through reflection, while display
        // metrics and configuration come from the host, so the package's resources follow the
        // host's screen settings.
        AssetManager assetManager = Ref_AssetManager.ctor.newInstance();
        Ref_AssetManager.addAssetPath.invoke(assetManager, info.applicationInfo.sourceDir);
        Resources resources = HostContext.getContext().getResources();
        return new Resources(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
    }

    public ThemeAttributes obtainAttributes(String packageName, int themeResId, int[] attrs) {
        synchronized (this) {
            HashMap<int[], ThemeAttributes> cacheAttributes = null;
            TaskDescription description = descriptionCache.get(packageName);
            if (description != null) {
                cacheAttributes = description.themeCache.get(themeResId);
                if (cacheAttributes != null) {
                    // Arrays compare by identity, so a hit needs the very same attrs array
                    // instance; an equal but new array creates a fresh entry.
                    ThemeAttributes tCache = cacheAttributes.get(attrs);
                    if (tCache != null) {
                        return tCache;
                    }
                }
            } else {
                Resources resources;
                try {
                    resources = loadPackageResources(packageName);
                } catch (Throwable e) {
                    // A load failure returns null and caches nothing, so the next call retries the
                    // load.
                    return null;
                }
                description = new TaskDescription(resources);
                descriptionCache.put(packageName, description);
            }
            if (cacheAttributes == null) {
                cacheAttributes = new HashMap<>();
                description.themeCache.put(themeResId, cacheAttributes);
            }
            try {
                ThemeAttributes attributes = new ThemeAttributes(description.resources, description.resources.newTheme().obtainStyledAttributes(themeResId, attrs));
                cacheAttributes.put(attrs, attributes);
                return attributes;
            } catch (Resources.NotFoundException e) {
                // An unknown theme returns null, though the empty map for themeResId stays cached.
                return null;
            }
        }
    }

    public void removePackage(String packageName) {
        synchronized (this) {
            descriptionCache.remove(packageName);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        synchronized (this) {
            int changed = configuration.updateFrom(newConfig);
            // any change except keyboard visibility, orientation and font scale drops the cache
            if ((changed & 0xbfffff5f) != 0) {
                descriptionCache.clear();
            }
        }
    }

    public static final class ThemeAttributes {
        public final Resources resources;
        public final TypedArray typedArray;

        public ThemeAttributes(Resources resources, TypedArray typedArray) {
            this.resources = resources;
            this.typedArray = typedArray;
        }
    }

    public static final class TaskDescription {
        private final SparseArray<HashMap<int[], ThemeAttributes>> themeCache = new SparseArray<>();
        public final Resources resources;

        public TaskDescription(Resources resources) {
            this.resources = resources;
        }
    }
}
