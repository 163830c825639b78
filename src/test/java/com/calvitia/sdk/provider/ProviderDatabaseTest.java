package com.calvitia.sdk.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageParser;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.keystore.KeystoreAliasStore;
import com.calvitia.sdk.server.virtualservice.pm.Application;
import com.calvitia.sdk.server.virtualservice.pm.PackageSettingEx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.InvalidParameterException;
import java.util.Collections;

/** The package, permission and keystore stores keep, query and delete rows in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class ProviderDatabaseTest {

    private ProviderDatabase db;

    @Before
    public void open() {
        HostContext.init(RuntimeEnvironment.getApplication());
        db = ProviderDatabase.getInstance();
    }

    private static Application record(String name, int appId) {
        PackageParser.Package pkg = new PackageParser.Package(name);
        PackageSettingEx setting = new PackageSettingEx();
        setting.appId = appId;
        pkg.mExtras = setting;
        return new Application(pkg, appId, name);
    }

    @Test
    public void packagesAreKeptQueriedAndDeleted() throws Exception {
        db.savePackage(record("com.game.a", 10002));
        db.savePackage(record("com.game.b", 10001));
        assertTrue(db.hasPackage("com.game.a"));
        assertEquals("com.game.a", db.findPackage("com.game.a").packageName);
        assertEquals(10002, db.findPackage("com.game.a").userId);
        assertEquals(Integer.valueOf(10001), db.queryMinUid());
        assertTrue(db.hasUid(10002));
        assertEquals(10002, db.queryPackageSetting("com.game.a").appId);
        assertEquals(2, db.queryAllPackages().size());
        // no APK on disk: queryPackage keeps only records whose source still exists
        assertNull(db.queryPackage("com.game.a"));

        assertTrue(db.deletePackage("com.game.a"));
        assertFalse(db.hasPackage("com.game.a"));
        assertFalse(db.deletePackage("com.game.a"));
        assertNull(db.findPackage(""));
    }

    @Test(expected = InvalidParameterException.class)
    public void aPackageWithoutParsedPackageIsRefused() throws Exception {
        db.savePackage(new Application("com.game.c", 10003, "com.game.c", "com.game.c"));
    }

    @Test
    public void permissionsAreKeptQueriedAndDeleted() {
        assertTrue(db.savePermissions("com.game.a", new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, new int[]{0, -1}));
        assertEquals(Integer.valueOf(-1), db.queryPermissionFlag("com.game.a", "android.permission.RECORD_AUDIO"));
        assertTrue(db.savePermissions("com.game.a", new String[]{"android.permission.RECORD_AUDIO"}, new int[]{0}));
        assertEquals(Integer.valueOf(0), db.queryPermissionFlag("com.game.a", "android.permission.RECORD_AUDIO"));
        assertEquals(Integer.valueOf(0), db.getAllPermissions().get(db.buildPermissionKey("com.game.a", "android.permission.CAMERA")));
        // fewer results than permissions: nothing is written
        assertTrue(db.savePermissions("com.game.b", new String[]{"android.permission.CAMERA"}, new int[0]));
        assertNull(db.queryPermissionFlag("com.game.b", "android.permission.CAMERA"));
        assertFalse(db.savePermissions("com.game.b", null, new int[0]));

        assertTrue(db.deletePackagePermissions("com.game.a"));
        assertTrue(db.getAllPermissions().isEmpty());
    }

    @Test
    public void keystoreAliasesAreKeptQueriedAndDeleted() {
        KeystoreAliasStore store = db.exportDatabase();
        store.putEntry("10002_key", 10002, "com.game.a");
        store.putEntry("10003_key", 10002, "com.game.a");
        store.putEntry("10003_key", 10003, "com.game.b");
        store.putEntry(null, 10004, "com.game.c");
        assertEquals(Integer.valueOf(10003), store.getAliases().get("10003_key"));
        assertEquals(2, store.getAliases().size());
        assertEquals(Collections.singletonList("10002_key"), store.getAliasesForUid(10002));

        store.deleteAlias("10002_key");
        assertTrue(store.getAliasesForUid(10002).isEmpty());
        store.deleteByUid(10003);
        assertTrue(store.getAliases().isEmpty());
    }
}
