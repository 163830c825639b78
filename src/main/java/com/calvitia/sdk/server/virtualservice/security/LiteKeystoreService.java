package com.calvitia.sdk.server.virtualservice.security;

import android.os.RemoteException;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.core.TaskExecutor;
import com.calvitia.sdk.keystore.KeystoreAliasStore;
import com.calvitia.sdk.provider.ProviderDatabase;
import com.calvitia.sdk.utils.ArrayUtils;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class LiteKeystoreService extends IKeystoreService.Stub{
    private static LiteKeystoreService instance;
    // Callers from these packages only see aliases that have a recorded uid
    private String[] allowedPackages = {"com.example.storeapp"};
    private final KeystoreAliasStore storage;
    private HashMap<String, Integer> aliasIndex;

    // Shared call counters stepped by every method; on some parities a call throws
    private static int counterA = 0;
    private static int counterB = 1;
    private LiteKeystoreService() {
        storage = ProviderDatabase.getInstance().exportDatabase();
        aliasIndex = storage.getAliases();
    }

    private String substringAfterUnderscore(String fullString) {
        int start = counterA;
        counterB = (((start | 79) << 1) - (start ^ 79)) % 128;
        int underscoreIndex = fullString.indexOf('_');
        if (!((underscoreIndex != -1)) ? false : true) {

            int current = counterB;
            counterA = (((current | 79) << 1) - (current ^ 79)) % 128;
            int separator = underscoreIndex;
            if (fullString.length() > separator) {

                String suffix = fullString.substring(((((separator | 1) << 1) - (separator ^ 1))));
                counterB = (counterA + 75) % 128;
                return suffix;
            }
        }

        int next = counterA + 1;
        counterB = next % 128;
        if ((next % 2 == 0 ? 'C' : 'T') == 'T') {
            return fullString;
        }

        throw new NullPointerException();
    }

    public static LiteKeystoreService getDefault(){
        synchronized (LiteKeystoreService.class){
            if (instance == null) {
                instance = new LiteKeystoreService();
            }
        }
        return instance;
    }

    private void deleteKeystoreEntries(int uid) {
        counterA = (((counterB | 93) << 1) - (counterB ^ 93)) % 128;
        List<String> aliases = storage.getAliasesForUid(uid);
        if (aliases.isEmpty()) {
            int emptyStep = ((counterB | 123) << 1) - (counterB ^ 123);
            counterA = emptyStep % 128;
            if (emptyStep % 2 != 0) {
                throw new ArithmeticException();
            }
            return;
        }
        storage.deleteByUid(uid);

        Set<String> aliasesToRemove = new HashSet<>();
        Iterator<String> iterator = aliases.iterator();
        counterB = ((counterA & 107) + (counterA | 107)) % 128;
        while (iterator.hasNext()) {
            counterA = ((counterB ^ 45) + ((counterB & 45) << 1)) % 128;
            String currentAlias = iterator.next();
            aliasIndex.remove(currentAlias);
            aliasesToRemove.add(substringAfterUnderscore(currentAlias));
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            Iterator<String> iterator2 = aliasesToRemove.iterator();
            while (iterator2.hasNext()) {
                int deleteStep = counterA + 117;
                counterB = deleteStep % 128;
                if ((deleteStep % 2 == 0 ? 'F' : '6') == '6') {
                    keyStore.deleteEntry(iterator2.next());
                    continue;
                }
                keyStore.deleteEntry(iterator2.next());
                throw new NullPointerException();
            }
        } catch (Exception exception) {
            AppLogger.warnThrowable(exception);
        }

        int finalStep = (counterB & 69) + (counterB | 69);
        counterA = finalStep % 128;
        if (((finalStep % 2 != 0 ? 'J' : '5') == '5')) {
            return;
        }

        throw new NullPointerException();
    }


    private void storeMapping(String key, int uid, String packageName) {

        int step = counterB + 87;
        counterA = step % 128;
        if ((step % 2 != 0 ? '\r' : '\'') == '\'') {

            storage.putEntry(key, uid, packageName);
            return;
        }

        storage.putEntry(key, uid, packageName);
        throw new NullPointerException();
    }

    private void removeMapping(String key) {
        int step = (counterB & 37) + (counterB | 37);
        counterA = step % 128;
        if ((step % 2 != 0 ? '3' : 'X') != '3') {
            storage.deleteAlias(key);
            return;
        }
        storage.deleteAlias(key);
        throw new NullPointerException();
    }

    @Override
    public void del(String key, int i, String str) throws RemoteException {
        counterB = ((counterA ^ 25) + ((counterA & 25) << 1)) % 128;
        if (key == null) {
            counterA = (((counterB | 69) << 1) - (counterB ^ 69)) % 128;
            return;
        }
        aliasIndex.remove(key);
        TaskExecutor.post("lite_insert_keystore", () -> removeMapping(key));
    }

    public void deleteKeystoreMappingWithUid(int i) {
        int step = (counterA & 79) + (counterA | 79);
        counterB = step % 128;
        if ((step % 2 == 0 ? 0 : 72) != 0) {
            TaskExecutor.post("lite_delete_Keystore", () -> deleteKeystoreEntries(i));
        } else {
            TaskExecutor.post("lite_delete_Keystore", () -> deleteKeystoreEntries(i));
            throw new ArithmeticException();
        }
        counterA = (counterB + 107) % 128;
    }

    @Override
    public void insert(final String key, final int i, final String str) throws RemoteException {
        int step = (counterA & 7) + (counterA | 7);
        counterB = step % 128;
        if (step % 2 != 0) {
            if (key == null) {
                counterA = (((counterB | 109) << 1) - (counterB ^ 109)) % 128;
                return;
            }
        } else {
            throw new ArithmeticException();
        }
        aliasIndex.put(key, i);
        TaskExecutor.post("lite_insert_keystore", () -> {
            storeMapping(key, i, str);
        });
        counterA = (((counterB | 111) << 1) - (counterB ^ 111)) % 128;
    }

    @Override
    public String[] list(String[] aliases, int issuingUid, String packageName) throws RemoteException {
        int entry = counterA;
        int step = (entry & 35) + (entry | 35);
        counterB = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        if (aliases == null) {
            int nullStep = entry + 25;
            counterB = nullStep % 128;
            if ((nullStep % 2 == 0 ? 'c' : '9') == '9') {
                return aliases;
            }
            throw new NullPointerException();
        }
        List<String> list = new ArrayList<>();
        int count = aliases.length;
        counterB = (counterA + 21) % 128;
        for (int done = 0; done < count; done++) {
            counterA = ((counterB ^ 55) + ((counterB & 55) << 1)) % 128;
            String alias = aliases[done];
            Integer issuer = aliasIndex.get(alias);

            if (issuer == null) {
                counterA = ((counterB & 11) + (counterB | 11)) % 128;
                if (!ArrayUtils.contains(allowedPackages, packageName)) {
                    counterB = (counterA + 15) % 128;
                    list.add(alias);
                    continue;
                }
            }
            if (issuer != null && issuer.intValue() == issuingUid) {
                list.add(alias);
                counterB = ((counterA ^ 77) + ((counterA & 77) << 1)) % 128;
            }
        }
        String[] finalAliases = list.toArray(new String[0]);
        counterB = ((counterA & 61) + (counterA | 61)) % 128;
        return finalAliases;
    }
}
