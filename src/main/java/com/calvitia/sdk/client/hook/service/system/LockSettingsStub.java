package com.calvitia.sdk.client.hook.service.system;

import android.app.PendingIntent;
import android.graphics.Color;
import android.os.RemoteException;
import android.security.keystore.recovery.KeyChainSnapshot;

import com.android.internal.widget.ILockSettings;
import com.calvitia.sdk.u406u4c0u4cf.IntentSender;
import com.calvitia.sdk.u406u4c0u4cf.PackageManager;
import com.calvitia.sdk.u406u4c0u4cf.SharedElementCallback;

import java.util.Collections;

public class LockSettingsStub extends IntentSender {
    public static final String SERVICE_NAME = "lock_settings";
    private static int cursor;
    private static int seed = 1;
    public LockSettingsStub(Object realObject) {
        super(realObject);
    }

    @Override
    protected void onBindMethods() {
        PackageManager.Activity activity = new PackageManager.Activity(Collections.emptyMap());
        int red = Color.red(0);
        Object[] decoded = new Object[1];
        decrypt("",
                red, decoded);
        addMethodHook(((String) decoded[0]).intern(), activity);
        int i = seed + 119;
        cursor = i % 128;
        int iParity = i % 2;
    }

    // Holds only the recovery-keystore part of ILockSettings; the hook wraps the real service
    public abstract static class EmptyLockSettings extends ILockSettings.Stub {
        private static int cursor;
        private static int seed = 1;

        public void setSnapshotCreatedPendingIntent(PendingIntent intent) throws RemoteException {
            int i = cursor + 43;
            seed = i % 128;
            if ((i % 2 != 0 ? 'I' : '6') == '6') {
                try {
                    int quotient = 60 / 0;
                    return;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        public int[] getRecoverySecretTypes() throws RemoteException {
            int i = seed + 3;
            cursor = i % 128;
            int iParity = i % 2;
            int[] types = new int[0];
            int j = i + 57;
            seed = j % 128;
            int jParity = j % 2;
            return types;
        }

        public void setRecoverySecretTypes(int[] types) throws RemoteException {
            int i = seed + 13;
            cursor = i % 128;
            int iParity = i % 2;
        }

        public KeyChainSnapshot getKeyChainSnapshot() throws RemoteException {
            int i = seed + 55;
            cursor = i % 128;
            if ((i % 2 != 0 ? 'G' : 11) != 11) {
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return null;
        }

        public void setServerParams(byte[] serverChallenge) throws RemoteException {
            int i = cursor + 47;
            seed = i % 128;
            int iParity = i % 2;
        }

        public void initRecoveryServiceWithSigFile(String rootCertificateAlias, byte[] recoveryServiceCertFile, byte[] recoveryServiceSigFile) throws RemoteException {
            int i = cursor + 5;
            seed = i % 128;
            if ((i % 2 == 0 ? (char) 11 : 27) == 27) {
            } else {
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }

        public String generateKey(String s) throws RemoteException {
            int i = cursor + 79;
            seed = i % 128;
            if ((i % 2 == 0 ? '\"' : 'T') == 'T') {
                int j = cursor + 123;
                seed = j % 128;
                int jParity = j % 2;
                return null;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    // Decodes an encoded string and stores the result in output[0].
    private static void decrypt(String s, int channel, Object[] output) {
        char[] encryptedChars = (char[]) (s != null ? s.toCharArray() : s);
        char[] chars;
        String result;
        synchronized (SharedElementCallback.lock) {
            chars = SharedElementCallback.permuteChars(decryptKey, encryptedChars, channel);
            SharedElementCallback.position = 4;
            while (SharedElementCallback.position < chars.length) {
                SharedElementCallback.scratch = SharedElementCallback.position - 4;
                chars[SharedElementCallback.position] = (char) (chars[SharedElementCallback.position] ^ (chars[SharedElementCallback.position % 4] ^ (SharedElementCallback.scratch * LockSettingsStub.decryptKey)));
                SharedElementCallback.position++;
            }
            result = new String(chars, 4, chars.length - 4);
        }
        output[0] = result;
    }

    public static long decryptKey = -8848799379612144384L;
}
