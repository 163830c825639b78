/*
 * Resolves intents against content-provider intent filters, on top of the Activity resolver base
 * class. addProvider and removeProvider keep the providers map, keyed by component name, in step
 * with the filters registered through addFilter and removeFilter. The overridden hooks (newArray,
 * isFilterSkipped, isPackageForFilter, getFilterOwner, createResult, sortResults,
 * allowFilterResult) map base-class filter operations onto provider-specific helpers.
 * buildResolveInfo reads the instance field queryFlags, so every query entry point sets that field
 * before it calls the base query.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageParser;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PendingIntent extends Activity {
    // Counters that steer the branches below
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * Holds one entry per registered provider component; addProvider checks it to refuse a second
     * registration of the same component.
     */
    public final ArrayMap<ComponentName, PackageParser.Provider> providers = new ArrayMap<>();
    /**
     * Flags of the query in progress: written by queryIntentProviders, queryProviderList and
     * queryIntent, and read by buildResolveInfo.
     */
    private int queryFlags;

    /**
     * newArray returns this array as IntentFilter[]; storing a filter that is not a
     * ProviderIntentInfo in it would throw ArrayStoreException.
     */
    protected PackageParser.ProviderIntentInfo[] newFilterArray(int size) {
        int counter = flowCounter;
        int step = counter + 45;
        flowState = step % 128;
        int parity = step % 2;
        PackageParser.ProviderIntentInfo[] infos = new PackageParser.ProviderIntentInfo[size];
        int nextStep = counter + 61;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
            return infos;
        }
        try {
            int trap = 2 / 0;
            return infos;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    protected IntentFilter[] newArray(int size) {
        int step = flowState + 7;
        flowCounter = step % 128;
        if ((step % 2 == 0 ? 46 : 55) == 55) {
            return newFilterArray(size);
        }
        newFilterArray(size);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Casts the filter to ProviderIntentInfo and asks isProviderFilterSkipped, which does not look
     * at the filter or the user.
     */
    @Override
    protected boolean isFilterSkipped(IntentFilter intentFilter, int userId) {
        int step = flowState + 55;
        flowCounter = step % 128;
        int parity = step % 2 == 0 ? 0 : 1;
        PackageParser.ProviderIntentInfo info = (PackageParser.ProviderIntentInfo) intentFilter;
        if (parity != 0) {
            return isProviderFilterSkipped(info, userId);
        }
        isProviderFilterSkipped(info, userId);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Matches by the name of the package that owns the filter's provider; packageName must be
     * non-null because equals is called on it.
     */
    @Override
    protected boolean isPackageForFilter(String packageName, IntentFilter intentFilter) {
        int step = flowState + 39;
        flowCounter = step % 128;
        int parity = step % 2;
        boolean matchesPackage = matchesPackage(packageName, (PackageParser.ProviderIntentInfo) intentFilter);
        int nextStep = flowState + 97;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 1 : 0) != 1) {
            return matchesPackage;
        }
        try {
            int trap = 78 / 0;
            return matchesPackage;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The owner reported for a filter is its PackageParser.Provider, read from filter.provider by
     * unwrapProvider.
     */
    @Override
    protected Object getFilterOwner(IntentFilter intentFilter) {
        int step = flowState + 113;
        flowCounter = step % 128;
        int parity = step % 2;
        Object unwrapProvider = unwrapProvider((PackageParser.ProviderIntentInfo) intentFilter);
        int nextStep = flowState + 49;
        flowCounter = nextStep % 128;
        if ((nextStep % 2 == 0 ? 5 : 49) == 49) {
            return unwrapProvider;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Builds the result through buildResolveInfo, which returns null when the provider does not
     * match the user or the current queryFlags.
     */
    @Override
    protected Object createResult(IntentFilter intentFilter, int match, int userId) {
        int step = flowState + 97;
        flowCounter = step % 128;
        int parity = step % 2 == 0 ? 0 : 1;
        PackageParser.ProviderIntentInfo info = (PackageParser.ProviderIntentInfo) intentFilter;
        if (parity != 0) {
            return buildResolveInfo(info, match, userId);
        }
        buildResolveInfo(info, match, userId);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Both branches order the list with Activity.resultSorter.
     */
    @Override
    protected void sortResults(List list) {
        int step = flowCounter + 95;
        flowState = step % 128;
        if ((step % 2 != 0 ? 0 : 56) == 56) {
            Collections.sort(list, Activity.resultSorter);
            int nextStep = flowState + 43;
            flowCounter = nextStep % 128;
            int parity = nextStep % 2;
            return;
        }
        Collections.sort(list, Activity.resultSorter);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Delegates to allowProviderResult, which rejects a filter whose provider is already in list.
     */
    @Override
    protected boolean allowFilterResult(IntentFilter intentFilter, List list) {
        int step = flowCounter + 9;
        flowState = step % 128;
        int parity = step % 2;
        boolean allowed = allowProviderResult((PackageParser.ProviderIntentInfo) intentFilter, list);
        int nextStep = flowCounter + 37;
        flowState = nextStep % 128;
        if ((nextStep % 2 != 0 ? 41 : 14) == 14) {
            return allowed;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * A provider whose component name is already in the map is ignored entirely, so its filters
     * are not added a second time. Otherwise the provider is stored and each of its intents is
     * registered with addFilter in order. For example, adding a provider with 3 intents adds 3
     * filters, and adding it again adds none.
     */
    public final void addProvider(PackageParser.Provider provider) {
        int step = flowCounter + 75;
        flowState = step % 128;
        if (step % 2 != 0) {
            boolean containsKey = this.providers.containsKey(provider.getComponentName());
            try {
                int trap = 21 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (containsKey) {
                return;
            }
        } else if (this.providers.containsKey(provider.getComponentName())) {
            return;
        }
        this.providers.put(provider.getComponentName(), provider);
        int size = provider.intents.size();
        int index = 0;
        while ((index < size ? 1 : 0) != 0) {
            int loopStep = flowCounter + 9;
            flowState = loopStep % 128;
            int loopParity = loopStep % 2;
            addFilter((PackageParser.ProviderIntentInfo) provider.intents.get(index));
            index++;
            int nextStep = flowState + 47;
            flowCounter = nextStep % 128;
            int nextParity = nextStep % 2;
        }
    }

    /**
     * Removes the map entry and each filter in provider.intents; both branches do the same work.
     * There is no check that the provider was registered, so an unknown provider still has
     * removeFilter called for each of its intents.
     */
    public final void removeProvider(PackageParser.Provider provider) {
        int step = flowState + 99;
        flowCounter = step % 128;
        int size;
        int index;
        if ((step % 2 == 0 ? 79 : 6) != 79) {
            this.providers.remove(provider.getComponentName());
            size = provider.intents.size();
            index = 0;
        } else {
            this.providers.remove(provider.getComponentName());
            size = provider.intents.size();
            index = 0;
        }
        while (index < size) {
            int loopStep = flowState + 11;
            flowCounter = loopStep % 128;
            if ((loopStep % 2 == 0 ? 1 : 0) != 1) {
                removeFilter((PackageParser.ProviderIntentInfo) provider.intents.get(index));
                index++;
                continue;
            }
            removeFilter((PackageParser.ProviderIntentInfo) provider.intents.get(index));
            index++;
        }
    }

    protected Object unwrapProvider(PackageParser.ProviderIntentInfo filter) {
        int step = flowState + 11;
        int counter = flowCounter = step % 128;
        int parity = step % 2;
        PackageParser.Provider provider = filter.provider;
        int nextStep = counter + 57;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return provider;
    }

    /**
     * Stores flags for buildResolveInfo and calls the base queryIntent directly, not the override
     * below, so the caller's full flags stay in queryFlags rather than being reduced to 0 or
     * 65536. Bit 65536 (MATCH_DEFAULT_ONLY) is the only flag that can turn defaultOnly on here.
     */
    public List<ResolveInfo> queryIntentProviders(Intent intent, String resolvedType, int flags, int userId) {
        this.queryFlags = flags;
        boolean defaultOnly = false;
        if (((flags & 65536) != 0 ? 5 : 97) != 97) {
            int state = flowState;
            int step = state + 77;
            flowCounter = step % 128;
            if ((step % 2 == 0 ? 50 : 83) != 50) {
                defaultOnly = true;
            }
            state += 67;
            flowCounter = state % 128;
            int parity = state % 2;
        }
        return super.queryIntent(intent, resolvedType, defaultOnly, userId);
    }

    /**
     * Searches only the filters of the given providers rather than every registered one. A null
     * providerList ends the call before queryFlags is changed.
     */
    public List<ResolveInfo> queryProviderList(Intent intent, String resolvedType, int flags, ArrayList<PackageParser.Provider> providerList, int userId) {
        int counter = flowCounter;
        int step = counter + 73;
        flowState = step % 128;
        int parity = step % 2;
        if ((providerList == null ? 46 : 97) != 97) {
            counter += 125;
            flowState = counter % 128;
            if (counter % 2 == 0) {
                return null;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        this.queryFlags = flags;
        // Unlike queryIntentProviders, this method sets defaultOnly directly from bit 65536.
        boolean defaultOnly = (flags & 65536) != 0;
        int size = providerList.size();
        ArrayList filterArrays = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            int loopStep = flowState + 117;
            flowCounter = loopStep % 128;
            int loopParity = loopStep % 2;
            // Providers whose intents are null or empty add no array, so filterArrays can be
            // shorter than providerList. For example, 3 providers with 2, 0 and 1 intents give two
            // arrays, of lengths 2 and 1.
            ArrayList<PackageParser.ProviderIntentInfo> intents = providerList.get(index).intents;
            if (intents != null && (intents.size() > 0 ? 1 : 0) != 0) {
                PackageParser.ProviderIntentInfo[] infos = new PackageParser.ProviderIntentInfo[intents.size()];
                intents.toArray(infos);
                filterArrays.add(infos);
            }
        }
        return super.queryIntentFromList(intent, resolvedType, defaultOnly, filterArrays, userId);
    }

    /**
     * Walks results from the end and rejects the filter as soon as an entry has the same provider
     * name and package. When nothing matches, including when results is empty, the filter is
     * allowed. A provider matched by several filters therefore adds one entry.
     */
    protected boolean allowProviderResult(PackageParser.ProviderIntentInfo filter, List<ResolveInfo> results) {
        ProviderInfo filterInfo = filter.provider.info;
        int index = results.size() - 1;
        while (index >= 0) {
            ProviderInfo listedInfo = results.get(index).providerInfo;
            // Names are compared by reference
            if ((listedInfo.name == filterInfo.name ? 1 : 0) != 0
                    && (listedInfo.packageName == filterInfo.packageName ? 1 : 0) == 1) {
                int step = flowState + 11;
                flowCounter = step % 128;
                int parity = step % 2;
                return false;
            }
            index--;
            int loopStep = flowState + 115;
            flowCounter = loopStep % 128;
            int loopParity = loopStep % 2;
        }
        return true;
    }

    /**
     * Returns null when AssistContent.matchesComponent rejects the provider for queryFlags and
     * userId. Otherwise it asks PackageInfoUtils.generateProviderInfo for a per-user ProviderInfo,
     * using the user state from the PackageSettingEx held in the owner's mExtras; a null
     * ProviderInfo produces no ResolveInfo.
     */
    protected ResolveInfo buildResolveInfo(PackageParser.ProviderIntentInfo filter, int match, int userId) {
        PackageParser.Provider provider = filter.provider;
        PackageSettingEx packageSettingEx = (PackageSettingEx) provider.owner.mExtras;
        if (!AssistContent.matchesComponent(provider.info, this.queryFlags, userId)) {
            int step = flowCounter + 123;
            flowState = step % 128;
            int parity = step % 2;
            return null;
        }
        ProviderInfo providerInfo = PackageInfoUtils.generateProviderInfo(provider, this.queryFlags, packageSettingEx.getUserState(userId), userId, null);
        if ((providerInfo == null ? 0 : 1) != 0) {
            ResolveInfo resolveInfo = new ResolveInfo();
            resolveInfo.providerInfo = providerInfo;
            // Bit 64 (GET_RESOLVED_FILTER) asks for the matching filter itself to be attached to
            // the result.
            if ((this.queryFlags & 64) != 0) {
                int step = flowCounter + 15;
                flowState = step % 128;
                int parity = step % 2;
                resolveInfo.filter = filter;
            }
            // The remaining fields are copied from the filter and the owning package, and match is
            // passed through unchanged from createResult.
            resolveInfo.priority = filter.getPriority();
            resolveInfo.preferredOrder = provider.owner.mPreferredOrder;
            resolveInfo.match = match;
            resolveInfo.isDefault = filter.hasDefault;
            resolveInfo.labelRes = filter.labelRes;
            resolveInfo.nonLocalizedLabel = filter.nonLocalizedLabel;
            resolveInfo.icon = filter.icon;
            return resolveInfo;
        }
        int step = flowCounter + 47;
        flowState = step % 128;
        if ((step % 2 == 0 ? 1 : 0) == 1) {
            return null;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Rebuilds queryFlags from defaultOnly alone: true gives 65536 and false gives 0, so flags
     * left over from an earlier queryIntentProviders call do not reach buildResolveInfo.
     */
    @Override
    public List<ResolveInfo> queryIntent(Intent intent, String resolvedType, boolean defaultOnly, int userId) {
        int flags;
        if ((defaultOnly ? 36 : 21) != 21) {
            flags = 65536;
            int step = flowState + 71;
            flowCounter = step % 128;
            int parity = step % 2;
        } else {
            flags = 0;
        }
        this.queryFlags = flags;
        List<ResolveInfo> list = super.queryIntent(intent, resolvedType, defaultOnly, userId);
        int nextStep = flowState + 29;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return list;
    }

    protected boolean matchesPackage(String packageName, PackageParser.ProviderIntentInfo filter) {
        int step = flowState + 5;
        flowCounter = step % 128;
        int parity = step % 2;
        boolean equals = packageName.equals(filter.provider.owner.packageName);
        int nextStep = flowCounter + 59;
        flowState = nextStep % 128;
        int nextParity = nextStep % 2;
        return equals;
    }

    /**
     * Returns false for every filter and user, so no provider filter is excluded per user.
     */
    protected boolean isProviderFilterSkipped(PackageParser.ProviderIntentInfo filter, int userId) {
        int step = flowCounter + 119;
        int state = flowState = step % 128;
        int parity = step % 2;
        int nextStep = state + 17;
        flowCounter = nextStep % 128;
        int nextParity = nextStep % 2;
        return false;
    }
}
