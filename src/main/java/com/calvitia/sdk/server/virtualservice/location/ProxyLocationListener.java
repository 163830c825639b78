/*
 * Wraps a client ILocationListener so that each callback from the host location service reaches
 * it, with any delivered Location first given the provider name recorded when the wrapper was
 * built. Single locations and batched lists go through reflective handles. Status and provider
 * callbacks are called by method name, and flush and enabled-changed callbacks are called
 * directly. Every method also moves two static counters that all instances share, so their values
 * depend on the order of calls across all wrappers.
 */
package com.calvitia.sdk.server.virtualservice.location;

import android.location.ILocationListener;
import android.location.Location;
import android.os.Bundle;
import android.os.IRemoteCallback;
import android.os.RemoteException;

import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.location.Ref_ILocationListener;
import com.calvitia.sdk.reflect.android.location.Ref_ILocationListenerApi31;

import java.util.Iterator;
import java.util.List;

public class ProxyLocationListener extends ILocationListener.Stub{

    // Call counters advanced on every call; some parities end in a deliberate exception.
    private static int sequenceNumber;
    /**
     * Both counters stay in 0..127 because every update stores a sum modulo 128, and only the
     * parity of each sum is tested.
     */
    private static int sequenceIndex = 1;

    /**
     * Target of every forwarded callback, fixed by the constructor and read on each call.
     */
    public ILocationListener base;
    /**
     * Provider name written into each non-null Location before it is forwarded, whatever provider
     * the host reported.
     */
    public String originProvider;

    public ProxyLocationListener(ILocationListener base, String provider){
        this.base = base;
        this.originProvider = provider;
    }

    public ILocationListener getBase() {
        int i = sequenceNumber + 50 - 1;
        int i1 = i % 128;
        sequenceIndex = i1;
        int i2 = i % 2;
        ILocationListener base = this.base;
        // ((a | b) << 1) - (a ^ b) equals a + b, since twice the OR minus the XOR leaves OR plus
        // AND; for i1 = 10, (95 << 1) - 85 = 105 = 10 + 95.
        int i3 = ((i1 | 0x5f) << 1) - (i1 ^ 0x5f);
        sequenceNumber = i3 % 128;
        int i4 = i3 % 2;
        return base;
    }

    public void onLocationChanged(Location location) throws RemoteException {
        int number = sequenceNumber;
        int i = ((number | 0x13) << 1) - (number ^ 0x13);
        int i1 = i % 128;
        sequenceIndex = i1;
        int i2 = i % 2;
        if (location != null) {
            int i3 = ((i1 | 0x25) << 1) - (i1 ^ 0x25);
            sequenceNumber = i3 % 128;
            int i4 = i3 % 2;
            // The provider is changed on the Location object passed in, so the caller's instance
            // is altered; a null location skips this step and is still forwarded as null.
            location.setProvider(this.originProvider);
            int index = sequenceIndex;
            // (a & b) + (a | b) is also a + b; for index 5 it gives 1 + 47 = 48.
            int i5 = (index & 0x2b) + (index | 0x2b);
            sequenceNumber = i5 % 128;
            int i6 = i5 % 2;
        }
        // Goes through a reflective handle rather than a direct call on base, with the location
        // passed even when it is null.
        Ref_ILocationListener.onLocationChanged.invoke(this.base, location);
        int index = sequenceIndex;
        int i7 = (index & 0x5d) + (index | 0x5d);
        sequenceNumber = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * Batched delivery: each non-null element gets originProvider, while null elements and a null
     * list pass through unchanged, and then the list and remoteCallback go to base through the
     * API-31 reflective handle.
     */
    @Override
    public void onLocationChanged(List<Location> locations, IRemoteCallback remoteCallback) throws RemoteException {
        int number = sequenceNumber;
        int i = (number & 0x31) + (number | 0x31);
        sequenceIndex = i % 128;
        int i1 = i % 2;
        if (locations != null) {
            int i2 = (number & 0x37) + (number | 0x37);
            sequenceIndex = i2 % 128;
            if (i2 % 2 == 0) {
                locations.iterator();
                throw null;
            }
            // Walks the caller's own list, so the Location objects in it are changed in place
            // before base sees them.
            Iterator<Location> it = locations.iterator();
            int i3 = sequenceIndex + 78 - 1;
            sequenceNumber = i3 % 128;
            int i4 = i3 % 2;
            while (it.hasNext()) {
                Location next = it.next();
                if (next != null) {
                    int index = sequenceIndex;
                    int i5 = (index & 3) + (index | 3);
                    sequenceNumber = i5 % 128;
                    if (i5 % 2 != 0) {
                        next.setProvider(this.originProvider);
                        throw null;
                    }
                    next.setProvider(this.originProvider);
                    int i6 = sequenceIndex + 110 - 1;
                    sequenceNumber = i6 % 128;
                    int i7 = i6 % 2;
                }
            }
        }
        Ref_ILocationListenerApi31.onLocationChanged.invoke(this.base, locations, remoteCallback);
        int i8 = sequenceNumber + 37;
        sequenceIndex = i8 % 128;
        if (i8 % 2 != 0) {
            return;
        }
        throw null;
    }

    /**
     * The request code passes straight to base; no Location is involved, so nothing is rewritten.
     */
    @Override
    public void onFlushComplete(int requestCode) throws RemoteException {
        int index = sequenceIndex;
        int i = (index & 9) + (index | 9);
        sequenceNumber = i % 128;
        int i1 = i % 2;
        this.base.onFlushComplete(requestCode);
        int number = sequenceNumber;
        int i2 = ((number | 0x15) << 1) - (number ^ 0x15);
        sequenceIndex = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    public void onStatusChanged(String provider, int status, Bundle extras) throws RemoteException {
        int index = sequenceIndex;
        // (a ^ b) + ((a & b) << 1) is a + b as well, because XOR is the sum without carries and
        // the shifted AND adds them back; index 2 gives 31 + 0 = 31.
        int i = (index ^ 0x1d) + ((index & 0x1d) << 1);
        sequenceNumber = i % 128;
        int i1 = i % 2;
        // Resolved by name through RefHelper against base's runtime class, with status passed
        // boxed alongside provider and extras.
        RefHelper.callMethod(this.base, "onStatusChanged", provider, status, extras);
        int index1 = sequenceIndex;
        int i2 = (index1 & 0x4b) + (index1 | 0x4b);
        sequenceNumber = i2 % 128;
        if (i2 % 2 == 0) {
            return;
        }
        throw null;
    }

    /**
     * The provider string is passed on unchanged; only Location deliveries get originProvider.
     */
    public void onProviderEnabled(String provider) throws RemoteException {
        int i = sequenceNumber + 89;
        sequenceIndex = i % 128;
        int i1 = i % 2;
        RefHelper.callMethod(this.base, "onProviderEnabled", provider);
        int i2 = sequenceIndex + 96 - 1;
        sequenceNumber = i2 % 128;
        int i3 = i2 % 2;
    }

    public void onProviderDisabled(String provider) throws RemoteException {
        int index = sequenceIndex;
        int i = (index ^ 0x3d) + ((index & 0x3d) << 1);
        sequenceNumber = i % 128;
        int i1 = i % 2;
        RefHelper.callMethod(this.base, "onProviderDisabled", provider);
        int i2 = sequenceNumber + 111;
        sequenceIndex = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }

    @Override
    public void onProviderEnabledChanged(String provider, boolean enabled) throws RemoteException {
        int i = sequenceIndex + 122 - 1;
        sequenceNumber = i % 128;
        if (i % 2 == 0) {
            this.base.onProviderEnabledChanged(provider, enabled);
        } else {
            this.base.onProviderEnabledChanged(provider, enabled);
            int i1 = 48 / 0;
        }
    }

    /**
     * Forwarded by name with no arguments; the wrapper keeps no registration state, so removal
     * bookkeeping stays with whatever holds it.
     */
    public void onRemoved() throws RemoteException {
        int number = sequenceNumber;
        int i = (number & 0x29) + (number | 0x29);
        sequenceIndex = i % 128;
        int i1 = i % 2;
        RefHelper.callMethod(this.base, "onRemoved");
        int i2 = sequenceNumber + 90 - 1;
        sequenceIndex = i2 % 128;
        if (i2 % 2 != 0) {
            return;
        }
        throw null;
    }
}
