package com.calvitia.sdk.server.virtualservice.pm;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Intent resolver: keeps intent filters and answers which of them an intent matches, one result
 * per matching filter, built and ordered by the subclass.
 */
public abstract class Activity<F extends IntentFilter, R> {

    /**
     * Higher priority first, then higher preferred order, then default results, then the better
     * match.
     */
    public static final Comparator<ResolveInfo> resultSorter = (left, right) -> {
        if (left.priority != right.priority) {
            return left.priority > right.priority ? -1 : 1;
        }
        if (left.preferredOrder != right.preferredOrder) {
            return left.preferredOrder > right.preferredOrder ? -1 : 1;
        }
        if (left.isDefault != right.isDefault) {
            return left.isDefault ? -1 : 1;
        }
        if (left.match != right.match) {
            return left.match > right.match ? -1 : 1;
        }
        return 0;
    };

    private final ArrayList<F> filters = new ArrayList<>();

    public void addFilter(F filter) {
        filters.add(filter);
    }

    public void removeFilter(F filter) {
        filters.remove(filter);
    }

    public List<R> queryIntent(Intent intent, String resolvedType, boolean defaultOnly, int userId) {
        ArrayList<F[]> listCut = new ArrayList<>(1);
        listCut.add(filters.toArray(newArray(filters.size())));
        return queryIntentFromList(intent, resolvedType, defaultOnly, listCut, userId);
    }

    /**
     * Matches the intent against the given filter arrays only. An intent naming a package matches
     * only that package's filters; defaultOnly keeps filters with the default category.
     */
    public List<R> queryIntentFromList(Intent intent, String resolvedType, boolean defaultOnly, ArrayList<F[]> listCut, int userId) {
        List<R> results = new ArrayList<>();
        String packageName = intent.getPackage();
        String scheme = intent.getScheme();
        Set<String> categories = intent.getCategories();
        for (F[] array : listCut) {
            for (F filter : array) {
                if (filter == null || isFilterSkipped(filter, userId)) {
                    continue;
                }
                if (packageName != null && !isPackageForFilter(packageName, filter)) {
                    continue;
                }
                int match = filter.match(intent.getAction(), resolvedType, scheme, intent.getData(), categories, "IntentResolver");
                if (match < 0) {
                    continue;
                }
                if (defaultOnly && !filter.hasCategory(Intent.CATEGORY_DEFAULT)) {
                    continue;
                }
                if (!allowFilterResult(filter, results)) {
                    continue;
                }
                R result = newResult(filter, match, userId);
                if (result != null) {
                    results.add(result);
                }
            }
        }
        sortResults(results);
        return results;
    }

    protected abstract boolean isPackageForFilter(String packageName, F filter);

    protected abstract F[] newArray(int size);

    protected boolean isFilterSkipped(F filter, int userId) {
        return false;
    }

    /**
     * False keeps a filter out of the results, for example when its component is listed already.
     */
    protected boolean allowFilterResult(F filter, List<R> dest) {
        return true;
    }

    /**
     * The component that the filter belongs to.
     */
    protected Object getFilterOwner(F filter) {
        return filter;
    }

    @SuppressWarnings("unchecked")
    protected R newResult(F filter, int match, int userId) {
        return (R) createResult(filter, match, userId);
    }

    /**
     * Builds the result of a matched filter; null leaves it out.
     */
    protected Object createResult(F filter, int match, int userId) {
        return filter;
    }

    protected void sortResults(List<R> results) {
    }
}
