package com.calvitia.sdk.u406u4c0u4cf;

import static org.junit.Assert.assertEquals;

import android.content.AttributionSourceState;
import android.permission.IPermissionChecker;

import com.calvitia.sdk.context.HostContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerHookTest {

    /** A virtual app's permission check reaches the system as the host's: its attribution source carries the host's uid and package. */
    @Test
    public void permissionChecksAreAskedAsTheHost() throws Exception {
        HostContext.init(RuntimeEnvironment.getApplication());
        AttributionSourceState[] asked = new AttributionSourceState[1];
        IPermissionChecker system = new IPermissionChecker.Default() {
            @Override
            public int checkPermission(String permission, AttributionSourceState source, String message,
                                       boolean forDataDelivery, boolean startDataDelivery, boolean fromDatasource, int attributedOp) {
                asked[0] = source;
                return 0;
            }
        };
        IPermissionChecker hooked = (IPermissionChecker) new KeyEvent(system).getProxy();

        AttributionSourceState source = new AttributionSourceState();
        source.uid = 10999;
        source.packageName = "com.virtual.game";
        hooked.checkPermission("android.permission.CAMERA", source, null, false, false, false, -1);

        assertEquals(HostContext.getUid(), asked[0].uid);
        assertEquals(HostContext.getPackageName(), asked[0].packageName);
    }
}
