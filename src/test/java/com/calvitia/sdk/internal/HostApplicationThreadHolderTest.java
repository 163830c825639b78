package com.calvitia.sdk.internal;

import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.calvitia.sdk.client.IHostApplicationThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostApplicationThreadHolderTest {

    private static IHostApplicationThread.Stub thread() {
        return new IHostApplicationThread.Stub() {
            @Override
            public Bundle callContentProvider(String uri, String method, String arg, Bundle extras) {
                return null;
            }
        };
    }

    /** The host's main process attaches its thread; other processes cannot replace it, a bad type is only logged. */
    @Test
    public void onlyTheMainProcessAttachesItsThread() {
        IHostApplicationThread.Stub main = thread();
        HostApplicationThreadHolder.attachHost("MAIN", main);
        assertSame(main, HostApplicationThreadHolder.getHostThread());

        HostApplicationThreadHolder.attachHost("APP", thread());
        HostApplicationThreadHolder.attachHost("NOT_A_TYPE", thread());
        assertSame(main, HostApplicationThreadHolder.getHostThread());
    }
}
