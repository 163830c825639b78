package com.calvitia.sdk.context.systemservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IInterface;
import android.os.IServiceManager;
import android.os.ServiceManager;

import com.calvitia.sdk.context.Activity;
import com.calvitia.sdk.context.HostContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/** The host service wrappers reach the framework services through the service manager. */
@RunWith(RobolectricTestRunner.class)
public class HostServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric has no native service manager: this one answers as a device's would, from the
     * services Robolectric registers, and "package" with Robolectric's package manager.
     */
    private static void setServiceManager(Object serviceManager) throws Exception {
        Field field = ServiceManager.class.getDeclaredField("sServiceManager");
        field.setAccessible(true);
        field.set(null, serviceManager);
    }

    @Before
    public void installServiceManager() throws Exception {
        Binder packageBinder = new Binder();
        packageBinder.attachInterface((IInterface) ActivityThread.getPackageManager(), "android.content.pm.IPackageManager");
        setServiceManager(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IServiceManager.class},
                (proxy, method, args) -> method.getName().endsWith("Service")
                        ? ("package".equals(args[0]) ? packageBinder : ServiceManager.checkService((String) args[0]))
                        : null));
        HostContext.init(app);
    }

    @After
    public void removeServiceManager() throws Exception {
        setServiceManager(null);
    }

    @Test
    public void wrappersReachTheHostServices() throws Exception {
        HostServices.initAll();
        assertEquals(app.getApplicationInfo().dataDir,
                HostPackageManager.getInstance().getApplicationInfo3(app.getPackageName(), 0).dataDir);
        assertEquals(new File(app.getApplicationInfo().dataDir, "_root"),
                Activity.getPackageDataStorage(app.getPackageName()).getRootDir());
        assertNotNull(HostNotificationManager.getInstance().getService());
        assertNotNull(HostJobScheduler.get().getService());
    }

    @Test(expected = PackageManager.NameNotFoundException.class)
    public void unknownPackageIsNotFound() throws Exception {
        HostPackageManager.getInstance().getApplicationInfo3("com.example.absent", 0);
    }
}
