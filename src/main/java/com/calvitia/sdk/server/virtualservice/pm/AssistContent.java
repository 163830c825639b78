/*
 * Registers package settings by name and maps app ids to the objects holding them. Ids below 10000
 * go in a sparse array, ids 10000 to 19999 go in a list indexed by id minus 10000, and higher ids
 * are refused. assignAppId claims a package's existing id or allocates a free list slot,
 * addOrReuse adds a package unless its name or id clashes, and removeByName frees both entries.
 */
package com.calvitia.sdk.server.virtualservice.pm;

import android.content.pm.ComponentInfo;
import android.util.ArrayMap;
import android.util.SparseArray;

import java.util.ArrayList;

final class AssistContent {
    final ArrayMap<String, PackageSettingEx> packagesByName = new ArrayMap<>();
    // Objects for ids from 10000 on, indexed by (id - 10000)
    private final ArrayList<Object> overflowObjects = new ArrayList<>();
    private final SparseArray<Object> objectsById = new SparseArray<>();

    private void addSetting(PackageSettingEx pkgSetting) {
        packagesByName.put(pkgSetting.name, pkgSetting);
        Object existing = getById(pkgSetting.appId);
        if (existing != null && existing != pkgSetting) {
            putObject(pkgSetting.appId, pkgSetting);
        }
    }

    /**
     * Returns false for ids above 19999 or already taken, keeping the existing owner. For list ids
     * it first pads with nulls, e.g. id 10005 on an empty list adds six nulls and fills index 5.
     */
    private boolean tryRegister(int uid, Object obj, Object name) {
        if (uid > 19999) {
            return false;
        } else if (uid >= 10000) {
            int pos = uid - 10000;
            int size = overflowObjects.size();
            while (pos >= size) {
                overflowObjects.add(null);
                size++;
            }
            if (overflowObjects.get(pos) != null) {
                return false;
            }
            overflowObjects.set(pos, obj);
        } else {
            Object existingObject = objectsById.get(uid);
            if (existingObject != null) {
                return false;
            }
            objectsById.put(uid, obj);
        }
        return true;
    }

    private void updateMax(int numEntries) {
        if (numEntries > maxIndex) {
            maxIndex = numEntries;
        }
    }

    private void putObject(int uid, Object obj) {
        if (uid >= 10000) {
            int pos = uid - 10000;
            if (pos >= overflowObjects.size()) {
                return;
            }
            overflowObjects.set(pos, obj);
        } else {
            objectsById.put(uid, obj);
        }
    }

    private static int maxIndex;
    private int allocateId(Object obj) {
        // Reuses the first null slot from maxIndex on, returning slot plus 10000. Otherwise it
        // appends while the list holds at most 9999 entries, so the highest id is 19999. It
        // returns -1 when full, e.g. three filled slots and no gaps yield 10003.
        for (int i = maxIndex, N = overflowObjects.size(); i < N; i++) {
            if (overflowObjects.get(i) == null) {
                overflowObjects.set(i, obj);
                return i + 10000;
            }
        }
        if (overflowObjects.size() <= 9999) {
            overflowObjects.add(obj);
        } else {
            return -1;
        }
        return overflowObjects.size() - 1 + 10000;
    }

    public static boolean matchesComponent(ComponentInfo ai, int flags, int userId) {
        // 0x200: disabled components are matched as well
        return ((0x200 & flags) != 0) || com.calvitia.sdk.compat.Fragment.isComponentEnabled(ai, flags, userId);
    }

    private void removeId(int uid) {
        if (uid >= 10000) {
            int pos = uid - 10000;
            int size = overflowObjects.size();
            if (pos < size) {
                // Only nulled, not removed, so later list ids keep their positions.
                overflowObjects.set(pos, null);
            }
            updateMax(pos + 1);
        } else {
            objectsById.remove(uid);
        }
    }

    void assignAppId(PackageSettingEx p) throws PackageException {
        // A clash reported by tryRegister is ignored here. Any negative id, including -1 from a
        // full allocator, throws code -4.
        if (p.appId != 0) {
            // Register the object at its current appId
            tryRegister(p.appId, p, p.name);
        } else {
            // No appId assigned yet, allocate a new one
            p.appId = allocateId(p);
        }
        if (p.appId < 0) {
            throw new PackageException(-4, "Package " + p.name + " could not be assigned a valid UID");
        }
    }
    PackageSettingEx addOrReuse(PackageSettingEx pkg) {
        // A known name returns its existing entry when the appIds match and null otherwise. A new
        // name whose id is already held also yields null.
        if (pkg == null) return null;
        String name = pkg.name;
        PackageSettingEx existing = packagesByName.get(name);
        if (existing != null) {
            if (existing.appId == pkg.appId) {
                return existing;
            }
            return null;
        }
        existing = pkg;
        if (!tryRegister(pkg.appId, existing, name)) {
            return null;
        }
        packagesByName.put(name, existing);
        return existing;
    }

    public Object getById(int uid) {
        if (uid >= 10000) {
            int pos = uid - 10000;
            if (pos >= overflowObjects.size()) {
                return null;
            }
            return overflowObjects.get(pos);
        } else {
            return objectsById.get(uid);
        }
    }

    int removeByName(String name) {
        PackageSettingEx pkg = packagesByName.get(name);
        if (pkg != null) {
            packagesByName.remove(name);
            removeId(pkg.appId);
        } else {
            // Unknown names give -1; otherwise the removed package's appId is returned.
            return -1;
        }
        return pkg.appId;
    }
}
