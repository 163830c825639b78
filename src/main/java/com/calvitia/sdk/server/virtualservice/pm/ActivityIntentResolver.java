package com.calvitia.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageParser;
import android.content.pm.ResolveInfo;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Intent resolver for the activities, or the receivers, of the virtual packages (one resolver each; type says which). Each component is kept by component name; a component matched by several of its filters
 * is listed once.
 */
class ActivityIntentResolver extends Activity<PackageParser.ActivityIntentInfo, ResolveInfo> {

    public final ArrayMap<ComponentName, PackageParser.Activity> activities = new ArrayMap<>();

    /**
     * Flags of the query in progress, read by newResult.
     */
    private int queryFlags;

    public final void addActivity(PackageParser.Activity activity, String type) {
        if (activities.containsKey(activity.getComponentName())) {
            return;
        }
        activities.put(activity.getComponentName(), activity);
        for (PackageParser.ActivityIntentInfo filter : activity.intents) {
            addFilter(filter);
        }
    }

    public final void removeActivity(PackageParser.Activity activity, String type) {
        activities.remove(activity.getComponentName());
        for (PackageParser.ActivityIntentInfo filter : activity.intents) {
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
    public List<ResolveInfo> queryIntentForPackage(Intent intent, String resolvedType, int flags, ArrayList<PackageParser.Activity> components, int userId) {
        if (components == null) {
            return null;
        }
        queryFlags = flags;
        ArrayList<PackageParser.ActivityIntentInfo[]> listCut = new ArrayList<>(components.size());
        for (PackageParser.Activity component : components) {
            if (component.intents != null && !component.intents.isEmpty()) {
                listCut.add(component.intents.toArray(new PackageParser.ActivityIntentInfo[0]));
            }
        }
        return super.queryIntentFromList(intent, resolvedType, (flags & 0x10000) != 0, listCut, userId);
    }

    @Override
    protected boolean isPackageForFilter(String packageName, PackageParser.ActivityIntentInfo filter) {
        return packageName.equals(filter.activity.owner.packageName);
    }

    @Override
    protected PackageParser.ActivityIntentInfo[] newArray(int size) {
        return new PackageParser.ActivityIntentInfo[size];
    }

    @Override
    protected boolean allowFilterResult(PackageParser.ActivityIntentInfo filter, List<ResolveInfo> dest) {
        ActivityInfo info = filter.activity.info;
        for (int index = dest.size() - 1; index >= 0; index--) {
            ActivityInfo listed = dest.get(index).activityInfo;
            if (listed.name.equals(info.name) && listed.packageName.equals(info.packageName)) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected Object getFilterOwner(PackageParser.ActivityIntentInfo filter) {
        return filter.activity;
    }

    @Override
    protected ResolveInfo newResult(PackageParser.ActivityIntentInfo filter, int match, int userId) {
        PackageParser.Activity activity = filter.activity;
        if (!AssistContent.matchesComponent(activity.info, queryFlags, userId)) {
            return null;
        }
        PackageSettingEx setting = (PackageSettingEx) activity.owner.mExtras;
        ActivityInfo info = PackageInfoUtils.generateActivityInfo(activity, queryFlags, setting.getUserState(userId), userId, null);
        if (info == null) {
            return null;
        }
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = info;
        if ((queryFlags & 64) != 0) {
            resolveInfo.filter = filter;
        }
        resolveInfo.priority = filter.getPriority();
        resolveInfo.preferredOrder = activity.owner.mPreferredOrder;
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
