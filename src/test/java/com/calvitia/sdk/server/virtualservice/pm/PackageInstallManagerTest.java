package com.calvitia.sdk.server.virtualservice.pm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageParser;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.model.NewInstallConfig;
import com.calvitia.sdk.model.ResultParcel;
import com.calvitia.sdk.model.UnInstallConfig;
import com.calvitia.sdk.provider.ProviderDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/** The install engine: a signed APK is parsed, copied into the space and recorded; updates, downgrades, unsigned APKs, uninstall. */
@RunWith(RobolectricTestRunner.class)
public class PackageInstallManagerTest {

    private final PackageInstallManager manager = new PackageInstallManager();
    private Application installed;
    private String uninstalled;

    static File apk(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = PackageInstallManagerTest.class.getResourceAsStream("/apk/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    @Before
    public void setUp() {
        HostContext.init(RuntimeEnvironment.getApplication());
        manager.setCallback(new PackageInstallManager.Callback() {
            @Override
            public void onPackageUninstalled(String packageName, int uid) {
                uninstalled = packageName;
            }

            @Override
            public void onPackageInstalled(Application application, NewInstallConfig config, boolean isUpdate) {
                installed = application;
            }

            @Override
            public void onPackageEvent(Bundle changedInfo) {
            }

            @Override
            public void onInstallFailed(Throwable throwable, NewInstallConfig config) {
            }
        });
    }

    @Test
    public void installsResolvesAndUninstalls() throws Exception {
        ResultParcel result = manager.install(apk("guest.apk").getPath(), null, null);
        assertTrue(result.getMessage(), result.isSucceed());
        assertEquals("com.example.guest", installed.packageName);
        Application stored = ProviderDatabase.getInstance().findPackage("com.example.guest");
        PackageParser.Package pkg = stored.parsedPackage;
        assertTrue(new File(pkg.applicationInfo.sourceDir).isFile());
        assertEquals(3, stored.getSetting().versionCode);

        // the launcher activity is found through the activity resolver
        ActivityIntentResolver resolver = new ActivityIntentResolver();
        for (PackageParser.Activity activity : pkg.activities) {
            resolver.addActivity(activity, "activity");
        }
        List<ResolveInfo> found = resolver.queryIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), null, 0, 0);
        assertEquals("com.example.guest.MainActivity", found.get(0).activityInfo.name);

        // an update from another signer is refused
        assertEquals(ResultParcel.CODE_ERROR_10009, manager.install(apk("guest-other-signer.apk").getPath(), null, null).getCode());

        // a lower version is refused unless downgrades are allowed
        assertFalse(manager.install(apk("guest-v2.apk").getPath(), null, null).isSucceed());
        assertTrue(manager.install(apk("guest-v2.apk").getPath(), new NewInstallConfig.Builder().setAllowDowngrade(true).build(), null).isSucceed());
        assertEquals(stored.getSetting().appId, installed.getSetting().appId);

        File dataDir = new File(installed.parsedPackage.applicationInfo.dataDir);
        // a link in the data to a folder outside it, such as the native library link, goes as a link
        File outside = new File(RuntimeEnvironment.getApplication().getCacheDir(), "libs");
        assertTrue(new File(outside, "libgame.so").mkdirs());
        Files.createSymbolicLink(new File(dataDir, "lib").toPath(), outside.toPath());
        assertTrue(manager.uninstall("com.example.guest", new UnInstallConfig.Builder().build()).isSucceed());
        assertTrue(new File(outside, "libgame.so").exists());
        assertEquals("com.example.guest", uninstalled);
        assertNull(ProviderDatabase.getInstance().findPackage("com.example.guest"));
        assertFalse(dataDir.exists());
        assertEquals(ResultParcel.CODE_PACKAGE_NOT_FOUND, manager.uninstall("com.example.guest", null).getCode());
    }

    @Test
    public void refusesUnsignedAndMissingApks() throws Exception {
        assertFalse(manager.install(apk("guest-unsigned.apk").getPath(), null, null).isSucceed());
        assertNull(installed);
        assertEquals(ResultParcel.CODE_FILE_NOT_FOUND, manager.install("/no/such.apk", null, null).getCode());
    }
}
