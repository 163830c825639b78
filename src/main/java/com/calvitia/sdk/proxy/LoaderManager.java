/*
 * Moves an Intent's routing fields into string extras and back, so an intent can travel carrying
 * only extras and the DEFAULT category and later be rebuilt. backupIntentExtras runs
 * saveOriginalFields to copy action, package and component into extras, then moves the data URI
 * and the category set into extras and adds DEFAULT. restoreIntent runs rebuildIntent on a copy to
 * set action, package and component from those extras, then puts data and categories back. Both
 * halves share the static counters, and at certain steps their parity makes a call throw instead
 * of finishing.
 */
package com.calvitia.sdk.proxy;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calvitia.sdk.logger.AppLogger;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;

public final class LoaderManager {
    /**
     * These keys link the save and restore halves: an intent saved under one key name can only be
     * rebuilt by code reading the same name.
     */
    private static final String originalActionKey = "_calvitia_original_intent_action";
    private static final String originalPackageKey = "_calvitia_original_intent_package";
    private static final String originalComponentPackageKey = "_calvitia_original_intent_component_package";
    private static final String originalComponentClassKey = "_calvitia_original_intent_component_class";
    private static final String originalDataKey = "_calvitia_original_intent_data";
    private static final String originalCategoryKey = "_calvitia_original_intent_category";
    // Flow counters; some of their values make calls throw.
    private static int intentCounter;
    private static int intentSeed = 1;

    /**
     * Works on the copy returned by rebuildIntent, so the caller's intent keeps every extra. Data
     * and categories are read from that copy because rebuildIntent removes only the action,
     * package and component extras.
     */
    public static Intent restoreIntent(Intent intent) {
        Intent rebuildIntent = rebuildIntent(intent);
        String dataString = rebuildIntent.getStringExtra(originalDataKey);
        String categoryJson = rebuildIntent.getStringExtra(originalCategoryKey);
        // DEFAULT is removed before the saved categories are added back, so a DEFAULT the intent
        // really had is kept: it was stored in the JSON array and the loop below re-adds it.
        rebuildIntent.removeCategory("android.intent.category.DEFAULT");
        if (!TextUtils.isEmpty(dataString)) {
            int step = intentSeed + 69;
            intentCounter = step % 128;
            rebuildIntent.setData(Uri.parse(dataString));
            rebuildIntent.removeExtra(originalDataKey);
            // When step is odd, the data has already been set and its extra removed before the
            // NullPointerException is thrown.
            if (step % 2 != 0) {
                throw null;
            }
        }
        try {
            // Malformed JSON goes to the catch. Categories added before the failure stay, and the
            // category extra is kept because its removal comes after the loop. Empty entries are
            // skipped.
            if (!TextUtils.isEmpty(categoryJson)) {
                JSONArray categoryArray = new JSONArray(categoryJson);
                for (int i = 0; i < categoryArray.length(); i++) {
                    String category = categoryArray.getString(i);
                    if (!TextUtils.isEmpty(category)) {
                        rebuildIntent.addCategory(category);
                        int step = intentSeed + 121;
                        intentCounter = step % 128;
                    }
                }
                rebuildIntent.removeExtra(originalCategoryKey);
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        return rebuildIntent;
    }

    /**
     * Mutates and returns the same intent. Action, package and component are copied into extras
     * but also left in place, and null fields write nothing. A null intent is returned as null.
     */
    public static Intent saveOriginalFields(Intent intent) {
        if (intent != null) {
            int step = intentSeed + 91;
            intentCounter = step % 128;
            String action = intent.getAction();
            String packageName = intent.getPackage();
            ComponentName component = intent.getComponent();
            if (action != null) {
                intent.putExtra(originalActionKey, action);
            }
            if (packageName != null) {
                // packageStep builds on the intentCounter written at step 63. With the starting
                // values, a first call gives 1 + 91 = 92, then 92 + 3 = 95, which is odd, so it
                // does not throw.
                int packageStep = intentCounter + 3;
                intentSeed = packageStep % 128;
                intent.putExtra(originalPackageKey, packageName);
                if (packageStep % 2 == 0) {
                    throw null;
                }
            }
            if (component != null) {
                String componentPackage = component.getPackageName();
                String className = component.getClassName();
                if (componentPackage != null) {
                    // Continuing that example, 95 + 37 = 132 is even, so the component is saved.
                    // An odd value throws before anything about the component is stored, and the
                    // class is saved only with a non-null package and class.
                    int componentStep = intentSeed + 37;
                    intentCounter = componentStep % 128;
                    if (componentStep % 2 != 0) {
                        throw null;
                    }
                    if (className != null) {
                        intentCounter = (intentSeed + 45) % 128;
                        intent.putExtra(originalComponentPackageKey, componentPackage);
                        intent.putExtra(originalComponentClassKey, className);
                        intentCounter = (intentSeed + 117) % 128;
                    }
                }
            }
        }
        return intent;
    }

    /**
     * Builds a copy so the passed intent keeps its extras. Each field is set from its extra, or
     * cleared to null when the extra is absent, so a value the intent carried directly is
     * replaced. The copy is returned only when the final step is even.
     */
    public static Intent rebuildIntent(Intent intent) {
        if (intent != null) {
            Intent rebuilt = new Intent(intent);
            if (intent.hasExtra(originalActionKey)) {
                int step = intentSeed + 91;
                intentCounter = step % 128;
                rebuilt.setAction(intent.getStringExtra(originalActionKey));
                rebuilt.removeExtra(originalActionKey);
                int next = intentCounter + 17;
                intentSeed = next % 128;
            } else {
                rebuilt.setAction(null);
            }
            if (intent.hasExtra(originalPackageKey)) {
                rebuilt.setPackage(intent.getStringExtra(originalPackageKey));
                rebuilt.removeExtra(originalPackageKey);
            } else {
                rebuilt.setPackage(null);
            }
            // Both component extras are needed. With only one present, the component is cleared
            // and the lone extra stays on the copy.
            if (intent.hasExtra(originalComponentPackageKey) && intent.hasExtra(originalComponentClassKey)) {
                rebuilt.setComponent(new ComponentName(intent.getStringExtra(originalComponentPackageKey), intent.getStringExtra(originalComponentClassKey)));
                rebuilt.removeExtra(originalComponentPackageKey);
                rebuilt.removeExtra(originalComponentClassKey);
            } else {
                rebuilt.setComponent(null);
            }
            int step = intentSeed + 47;
            intentCounter = step % 128;
            if (step % 2 == 0) {
                return rebuilt;
            }
            throw null;
        }
        return null;
    }

    public static Intent backupIntentExtras(Intent intent) {
        Intent saveOriginalFields = saveOriginalFields(intent);
        // A null intent comes back as null unless the parity check throws an ArithmeticException
        // first.
        if (saveOriginalFields == null) {
            int step = intentCounter + 81;
            intentSeed = step % 128;
            int next = intentSeed + 97;
            intentCounter = next % 128;
            if (next % 2 != 0) {
                throw new ArithmeticException("/ by zero");
            }
            return saveOriginalFields;
        }
        if (saveOriginalFields.getData() != null) {
            int step = intentCounter + 17;
            intentSeed = step % 128;
            if (step % 2 == 0) {
                saveOriginalFields.getData().toString().isEmpty();
                throw null;
            }
            String dataString = saveOriginalFields.getData().toString();
            // Data whose string form is empty stays on the intent, and no data extra is written.
            if (!dataString.isEmpty()) {
                saveOriginalFields.putExtra(originalDataKey, dataString);
                saveOriginalFields.setData(null);
            }
        }
        try {
            Set<String> categories = saveOriginalFields.getCategories();
            // A null category set writes no category extra, so restoreIntent adds nothing back,
            // yet DEFAULT is still added below.
            if (categories != null) {
                JSONArray categoryArray = new JSONArray();
                int step = intentSeed + 111;
                intentCounter = step % 128;
                // Iterate over a copy, since removeCategory changes the intent's own category set.
                for (String category : new ArrayList<>(categories)) {
                    categoryArray.put(category);
                    saveOriginalFields.removeCategory(category);
                }
                saveOriginalFields.putExtra(originalCategoryKey, categoryArray.toString());
            }
        } catch (Exception e) {
            AppLogger.errorThrowable(e);
        }
        // Added after the set has been emptied, so DEFAULT is the only category the saved intent
        // carries; restoreIntent removes it first.
        saveOriginalFields.addCategory("android.intent.category.DEFAULT");
        return saveOriginalFields;
    }
}
