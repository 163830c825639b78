package com.calvitia.sdk.client.virtualservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LastLocationRequest;
import android.location.Location;
import android.location.LocationManager;

import com.calvitia.sdk.server.ServerBinders;
import com.calvitia.sdk.CalviTia;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.server.virtualservice.location.VirtualLocationManagerService;
import com.calvitia.sdk.server.virtualservice.permission.VirtualPermissionManagerService;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.calvitia.sdk.u406u4c0u4cf.PermissionServiceClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The client wrappers of the virtual services reach the server's services through its binder registry. */
@RunWith(RobolectricTestRunner.class)
public class ServiceClientsTest {

    /** The location service binds the host's location service once, when first made: make it anew around the test. */
    @Before
    @After
    public void forgetTheLocationService() throws Exception {
        Field instance = VirtualLocationManagerService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void locationClientReachesTheLocationServiceOnceTheServerRegisteredIt() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        LocationManager locationManager = (LocationManager) HostContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        String[] asked = new String[1];
        Field service = LocationManager.class.getDeclaredField("mService");
        service.setAccessible(true);
        service.set(locationManager, new android.location.ILocationManager.Default() {
            @Override
            public Location getLastLocation(String provider, LastLocationRequest request, String packageName, String attributionTag) {
                asked[0] = packageName;
                return new Location(provider);
            }
        });
        com.calvitia.sdk.client.virtualservice.location.Application client =
                com.calvitia.sdk.client.virtualservice.location.Application.getInstance();
        LastLocationRequest request = new LastLocationRequest.Builder().build();

        assertNull(client.getLastLocationApi312("gps", request, "com.game", null));

        ServerBinders.register("location", VirtualLocationManagerService.getDefault());
        Location location = client.getLastLocationApi312("gps", request, "com.game", null);
        assertEquals(HostContext.getPackageName(), asked[0]);
        assertEquals("gps", location.getProvider());
    }

    @Test
    public void packageAndPermissionClientsReachTheirServices() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        ServerBinders.register("package", VirtualPackageManagerService.getDefault());
        ServerBinders.register("user_service_permission", VirtualPermissionManagerService.getDefault());
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "guest.apk");
        try (InputStream in = getClass().getResourceAsStream("/apk/guest.apk")) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        CalviTia.n().installPackage(apk.getPath(), null);

        PackageManagerClient packages = PackageManagerClient.getInstance();
        assertTrue(packages.isPackageInstalled2("com.example.guest"));
        assertTrue(packages.getInstalledPackageNames2().contains("com.example.guest"));
        assertEquals(3, packages.getPackageInfo4("com.example.guest", 0).versionCode);
        assertEquals("com.example.guest.MainActivity", packages.getLaunchIntent("com.example.guest").getComponent().getClassName());

        PermissionServiceClient permissions = PermissionServiceClient.getInstance();
        permissions.setPermissionResults("com.example.guest", new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(PackageManager.PERMISSION_DENIED, permissions.queryPermission("com.example.guest", "android.permission.CAMERA"));

        CalviTia.n().uninstallPackage("com.example.guest", null);
        assertFalse(packages.isPackageInstalled2("com.example.guest"));
    }
}
