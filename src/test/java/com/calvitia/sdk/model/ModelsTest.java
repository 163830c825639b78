package com.calvitia.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.calvitia.sdk.application.ActivityCallbackDelegate;
import com.calvitia.sdk.application.ApplicationLifecycleDelegate;
import com.calvitia.sdk.application.ContentProviderInterceptor;
import com.calvitia.sdk.application.DeviceEnvOverrider;
import com.calvitia.sdk.application.EventInterceptor;
import com.calvitia.sdk.application.IntentInterceptor;
import com.calvitia.sdk.application.NotificationInterceptor;
import com.calvitia.sdk.application.TraceInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.util.Collections;

/** The configuration models: built, written to a Parcel and to JSON, and read back equal. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    abstract static class Callbacks implements ActivityCallbackDelegate {}
    abstract static class Lifecycle implements ApplicationLifecycleDelegate {}
    abstract static class Provider implements ContentProviderInterceptor {}
    abstract static class Overrider implements DeviceEnvOverrider {}
    abstract static class Events implements EventInterceptor {}
    abstract static class Intents extends IntentInterceptor {}
    abstract static class Notifications extends NotificationInterceptor {}
    abstract static class Trace implements TraceInterface {}

    private static <T extends Parcelable> T parcel(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void configurationsReadBackEqualFromParcelAndJson() throws Exception {
        PackageConfiguration pkg = new PackageConfiguration.Builder()
                .setEnableTraceAnr(true).setAllowCreateShortcut(false)
                .setActivityCallbackDelegate(Callbacks.class).setApplicationLifecycleDelegate(Lifecycle.class)
                .putProviderInterceptor("media", Provider.class).setDeviceEnvOverrider(Overrider.class)
                .setEventInterceptor(Events.class).setIntentInterceptor(Intents.class)
                .setNotificationInterceptor(Notifications.class).setTraceInterface(Trace.class).build();
        String pkgJson = pkg.toJson().toString();
        assertEquals(pkgJson, parcel(pkg, PackageConfiguration.CREATOR).toJson().toString());
        PackageConfiguration pkgFromJson = new PackageConfiguration.Builder().build();
        pkgFromJson.fromJson(new JSONObject(pkgJson));
        assertEquals(pkgJson, pkgFromJson.toJson().toString());

        ConfigurationContext ctx = new ConfigurationContext.Builder()
                .setPackageBlacklist(Collections.singleton("com.bad"))
                .setSubscribeEventTypes(1000, 1002).setMaxPreheatProcessCount(2)
                .addDirectoryRule("/sdcard/a", "/sdcard/b", true).addFileRule("/x", "/y", false)
                .setForceOrientation(1).setForceOrientationEnabled(true).build();
        String ctxJson = ctx.toJson().toString();
        assertEquals(ctxJson, parcel(ctx, ConfigurationContext.CREATOR).toJson().toString());
        ConfigurationContext ctxFromJson = new ConfigurationContext.Builder().build();
        ctxFromJson.fromJson(new JSONObject(ctxJson));
        assertEquals(ctxJson, ctxFromJson.toJson().toString());
        assertEquals(1, ctxFromJson.getEffectiveForceOrientation());

        EnvironmentInfo env = new EnvironmentInfo();
        env.dataDir = "/data/user/0/p";
        env.sdcardExternalObbDir = "/sdcard/Android/obb/p";
        String envJson = env.toJson().toString();
        assertEquals(envJson, parcel(env, EnvironmentInfo.CREATOR).toJson().toString());
        EnvironmentInfo envFromJson = new EnvironmentInfo();
        envFromJson.fromJson(new JSONObject(envJson));
        assertEquals(envJson, envFromJson.toJson().toString());

        IORedirectRule rule = IORedirectRule.createFileRule("/a", "/b", true);
        assertEquals(rule.toJson().toString(), parcel(rule, IORedirectRule.CREATOR).toJson().toString());

        UnInstallConfig uninstall = new UnInstallConfig.Builder().setKeepUserData(true).build();
        UnInstallConfig uninstallFromJson = new UnInstallConfig.Builder().build();
        uninstallFromJson.fromJson(uninstall.toJson());
        assertTrue(uninstallFromJson.isKeepUserData());

        Bundle data = new Bundle();
        data.putString("package", "p");
        ResultParcel result = parcel(ResultParcel.create(ResultParcel.CODE_SUCCESS, "ok", data), ResultParcel.CREATOR);
        assertTrue(result.isSucceed());
        assertEquals("p", result.getData().getString("package"));
    }

    @Test
    public void oldInstallConfigConvertsToNew() throws Exception {
        InstallConfig old = new InstallConfig.Builder().setIgnorePackageList(true).setReferrer("store")
                .setExtras(Collections.singletonMap("k", "v")).build();
        assertTrue(parcel(old, InstallConfig.CREATOR).isIgnorePackageList());
        InstallConfig fromJson = new InstallConfig.Builder().build();
        fromJson.fromJson(old.toJson());
        assertEquals(old.toJson().toString(), fromJson.toJson().toString());

        NewInstallConfig converted = NewInstallConfig.fromInstallConfig(old);
        assertTrue(converted.isIgnorePackageList());
        assertFalse(NewInstallConfig.fromInstallConfig(null).isIgnorePackageList());
    }

    @Test
    public void throwablesMapToResultCodes() {
        assertEquals(ResultParcel.CODE_FILE_NOT_FOUND, ResultParcel.fromThrowable(new FileNotFoundException("f")).getCode());
        assertEquals(ResultParcel.CODE_PACKAGE_NOT_FOUND,
                ResultParcel.fromThrowable(new PackageManager.NameNotFoundException("p")).getCode());
        ResultParcel unknown = ResultParcel.fromThrowable(null);
        assertEquals(ResultParcel.CODE_UNKNOWN, unknown.getCode());
        assertEquals("", unknown.getMessage());
        assertEquals(ResultParcel.CODE_TIMEOUT,
                ResultParcel.fromThrowable(new ResultParcelException(ResultParcel.CODE_TIMEOUT, "late")).getCode());
        assertEquals("code_package_not_found", unknown.getCodeName(10004));
    }
}
