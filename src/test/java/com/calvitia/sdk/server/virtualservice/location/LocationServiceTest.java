package com.calvitia.sdk.server.virtualservice.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.location.ILocationListener;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.IRemoteCallback;

import com.calvitia.sdk.context.HostContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Location calls of virtual apps go to the host's location service under the host package, through wrapped listeners. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    /** The host's location service: records what it is handed. */
    static class HostLocationService extends android.location.ILocationManager.Default {
        final List<ILocationListener> registered = new ArrayList<>();
        final List<ILocationListener> unregistered = new ArrayList<>();
        String packageName;

        @Override
        public void registerLocationListener(String provider, LocationRequest request, ILocationListener listener,
                String packageName, String attributionTag, String listenerId) {
            registered.add(listener);
            this.packageName = packageName;
        }

        @Override
        public Location getLastLocation(String provider, android.location.LastLocationRequest request,
                String packageName, String attributionTag) {
            this.packageName = packageName;
            return new Location(provider);
        }

        @Override
        public void unregisterLocationListener(ILocationListener listener) {
            unregistered.add(listener);
        }
    }

    static class AppListener extends ILocationListener.Stub {
        final List<Location> received = new ArrayList<>();

        @Override
        public void onLocationChanged(List<Location> locations, IRemoteCallback callback) {
            received.addAll(locations);
        }

        @Override
        public void onProviderEnabledChanged(String provider, boolean enabled) {
        }

        @Override
        public void onFlushComplete(int requestCode) {
        }
    }

    @Test
    public void listenersAreWrappedForTheHostAndLocationsCarryTheRequestedProvider() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        LocationManager locationManager = (LocationManager) HostContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        HostLocationService host = new HostLocationService();
        Field service = LocationManager.class.getDeclaredField("mService");
        service.setAccessible(true);
        service.set(locationManager, host);

        VirtualLocationManagerService locations = VirtualLocationManagerService.getDefault();
        AppListener app = new AppListener();
        LocationRequest passive = new LocationRequest.Builder(0).build();
        locations.registerLocationListener("gps", passive, app, "com.game", null, "l0");
        assertEquals(0, host.registered.size());

        LocationRequest request = new LocationRequest.Builder(1000).build();
        request.setProvider("gps");
        locations.registerLocationListener("gps", request, app, "com.game", null, "l1");
        request.setProvider("network");
        locations.registerLocationListener("network", request, app, "com.game", null, "l2");

        assertEquals(2, host.registered.size());
        ProxyLocationListener proxy = (ProxyLocationListener) host.registered.get(0);
        assertSame(proxy, host.registered.get(1));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), host.packageName);

        Location fix = new Location("fused");
        proxy.onLocationChanged(Collections.singletonList(fix), null);
        assertEquals("gps", app.received.get(0).getProvider());

        locations.unregisterLocationListener(app);
        assertSame(proxy, host.unregistered.get(0));
        locations.unregisterLocationListener(app);
        assertEquals(1, host.unregistered.size());
        host.packageName = null;
        assertEquals("gps", locations.getLastLocationApi31("gps", null, "com.game", null).getProvider());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), host.packageName);
    }
}
