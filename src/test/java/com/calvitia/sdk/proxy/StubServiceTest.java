package com.calvitia.sdk.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.server.IBinderProxyService;
import com.calvitia.sdk.server.customservice.broadcast.BinderBroadcastManagerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The stub service an app's service start, bind or stop is sent to runs the app's service. */
@RunWith(RobolectricTestRunner.class)
public class StubServiceTest {

    /** The virtual app's own service. */
    public static class AppService extends Service {
        static final List<String> calls = new ArrayList<>();
        static final IBinder binder = new Binder();

        @Override
        public void onCreate() {
            calls.add("create");
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            calls.add("start " + intent.getAction());
            return START_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            calls.add("bind " + intent.getAction());
            return binder;
        }

        @Override
        public void onDestroy() {
            calls.add("destroy");
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentName component = new ComponentName("com.example.app", AppService.class.getName());
    private ServiceInfo info;

    @Before
    public void setUp() {
        HostContext.init(app);
        AppService.calls.clear();
        info = new ServiceInfo();
        info.packageName = "com.example.app";
        info.processName = "com.example.app";
        info.name = AppService.class.getName();
        info.applicationInfo = app.getApplicationInfo();
    }

    @Test
    public void startBindAndStopReachTheAppService() throws Exception {
        Intent start = TaskDescription.createActivityIntent(5, info, new Intent("app.START"), 0);
        assertEquals(ComponentProxyStubs.Service05.class.getName(), start.getComponent().getClassName());
        ServiceController<ComponentProxyStubs.Service05> stub =
                Robolectric.buildService(ComponentProxyStubs.Service05.class, start).create().startCommand(0, 1);

        Intent bind = TaskDescription.createBindIntent(5, info, new Intent("app.BIND"), 0, 0, null);
        IBinderProxyService bound = IBinderProxyService.Stub.asInterface(stub.get().onBind(bind));
        assertEquals(component, bound.getComponent());
        assertSame(AppService.binder, bound.getService());

        Intent stop = TaskDescription.createApplicationIntent(5, info, component, 0, -1, null);
        BinderBroadcastManagerService.getDefault().sendBroadcast(stop, true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("create", "start app.START", "bind app.BIND", "destroy"), AppService.calls);
    }

    @Test
    public void startWithoutRecordRunsNothing() {
        ServiceController<ComponentProxyStubs.Service05> stub =
                Robolectric.buildService(ComponentProxyStubs.Service05.class, new Intent()).create().startCommand(0, 1);
        assertNull(stub.get().onBind(new Intent()));
        assertEquals(List.of(), AppService.calls);
    }
}
