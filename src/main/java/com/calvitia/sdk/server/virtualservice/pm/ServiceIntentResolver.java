package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.pm.PackageParser;
import android.content.pm.ResolveInfo;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Intent resolver for the services of the virtual packages. Each component is kept by component name; a component matched by several of its filters
 * is listed once.
 */
class ServiceIntentResolver extends Activity<PackageParser.ServiceIntentInfo, ResolveInfo> {

    public final ArrayMap<ComponentName, PackageParser.Service> services = new ArrayMap<>();

    /**
     * Flags of the query in progress, read by newResult.
     */
    private int queryFlags;

    public final void addService(PackageParser.Service service) {
        if (services.containsKey(service.getComponentName())) {
            return;
        }
        services.put(service.getComponentName(), service);
        for (PackageParser.ServiceIntentInfo filter : service.intents) {
            addFilter(filter);
        }
    }

    public final void removeService(PackageParser.Service service) {
        services.remove(service.getComponentName());
        for (PackageParser.ServiceIntentInfo filter : service.intents) {
            removeFilter(filter);
        }
    }

    public List<ResolveInfo> queryIntent(Intent intent, String resolvedType, int flags, int userId) {
        queryFlags = flags;
        return super.queryIntent(intent, resolvedType, (flags & 0x10000) != 0, userId);
    }

    /**
     * Matches only the filters of the given components.
     */
    public List<ResolveInfo> queryIntentForPackage(Intent intent, String resolvedType, int flags, ArrayList<PackageParser.Service> components, int userId) {
        if (components == null) {
            return null;
        }
        queryFlags = flags;
        ArrayList<PackageParser.ServiceIntentInfo[]> listCut = new ArrayList<>(components.size());
        for (PackageParser.Service component : components) {
            if (component.intents != null && !component.intents.isEmpty()) {
                listCut.add(component.intents.toArray(new PackageParser.ServiceIntentInfo[0]));
            }
        }
        return super.queryIntentFromList(intent, resolvedType, (flags & 0x10000) != 0, listCut, userId);
    }

    @Override
    protected boolean isPackageForFilter(String packageName, PackageParser.ServiceIntentInfo filter) {
        return packageName.equals(filter.service.owner.packageName);
    }

    @Override
    protected PackageParser.ServiceIntentInfo[] newArray(int size) {
        return new PackageParser.ServiceIntentInfo[size];
    }

    @Override
    protected boolean allowFilterResult(PackageParser.ServiceIntentInfo filter, List<ResolveInfo> dest) {
        ServiceInfo info = filter.service.info;
        for (int index = dest.size() - 1; index >= 0; index--) {
            ServiceInfo listed = dest.get(index).serviceInfo;
            if (listed.name.equals(info.name) && listed.packageName.equals(info.packageName)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected Object getFilterOwner(PackageParser.ServiceIntentInfo filter) {
        return filter.service;
    }

    @Override
    protected ResolveInfo newResult(PackageParser.ServiceIntentInfo filter, int match, int userId) {
        PackageParser.Service service = filter.service;
        if (!AssistContent.matchesComponent(service.info, queryFlags, userId)) {
            return null;
        }
        PackageSettingEx setting = (PackageSettingEx) service.owner.mExtras;
        ServiceInfo info = PackageInfoUtils.generateServiceInfo(service, queryFlags, setting.getUserState(userId), userId, null);
        if (info == null) {
            return null;
        }
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = info;
        if ((queryFlags & 64) != 0) {
            resolveInfo.filter = filter;
        }
        resolveInfo.priority = filter.getPriority();
        resolveInfo.preferredOrder = service.owner.mPreferredOrder;
        resolveInfo.match = match;
        resolveInfo.isDefault = filter.hasDefault;
        resolveInfo.labelRes = filter.labelRes;
        resolveInfo.nonLocalizedLabel = filter.nonLocalizedLabel;
        resolveInfo.icon = filter.icon;
        return resolveInfo;
    }

    @Override
    protected void sortResults(List<ResolveInfo> results) {
        Collections.sort(results, resultSorter);
    }
}
