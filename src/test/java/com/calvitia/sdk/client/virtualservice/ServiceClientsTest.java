package com.calvitia.sdk.client.virtualservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.location.LastLocationRequest;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.server.virtualservice.location.VirtualLocationManagerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The client wrappers of the virtual services reach the server's services through its binder registry. */
@RunWith(RobolectricTestRunner.class)
public class ServiceClientsTest {

    /** The server registers its services by name; the names it uses are hidden strings, so the test registers. */
    private static void register(String name, IBinder binder) throws Exception {
        Method method = com.calvitia.sdk.server.Activity.class.getDeclaredMethod("registerBinder", String.class, IBinder.class);
        method.setAccessible(true);
        method.invoke(null, name, binder);
    }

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

        register("location", VirtualLocationManagerService.getDefault());
        Location location = client.getLastLocationApi312("gps", request, "com.game", null);
        assertEquals(HostContext.getPackageName(), asked[0]);
        assertEquals("gps", location.getProvider());
    }
}
