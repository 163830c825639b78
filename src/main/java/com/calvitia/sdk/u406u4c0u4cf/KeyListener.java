package com.calvitia.sdk.u406u4c0u4cf;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.internal.JobSchedulerClient;
import com.calvitia.sdk.manager.PackageManagerClient;
import com.calvitia.sdk.reflect.android.content.pm.Ref_ParceledListSlice;
import com.calvitia.sdk.utils.ArrayUtils;
import com.calvitia.sdk.utils.SystemVersionUtils;

import java.lang.reflect.Method;

public class KeyListener extends IntentSender {
    private static int cursorIndex;
    private static int cursorSeed = 1;
    public static int[] keyTable = {};

    // Decodes a string: each pair of ints is one 64-bit block run through a 16-round Feistel cipher keyed by keyTable.
    private static void decryptString(int[] inArray, int number, Object[] outRef) {
        String output;
        synchronized (com.calvitia.sdk.hook.Dialog.lock) {
            char[] block = new char[4];
            int keyLen = inArray.length;
            char[] chars = new char[keyLen << 1];
            int[] keys = (int[]) keyTable.clone();
            com.calvitia.sdk.hook.Dialog.position = 0;
            while (com.calvitia.sdk.hook.Dialog.position < keyLen) {
                int blockIndex = com.calvitia.sdk.hook.Dialog.position;
                block[0] = (char) (inArray[blockIndex] >> 16);
                block[1] = (char) inArray[blockIndex];
                block[2] = (char) (inArray[blockIndex + 1] >> 16);
                block[3] = (char) inArray[blockIndex + 1];

                com.calvitia.sdk.hook.Dialog.left = (block[0] << 16) + block[1];
                com.calvitia.sdk.hook.Dialog.right = (block[2] << 16) + block[3];

                com.calvitia.sdk.hook.Dialog.updateKeys(keys);

                for (int i = 0; i < 16; i++) {
                    int j = com.calvitia.sdk.hook.Dialog.roundFunction(com.calvitia.sdk.hook.Dialog.left = keys[i] ^ com.calvitia.sdk.hook.Dialog.left);
                    int iTemp = com.calvitia.sdk.hook.Dialog.left;
                    com.calvitia.sdk.hook.Dialog.left = com.calvitia.sdk.hook.Dialog.right ^ j;
                    com.calvitia.sdk.hook.Dialog.right = iTemp;
                }

                int iTemp2 = com.calvitia.sdk.hook.Dialog.left;
                com.calvitia.sdk.hook.Dialog.left = com.calvitia.sdk.hook.Dialog.right;
                com.calvitia.sdk.hook.Dialog.right = iTemp2;

                com.calvitia.sdk.hook.Dialog.right ^= keys[16];
                com.calvitia.sdk.hook.Dialog.left = keys[17] ^ com.calvitia.sdk.hook.Dialog.left;
                int tempB = com.calvitia.sdk.hook.Dialog.left;
                block[0] = (char) (tempB >>> 16);
                block[1] = (char) tempB;
                int tempC = com.calvitia.sdk.hook.Dialog.right;
                block[2] = (char) (tempC >>> 16);
                block[3] = (char) tempC;

                com.calvitia.sdk.hook.Dialog.updateKeys(keys);
                int outIndex = com.calvitia.sdk.hook.Dialog.position;
                chars[outIndex << 1] = block[0];
                chars[(outIndex << 1) + 1] = block[1];
                chars[(outIndex << 1) + 2] = block[2];
                chars[(outIndex << 1) + 3] = block[3];
                com.calvitia.sdk.hook.Dialog.position = outIndex + 2;
            }
            output = new String(chars, 0, number);
        }
        outRef[0] = output;
    }

    public KeyListener(Object baseObject) {
        super(baseObject);
    }

    @Override
    protected void setupHooks() {
        com.calvitia.sdk.u406u4c0u4cf.KeyListener.Activity activity = new Activity();
        int[] encrypted1 = new int[0];
        int value1 = 6 - android.view.View.MeasureSpec.getSize(0);
        Object[] objects1 = new Object[1];
        decryptString(encrypted1, value1, objects1);
        addProxy(objects1[0].toString().intern(), activity);

        com.calvitia.sdk.u406u4c0u4cf.KeyListener.Application application = new Application();
        int[] encrypted2 = new int[0];
        long value2 = SystemClock.elapsedRealtimeNanos();
        int value3 = 10 - (int) (value2 < 0L ? -1 : value2 == 0L ? 0 : 1);
        Object[] objects2 = new Object[1];
        decryptString(encrypted2, value3, objects2);
        addProxy(objects2[0].toString().intern(), application);

        com.calvitia.sdk.u406u4c0u4cf.KeyListener.ActionBar actionBar = new ActionBar();
        int[] encrypted3 = new int[0];
        int value4 = 17 + (ViewConfiguration.getEdgeSlop() >> 16);
        Object[] objects3 = new Object[1];
        decryptString(encrypted3, value4, objects3);
        addProxy(objects3[0].toString().intern(), actionBar);

        com.calvitia.sdk.u406u4c0u4cf.KeyListener.FragmentManager fragmentManager = new FragmentManager();
        int[] encrypted4 = new int[0];
        int value5 = 9 + (int) ExpandableListView.getPackedPositionChild(0L);
        Object[] objects4 = new Object[1];
        decryptString(encrypted4, value5, objects4);
        addProxy(objects4[0].toString().intern(), fragmentManager);

        com.calvitia.sdk.u406u4c0u4cf.KeyListener.Dialog dialog = new Dialog();
        int[] encrypted5 = new int[0];
        int value6 = 17 + (ViewConfiguration.getPressedStateDuration() >> 16);
        Object[] objects5 = new Object[1];
        decryptString(encrypted5, value6, objects5);
        addProxy(objects5[0].toString().intern(), dialog);

        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 24) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            int[] arr5 = new int[0];
            int indexOfEmpty = TextUtils.indexOf("", '0');
            int offset = 12 - indexOfEmpty;
            Object[] decoded3 = new Object[1];
            decryptString(arr5, offset, decoded3);
            addProxy(decoded3[0].toString().intern(), stateListAnimator);
            int seedValue = cursorSeed + 95;
            cursorIndex = seedValue % 128;
            int parity = seedValue % 2;
        }
        if (sdkVersion >= 26) {
            KeyListener.TaskDescription taskDescription = new TaskDescription();
            int[] encrypted1_1 = new int[0];
            int expected = -16777209;
            int rgbBlack = Color.rgb(0, 0, 0);
            Object[] decoded1 = new Object[1];
            decryptString(encrypted1_1, expected - rgbBlack, decoded1);
            addProxy(decoded1[0].toString().intern(), taskDescription);
            int seedValue = cursorSeed + 5;
            cursorIndex = seedValue % 128;
            int parity = seedValue % 2;
        }
        if (SystemVersionUtils.isAndroid14OrLater()) {
            ActionBar bar3 = new ActionBar();
            int[] encrypted2_2 = new int[0];
            Object[] decoded2 = new Object[1];
            long uptime = SystemClock.uptimeMillis();
            int delta = 29 - (int) ((uptime < 0L) ? -1 : ((uptime == 0L) ? 0 : 1));
            decryptString(encrypted2_2, delta, decoded2);
            addProxy(decoded2[0].toString().intern(), bar3);
        }
        int seedValue = cursorIndex + 3;
        cursorSeed = seedValue % 128;
        int parity = seedValue % 2;
    }

    class Application extends PackageManager {
        private static int stateIndex;
        private static int stateSeed = 1;

        private Application() {
        }

        @Override
        public Object invokeMethod(Object arg2, Method arg3, Object... arg4) throws Throwable {
            int seedValue = stateIndex + 1;
            stateSeed = seedValue % 128;
            if (seedValue % 2 == 0) {
            }
            JobSchedulerClient.getInstance().cancelAllJobs();
            Integer result = 0;
            int nextValue = stateSeed + 57;
            stateIndex = nextValue % 128;
            int parity = nextValue % 2;
            return result;
        }
    }

    class Activity extends PackageManager {
        private static int stateIndex;
        private static int stateSeed = 1;

        private Activity() {
        }

        @Override
        public Object invokeMethod(Object proxyObj, Method method, Object... args) throws Throwable {
            int jobId;
            if ((SystemVersionUtils.isAndroid14OrLater() ? 71 : 10) != 10) {
                int seedValue = stateIndex + 49;
                stateSeed = seedValue % 128;
                jobId = (Integer) ((seedValue % 2 == 0 ? 1 : 0) != 0 ? args[0] : args[1]);
                int nextValue = stateSeed + 43;
                stateIndex = nextValue % 128;
                int parity = nextValue % 2;
            } else {
                jobId = (Integer) args[0];
            }
            JobSchedulerClient.getInstance().cancelJob(jobId);
            return 0;
        }
    }

    class Dialog extends PackageManager {
        private static int stateIndex;
        private static int stateSeed = 1;

        private Dialog() {
        }

        @Override
        public Object invokeMethod(Object proxyObj, Method method, Object... args) throws Throwable {
            boolean androidEnabled = SystemVersionUtils.isAndroid14OrLater();
            JobInfo jobInfo;
            String packageName;
            if (androidEnabled) {
                jobInfo = (JobInfo) args[1];
                packageName = (String) args[2];
                int nextMod = stateIndex + 81;
                stateSeed = nextMod % 128;
                int parity = nextMod % 2;
            } else {
                jobInfo = (JobInfo) args[0];
                packageName = (String) args[1];
            }

            if ((PackageManagerClient.getInstance().isPackageInstalled2(packageName) ? 9 : 56) != 56) {
                return JobSchedulerClient.getInstance().schedulePendingJob(jobInfo);
            }

            Object res = super.invokeMethod(proxyObj, method, args);
            int nextCheck = stateSeed + 25;
            stateIndex = nextCheck % 128;
            if ((nextCheck % 2 != 0 ? 0 : 1) != 0) {
                return res;
            }
            try {
                int trap = 51 / 0;
                return res;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    class StateListAnimator extends PackageManager {
        private static int stateIndex;
        private static int stateSeed = 1;

        private StateListAnimator() {
        }

        @Override
        public Object invokeMethod(Object arg1, Method arg3, Object... arg4) throws Throwable {
            int seedValue = stateIndex + 27;
            stateSeed = seedValue % 128;
            int parity = seedValue % 2;
            int jobId;
            if ((SystemVersionUtils.isAndroid14OrLater() ? 1 : 0) != 1) {
                jobId = (Integer) arg4[0];
            } else {
                jobId = (Integer) arg4[1];
                int nextValue = stateIndex + 115;
                stateSeed = nextValue % 128;
                int nextParity = nextValue % 2;
            }
            return JobSchedulerClient.getInstance().getPendingJobById(jobId);
        }
    }

    class FragmentManager extends PackageManager {
        private static int stateIndex;
        private static int stateSeed = 1;

        private FragmentManager() {
        }

        @Override
        public Object invokeMethod(Object arg1, Method arg3, Object... arg4) throws Throwable {
            int seedValue = stateIndex + 33;
            stateSeed = seedValue % 128;
            int parity = seedValue % 2;
            JobInfo jobInfo = (JobInfo) ArrayUtils.findFirstOfType(arg4, JobInfo.class);
            Integer res = JobSchedulerClient.getInstance().schedulePendingJob(jobInfo);
            int nextIndex = stateIndex + 79;
            stateSeed = nextIndex % 128;
            if ((nextIndex % 2 == 0 ? 1 : 0) != 0) {
                try {
                    int trap = 14 / 0;
                    return res;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return res;
        }
    }

    class ActionBar extends PackageManager {
        private static int stateIndex;
        private static int stateSeed = 1;

        private ActionBar() {
        }

        @Override
        public Object invokeMethod(Object proxyObj, Method method, Object... args) throws Throwable {
            Object pendingJobs = JobSchedulerClient.getInstance().listPendingJobs();
            if ((pendingJobs == null ? 35 : 30) != 35) {
                // Newer platforms expect the list wrapped in a ParceledListSlice.
                if ((AndroidVersionCompat.isAboveAndroid9() ? 1 : 0) != 0) {
                    int seedValue = stateIndex + 97;
                    stateSeed = seedValue % 128;
                    int parity = seedValue % 2;
                    pendingJobs = Ref_ParceledListSlice.ctorQ.newInstance(pendingJobs);
                    int nextValue = stateIndex + 59;
                    stateSeed = nextValue % 128;
                    int nextParity = nextValue % 2;
                }
                return pendingJobs;
            }
            int seedValue = stateSeed + 97;
            stateIndex = seedValue % 128;
            int parity = seedValue % 2;
            return null;
        }
    }

    class TaskDescription extends PackageManager {
        private static int stateIndex;
        private static int stateSeed = 1;

        private TaskDescription() {
        }

        @Override
        public Object invokeMethod(Object proxyObj, Method method, Object... args) throws Throwable {
            int nextStateSeedUpdate = stateSeed + 83;
            stateIndex = nextStateSeedUpdate % 128;
            if ((nextStateSeedUpdate % 2 != 0 ? 0 : 1) != 0) {
                JobInfo info = (JobInfo) ArrayUtils.findFirstOfType(args, JobInfo.class);
                JobWorkItem item1 = (JobWorkItem) ArrayUtils.findFirstOfType(args, JobWorkItem.class);
                JobWorkItem redirected = ServiceConnection.copyWorkItem(com.calvitia.sdk.proxy.FragmentManager.getUserId(), item1,
                        VirtualClient.getInst().getVirtualClientPkgName());
                Integer result = JobSchedulerClient.getInstance().enqueueJob(info, redirected);
                int seedStateStep = stateIndex + 31;
                stateSeed = seedStateStep % 128;
                int parity = seedStateStep % 2;
                return result;
            }
            JobInfo info = (JobInfo) ArrayUtils.findFirstOfType(args, JobInfo.class);
            JobWorkItem item1 = (JobWorkItem) ArrayUtils.findFirstOfType(args, JobWorkItem.class);
            JobWorkItem redirected = ServiceConnection.copyWorkItem(com.calvitia.sdk.proxy.FragmentManager.getUserId(), item1,
                    VirtualClient.getInst().getVirtualClientPkgName());
            JobSchedulerClient.getInstance().enqueueJob(info, redirected);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }
}
