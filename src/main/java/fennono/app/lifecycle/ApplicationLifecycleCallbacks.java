/*
 * Static hooks for application start-up stages, each receiving an ApplicationLifecycleDelegate and
 * that stage's data; every body is empty, so each returns immediately and leaves the delegate
 * untouched.
 */
package fennono.app.lifecycle;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import com.calvitia.sdk.application.ApplicationLifecycleDelegate;

/** 应用生命周期回调桥接。 */
public final class ApplicationLifecycleCallbacks {

    public static void onCreate(ApplicationLifecycleDelegate delegate, Context base, Bundle bundle) {
    }

    public static void onAppCreate(ApplicationLifecycleDelegate delegate, Application application){
    }

    public static void onInfoLoaded(ApplicationLifecycleDelegate delegate, ApplicationInfo info){
    }
}
