/*
 * Dispatch helpers for a compat location listener. Only dispatchLocations forwards anything,
 * handing each location of a batch to the listener one at a time; the provider, status and GPS
 * methods are empty and ignore their arguments.
 */
package fennono.location;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationListenerCompat;

import java.util.List;

public final class LocationListenerDispatch {

    public static void onProviderEnabled(LocationListenerCompat listener, @NonNull String provider) {
    }

    public static void onProviderDisabled(LocationListenerCompat listener, @NonNull String provider) {
    }

    public static void onStatusChanged(
            LocationListenerCompat listener, @NonNull String provider, int status, @Nullable Bundle extras) {
    }

    public static void dispatchLocations(LocationListenerCompat listener, @NonNull List<Location> locations) {
        // The size is read once before looping; for a list of three, onLocationChanged runs three
        // times in index order, and an empty list makes no call.
        for (int i = 0, size = locations.size(); i < size; i++) {
            listener.onLocationChanged(locations.get(i));
        }
    }

    public static void onGpsStatus(LocationListenerCompat listener, int event) {
    }
}
