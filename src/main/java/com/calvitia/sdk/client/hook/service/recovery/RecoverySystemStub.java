package com.calvitia.sdk.client.hook.service.recovery;

import android.os.IRecoverySystem;
import android.os.IRecoverySystemProgressListener;
import android.os.RemoteException;

import com.calvitia.sdk.u406u4c0u4cf.IntentSender;

public class RecoverySystemStub extends IntentSender {
    public RecoverySystemStub(Object obj) {
        super(obj);
    }

    public static class EmptyRecoverySystemImpl extends IRecoverySystem.Stub {
        private static int cursor;
        private static int seed = 1;
        @Override
        public void rebootRecoveryWithCommand(String str) throws RemoteException {
            int i = cursor + 105;
            seed = i % 128;
            int iParity = i % 2;
        }

        @Override
        public boolean uncrypt(String str, IRecoverySystemProgressListener listener) throws RemoteException {
            int i = seed + 27;
            cursor = i % 128;
            int iParity = i % 2;
            int j = seed + 83;
            cursor = j % 128;
            if ((j % 2 != 0 ? 'S' : 'L') != 'L') {
                try {
                    int quotient = 79 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return false;
        }

        @Override
        public boolean clearBcb() throws RemoteException {
            int i = cursor + 81;
            seed = i % 128;
            int iParity = i % 2;
            int j = seed + 59;
            cursor = j % 128;
            int jParity = j % 2;
            return false;
        }

        @Override
        public boolean setupBcb(String str) throws RemoteException {
            int i = cursor + 75;
            seed = i % 128;
            return (i % 2 == 0 ? 1 : 0) == 1;
        }

        @Override
        public boolean allocateSpaceForUpdate(String packageFile) { return false; }

        @Override
        public boolean requestLskf(String packageName, android.content.IntentSender sender) { return false; }

        @Override
        public boolean clearLskf(String packageName) { return false; }

        @Override
        public boolean isLskfCaptured(String packageName) { return false; }

        @Override
        public int rebootWithLskfAssumeSlotSwitch(String packageName, String reason) { return android.os.RecoverySystem.RESUME_ON_REBOOT_REBOOT_ERROR_LSKF_NOT_CAPTURED; }

        @Override
        public int rebootWithLskf(String packageName, String reason, boolean slotSwitch) { return android.os.RecoverySystem.RESUME_ON_REBOOT_REBOOT_ERROR_LSKF_NOT_CAPTURED; }
    }
}
