/*
 * Serves a settings service whose values live in one private SharedPreferences file per domain
 * ("secure", "global", "config"), so stored values shadow the host's real settings. The domain set
 * and its preference files are built once in the constructor. Reads return the stored value when
 * there is one and otherwise fall back to the platform settings for that domain. Writes store or
 * remove the stored value, and prefix batches go into the "config" file with the prefix joined
 * onto each key.
 */
package com.calvitia.sdk.server.virtualservice.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.provider.Settings;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.reflect.StaticMethodDef;
import com.calvitia.sdk.reflect.android.providers.Ref_Settings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VirtualSettingsProviderService extends ISettingsProviderService.Stub {

    private static VirtualSettingsProviderService instance;

    /**
     * Creates the instance on the first call while holding the class lock, so concurrent first
     * callers share one object; later calls return that same object.
     */
    public static VirtualSettingsProviderService getDefault() {
        synchronized (VirtualSettingsProviderService.class) {
            if (instance == null) {
                instance = new VirtualSettingsProviderService();
            }
        }
        return instance;
    }

    /**
     * Only names in this set are accepted as domains; it is filled by init and never shrinks.
     */
    private final Set<String> domains = new HashSet<>();

    private final Map<String, SharedPreferences> preferencesByDomain = new HashMap<>();

    public VirtualSettingsProviderService() {
        init();
    }

    /**
     * Each domain gets its own private preference file named "settings_provider_" plus the domain,
     * e.g. "settings_provider_global". A second call adds no new names because the set ignores
     * duplicates, and it overwrites the map entries.
     */
    public void init() {
        domains.add("secure");
        domains.add("global");
        domains.add("config");

        for (String domain : domains) {
            SharedPreferences preferences = HostContext.getApplicationContext()
                    .getSharedPreferences("settings_provider_" + domain, Context.MODE_PRIVATE);
            preferencesByDomain.put(domain, preferences);
        }
    }

    @Override
    public boolean isDomainExist(String domain) throws RemoteException {
        return domains.contains(domain);
    }

    /**
     * A null domain, an unknown domain or a null key throws RemoteException before any lookup. The
     * result can still be null when neither the stored value nor the host setting exists.
     */
    @Override
    public String getSettingsString(String domain, String key) throws RemoteException {
        if (domain == null) {
            throw new RemoteException("domain is null");
        }

        if (!preferencesByDomain.containsKey(domain)) {
            throw new RemoteException(String.format("domain[%s] is not exist!", domain));
        }

        if (key == null) {
            throw new RemoteException(String.format("domain[%s] key is null!", domain));
        }

        String val = preferencesByDomain.get(domain).getString(key, null);

        if (val != null) {
            return val;
        }

        // Fall back to the host's real settings when no virtual value is stored
        if ("secure".equals(domain)) {
            val = Settings.Secure.getString(
                    HostContext.getApplicationContext().getContentResolver(), key);
        } else if ("global".equals(domain)) {
            val = Settings.Global.getString(
                    HostContext.getApplicationContext().getContentResolver(), key);
        } else if (AndroidVersionCompat.q() && "config".equals(domain)) {
            StaticMethodDef<String> getString = Ref_Settings.Config.getString;
            if (getString != null) {
                val = getString.invoke(
                        HostContext.getApplicationContext().getContentResolver(), key);
            }
        }

        return val;

    }

    /**
     * Applies the same domain and key checks as the getter. A null value removes the stored key,
     * so a later read falls back to the host setting again. apply() updates memory at once and
     * writes the file asynchronously.
     */
    @Override
    public void putSettingsString(String domain, String key, String val) throws RemoteException {
        if (domain == null) {
            throw new RemoteException("domain is null");
        }

        if (!preferencesByDomain.containsKey(domain)) {
            throw new RemoteException(String.format("domain[%s] is not exist!", domain));
        }

        if (key == null) {
            throw new RemoteException(String.format("domain[%s] key is null!", domain));
        }
        if (val != null) {
            preferencesByDomain.get(domain).edit().putString(key, val).apply();
        } else {
            preferencesByDomain.get(domain).edit().remove(key).apply();
        }
    }

    /**
     * Each entry is stored as prefix plus key in the "config" file. Example: prefix "ns/" with key
     * "flag" is stored as "ns/flag". The returned count equals the number of map entries, and
     * every entry uses its own edit and apply.
     */
    @Override
    public int setConfigStringsForPrefix(String prefix, Map<String, String> map) {
        int count = 0;
        SharedPreferences preferences = preferencesByDomain.get("config");
        for (String key : map.keySet()) {
            preferences.edit().putString(prefix + key, map.get(key)).apply();
            count++;
        }
        return count;
    }
}
