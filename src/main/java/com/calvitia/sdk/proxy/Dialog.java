package com.calvitia.sdk.proxy;

import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The records a stub-service intent carries (built by proxy.TaskDescription, read by
 * StubService): which of the virtual app's services it is for, with the app's own intent.
 * Activity is a start, TaskDescription a bind, Application a stop.
 */
public final class Dialog {
    private static final String KEY_COMPONENT = "_stub_component_";
    private static final String KEY_INFO = "_stub_service_info_";
    private static final String KEY_INTENT = "_stub_intent_";
    private static final String KEY_USER_ID = "_stub_user_id_";
    private static final String KEY_FLAGS = "_stub_flags_";
    private static final String KEY_START_ID = "_stub_start_id_";
    private static final String KEY_BINDERS = "_stub_binders_";
    private static final String KEY_BINDER = "binder";

    private Dialog() {
    }

    /** Start of a service: component, its info, the app's intent and the virtual user. */
    public static class Activity {
        public final ComponentName component;
        public final ServiceInfo info;
        public final Intent intent;
        public final int userId;

        public Activity(ComponentName component, ServiceInfo info, Intent intent, int userId) {
            this.component = component;
            this.info = info;
            this.intent = intent;
            this.userId = userId;
        }

        public void writeTo(Intent stubIntent) {
            stubIntent.putExtra(KEY_COMPONENT, component);
            stubIntent.putExtra(KEY_INFO, info);
            stubIntent.putExtra(KEY_INTENT, intent);
            stubIntent.putExtra(KEY_USER_ID, userId);
        }

        /** Null when the intent carries no service info. */
        public static Activity readFrom(Intent stubIntent) {
            ServiceInfo info = stubIntent.getParcelableExtra(KEY_INFO);
            if (info == null) {
                return null;
            }
            return new Activity(stubIntent.getParcelableExtra(KEY_COMPONENT), info,
                    stubIntent.getParcelableExtra(KEY_INTENT), stubIntent.getIntExtra(KEY_USER_ID, 0));
        }
    }

    /** Bind of a service: as a start, plus the bind flags and the app's connection. */
    public static class TaskDescription extends Activity {
        public final int flags;
        public final IServiceConnection connection;

        public TaskDescription(ComponentName component, ServiceInfo info, Intent intent, int flags, int userId,
                               IServiceConnection connection) {
            super(component, info, intent, userId);
            this.flags = flags;
            this.connection = connection;
        }

        @Override
        public void writeTo(Intent stubIntent) {
            super.writeTo(stubIntent);
            stubIntent.putExtra(KEY_FLAGS, flags);
            putBinder(stubIntent, connection != null ? connection.asBinder() : null);
        }

        public static TaskDescription readFrom(Intent stubIntent) {
            Activity start = Activity.readFrom(stubIntent);
            if (start == null) {
                return null;
            }
            return new TaskDescription(start.component, start.info, start.intent,
                    stubIntent.getIntExtra(KEY_FLAGS, 0), start.userId,
                    IServiceConnection.Stub.asInterface(getBinder(stubIntent)));
        }
    }

    /** Stop of a service: the virtual user, the component, the start id (-1: any) and a token. */
    public static class Application {
        public final int userId;
        public final ComponentName component;
        public final int startId;
        public final IBinder token;

        public Application(int userId, ComponentName component, int startId, IBinder token) {
            this.userId = userId;
            this.component = component;
            this.startId = startId;
            this.token = token;
        }

        public void writeTo(Intent stubIntent) {
            stubIntent.putExtra(KEY_USER_ID, userId);
            stubIntent.putExtra(KEY_COMPONENT, component);
            stubIntent.putExtra(KEY_START_ID, startId);
            putBinder(stubIntent, token);
        }

        /** Null when the intent names no component. */
        public static Application readFrom(Intent stubIntent) {
            ComponentName component = stubIntent.getParcelableExtra(KEY_COMPONENT);
            if (component == null) {
                return null;
            }
            return new Application(stubIntent.getIntExtra(KEY_USER_ID, 0), component,
                    stubIntent.getIntExtra(KEY_START_ID, -1), getBinder(stubIntent));
        }
    }

    // An intent holds a binder only inside a bundle.
    private static void putBinder(Intent stubIntent, IBinder binder) {
        if (binder != null) {
            Bundle bundle = new Bundle();
            bundle.putBinder(KEY_BINDER, binder);
            stubIntent.putExtra(KEY_BINDERS, bundle);
        }
    }

    private static IBinder getBinder(Intent stubIntent) {
        Bundle bundle = stubIntent.getBundleExtra(KEY_BINDERS);
        return bundle != null ? bundle.getBinder(KEY_BINDER) : null;
    }
}
