package com.calvitia.sdk.client.hook.service.system;

import android.os.Bundle;
import android.os.ISystemUpdateManager;
import android.os.PersistableBundle;

import com.calvitia.sdk.u406u4c0u4cf.IntentSender;

public class SystemUpdateStub extends IntentSender {
    public SystemUpdateStub(Object obj) {
        super(obj);
    }

    public static class EmptySystemUpdateManagerImpl extends ISystemUpdateManager.Stub {
        private static int cursor;
        private static int seed = 1;

        @Override
        public Bundle retrieveSystemUpdateInfo() {
            Bundle bundle = new Bundle();
            bundle.putInt("status", 0);
            int i = seed + 73;
            cursor = i % 128;
            if ((i % 2 != 0 ? 1 : 0) == 0) {
                return bundle;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }

        @Override
        public void updateSystemUpdateInfo(PersistableBundle attributes) {
            int i = seed + 61;
            cursor = i % 128;
            if ((i % 2 != 0 ? '\\' : ';') == ';') {
                return;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }
}
