package com.calvitia.sdk.hook;

import android.app.ActivityManager;
import android.app.IServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.internal.PackageNameHook;
import com.calvitia.sdk.proxy.FragmentManager;
import com.calvitia.sdk.proxy.IntentProxyUtils;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.android.content.pm.Ref_ParceledListSlice;
import com.calvitia.sdk.reflect.android.content.pm.Ref_UserInfo;
import com.calvitia.sdk.server.customservice.broadcast.BinderBroadcastManagerService;
import com.calvitia.sdk.server.servicehook.utils.ServiceConnectionProxyInServer;
import com.calvitia.sdk.server.virtualservice.am.AppTaskInfo;
import com.calvitia.sdk.server.virtualservice.am.IntentSenderData;
import com.calvitia.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.calvitia.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.calvitia.sdk.servicehook.MethodHook;
import com.calvitia.sdk.servicehook.utils.ServiceConnectionProxy;
import com.calvitia.sdk.utils.ArrayUtils;
import com.calvitia.sdk.u406u4c0u4cf.IntentSender;
import com.calvitia.sdk.utils.ClassTypeUtils;
import com.calvitia.sdk.utils.ParceledListSliceUtils;
import com.calvitia.sdk.utils.SystemVersionUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityManagerHook extends IntentSender {
    private static int counter;
    private static int seed = 1;
    public static char[] keyTable = {};
    public static char keyModulus = '\u0006';
    public static char keyA = '\u914a';
    public static char keyB = '\uc201';
    public static char keyC = '\ufad2';
    public static char keyD = '\u9bd8';

    public ActivityManagerHook(Object proxyObject) {
        super(proxyObject);
    }

    // Decodes a string with a TEA-style block cipher over char pairs.
    private static void decodeStringA(String input, int length, Object[] output) {
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);
        String result;
        synchronized (TeaDecoderState.lock) {
            char[] blockBuffer = new char[chars.length];
            TeaDecoderState.index = 0;
            char[] pair = new char[2];
            while (true) {
                int index = TeaDecoderState.index;
                if (index >= chars.length) {
                    break;
                }
                pair[0] = chars[index];
                index++;
                pair[1] = chars[index];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + keyB ^ (pair[0] >>> 5) + keyC;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + keyD ^ (pair[1] >>> 5) + keyA;
                    sum -= 40503;
                }
                int position = TeaDecoderState.index;
                blockBuffer[position] = pair[0];
                blockBuffer[position + 1] = pair[1];
                TeaDecoderState.index = position + 2;
            }
            result = new String(blockBuffer, 0, length);
        }
        output[0] = result;
    }

    // Decodes a string with a digraph substitution over the key table.
    private static void decodeStringB(int length, String input, byte offset, Object[] output) {
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);
        String result;
        synchronized (PairDecoderState.lock) {
            char[] buffer = ActivityManagerHook.keyTable;
            char base = ActivityManagerHook.keyModulus;
            char[] blockBuffer = new char[length];
            int blockSize;
            if (length % 2 != 0) {
                blockSize = length - 1;
                blockBuffer[blockSize] = (char) (chars[blockSize] - offset);
            } else {
                blockSize = length;
            }
            if (blockSize > 1) {
                PairDecoderState.index = 0;
                while (true) {
                    int index = PairDecoderState.index;
                    if (index >= blockSize) {
                        break;
                    }
                    PairDecoderState.first = chars[index];
                    PairDecoderState.second = chars[PairDecoderState.index + 1];
                    if (PairDecoderState.first == PairDecoderState.second) {
                        blockBuffer[PairDecoderState.index] = (char) (PairDecoderState.first - offset);
                        blockBuffer[PairDecoderState.index + 1] = (char) (PairDecoderState.second - offset);
                    } else {
                        PairDecoderState.row1 = PairDecoderState.first / base;
                        PairDecoderState.col1 = PairDecoderState.first % base;
                        PairDecoderState.row2 = PairDecoderState.second / base;
                        PairDecoderState.col2 = PairDecoderState.second % base;
                        if (PairDecoderState.col1 == PairDecoderState.col2) {
                            PairDecoderState.row1 = (PairDecoderState.row1 + base - 1) % base;
                            PairDecoderState.row2 = (PairDecoderState.row2 + base - 1) % base;
                            int address0 = PairDecoderState.row1 * base + PairDecoderState.col1;
                            int address1 = PairDecoderState.row2 * base + PairDecoderState.col2;
                            int position = PairDecoderState.index;
                            blockBuffer[position] = buffer[address0];
                            blockBuffer[position + 1] = buffer[address1];
                        } else if (PairDecoderState.row1 == PairDecoderState.row2) {
                            PairDecoderState.col1 = (PairDecoderState.col1 + base - 1) % base;
                            PairDecoderState.col2 = (PairDecoderState.col2 + base - 1) % base;
                            int address0 = PairDecoderState.row1 * base + PairDecoderState.col1;
                            int address1 = PairDecoderState.row2 * base + PairDecoderState.col2;
                            int position = PairDecoderState.index;
                            blockBuffer[position] = buffer[address0];
                            blockBuffer[position + 1] = buffer[address1];
                        } else {
                            int address0 = PairDecoderState.row1 * base + PairDecoderState.col2;
                            int address1 = PairDecoderState.row2 * base + PairDecoderState.col1;
                            int position = PairDecoderState.index;
                            blockBuffer[position] = buffer[address0];
                            blockBuffer[position + 1] = buffer[address1];
                        }
                    }
                    PairDecoderState.index += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                blockBuffer[i] ^= 0x359a;
            }
            result = new String(blockBuffer);
        }
        output[0] = result;
    }

    @Override
    protected void registerMethodProxies() {
        StartService startService = new StartService();
        int length = 11 - TextUtils.lastIndexOf("", '0', 0);
        byte offset = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) + 81);
        Object[] decoded = new Object[1];
        decodeStringB(length, "", offset, decoded);
        addMethodProxy(((String) decoded[0]).intern(), startService);
        StopService stopService = new StopService();
        int length1 = ExpandableListView.getPackedPositionGroup(0L) + 11;
        Object[] decoded1 = new Object[1];
        decodeStringA("", length1, decoded1);
        addMethodProxy(((String) decoded1[0]).intern(), stopService);
        BindService bindService = new BindService();
        int length2 = 11 - android.view.View.MeasureSpec.makeMeasureSpec(0, 0);
        float minVolume = AudioTrack.getMinVolume();
        byte offset2 = (byte) (81 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
        Object[] decoded2 = new Object[1];
        decodeStringB(length2, "", offset2, decoded2);
        addMethodProxy(((String) decoded2[0]).intern(), bindService);
        BindServiceSkippingUserCheck bindServiceSkippingUserCheck = new BindServiceSkippingUserCheck();
        int length3 = 67 - AndroidCharacter.getMirror('0');
        byte offset3 = (byte) (91 - TextUtils.lastIndexOf("", '0'));
        Object[] decoded3 = new Object[1];
        decodeStringB(length3, "", offset3, decoded3);
        addMethodProxy(((String) decoded3[0]).intern(), bindServiceSkippingUserCheck);
        UnbindService unbindService = new UnbindService();
        int length4 = 13 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] decoded4 = new Object[1];
        decodeStringA("", length4, decoded4);
        addMethodProxy(((String) decoded4[0]).intern(), unbindService);
        ActivityManagerHook.BindServiceCompat bindServiceCompat = new ActivityManagerHook.BindServiceCompat();
        int length5 = 19 - (android.view.KeyEvent.getMaxKeyCode() >> 16);
        byte offset5 = (byte) (81 - TextUtils.indexOf("", "", 0));
        Object[] decoded5 = new Object[1];
        decodeStringB(length5, "", offset5, decoded5);
        addMethodProxy(((String) decoded5[0]).intern(), bindServiceCompat);
        PeekService peekService = new PeekService();
        int length6 = (android.os.Process.myTid() >> 22) + 11;
        Object[] decoded6 = new Object[1];
        decodeStringA("", length6, decoded6);
        addMethodProxy(((String) decoded6[0]).intern(), peekService);
        PackageNameHook noOpProxy = new PackageNameHook() {
            private static int callCounter;
            private static int callSeed = 1;

            @Override
            public Object invokeMethod(Object proxy, Method method, Object[] args) throws Throwable {
                int seed = callSeed;
                int i0 = seed + 101;
                callCounter = i0 % 128;
                int i1 = i0 % 2;
                int i2 = seed + 53;
                callCounter = i2 % 128;
                int i3 = i2 % 2;
                return null;
            }
        };
        int length7 = 17 - android.os.Process.getGidForName("");
        byte offset7 = (byte) (Color.argb(0, 0, 0, 0) + 62);
        Object[] decoded7 = new Object[1];
        decodeStringB(length7, "", offset7, decoded7);
        addMethodProxy(((String) decoded7[0]).intern(), noOpProxy);
        GetRecentTasks getRecentTasks = new GetRecentTasks();
        int length8 = (ViewConfiguration.getTouchSlop() >> 8) + 14;
        byte offset8 = (byte) (ExpandableListView.getPackedPositionType(0L) + 109);
        Object[] decoded8 = new Object[1];
        decodeStringB(length8, "", offset8, decoded8);
        addMethodProxy(((String) decoded8[0]).intern(), getRecentTasks);
        GetPackageForToken getPackageForToken = new GetPackageForToken();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int length9 = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 17;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        byte offset9 = (byte) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 30);
        Object[] decoded9 = new Object[1];
        decodeStringB(length9, "", offset9, decoded9);
        addMethodProxy(((String) decoded9[0]).intern(), getPackageForToken);
        ZeroOnNullFirstArg zeroOnNullFirstArg = new ZeroOnNullFirstArg();
        int length10 = 20 - android.graphics.drawable.Drawable.resolveOpacity(0, 0);
        byte offset10 = (byte) (111 - android.os.Process.getGidForName(""));
        Object[] decoded10 = new Object[1];
        decodeStringB(length10, "",
                offset10, decoded10);
        addMethodProxy(((String) decoded10[0]).intern(), zeroOnNullFirstArg);
        StartActivityIntentSender startActivityIntentSender = new StartActivityIntentSender();
        int length11 = android.graphics.drawable.Drawable.resolveOpacity(0, 0) + 25;
        Object[] decoded11 = new Object[1];
        decodeStringA("",
                length11, decoded11);
        addMethodProxy(((String) decoded11[0]).intern(), startActivityIntentSender);
        GetUidForIntentSender getUidForIntentSender = new GetUidForIntentSender();
        int length12 = 21 - (ViewConfiguration.getScrollBarSize() >> 8);
        Object[] decoded12 = new Object[1];
        decodeStringA("",
                length12, decoded12);
        addMethodProxy(((String) decoded12[0]).intern(), getUidForIntentSender);
        UnwrapIntentResult unwrapIntentResult = new UnwrapIntentResult();
        int length13 = Color.rgb(0, 0, 0) + 16777240;
        byte offset13 = (byte) ((ViewConfiguration.getScrollBarSize() >> 8) + 57);
        Object[] decoded13 = new Object[1];
        decodeStringB(length13, "",
                offset13, decoded13);
        addMethodProxy(((String) decoded13[0]).intern(), unwrapIntentResult);
        BroadcastIntent broadcastIntent = new BroadcastIntent();
        int length14 = TextUtils.lastIndexOf("", '0', 0) + 17;
        byte offset14 = (byte) ((ViewConfiguration.getPressedStateDuration() >> 16) + 120);
        Object[] decoded14 = new Object[1];
        decodeStringB(length14, "", offset14, decoded14);
        addMethodProxy(((String) decoded14[0]).intern(), broadcastIntent);
        InstalledPackageCheck installedPackageCheck = new InstalledPackageCheck();
        int length15 = 10 - TextUtils.indexOf("", '0');
        byte offset15 = (byte) (android.view.Gravity.getAbsoluteGravity(0, 0) + 93);
        Object[] decoded15 = new Object[1];
        decodeStringB(length15, "", offset15, decoded15);
        addMethodProxy(((String) decoded15[0]).intern(), installedPackageCheck);
        CurrentUserInfo currentUserInfo = new CurrentUserInfo();
        int length16 = 13 - android.os.Process.getGidForName("");
        Object[] decoded16 = new Object[1];
        decodeStringA("", length16, decoded16);
        addMethodProxy(((String) decoded16[0]).intern(), currentUserInfo);
        KillApplication killApplication = new KillApplication();
        int length17 = 22 - ImageFormat.getBitsPerPixel(0);
        Object[] decoded17 = new Object[1];
        decodeStringA("",
                length17, decoded17);
        addMethodProxy(((String) decoded17[0]).intern(), killApplication);
        ReturnZeroProxy returnZeroProxy = new ReturnZeroProxy();
        int length18 = 16 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        byte offset18 = (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 16);
        Object[] decoded18 = new Object[1];
        decodeStringB(length18, "", offset18, decoded18);
        addMethodProxy(((String) decoded18[0]).intern(), returnZeroProxy);
        ReturnNullProxy returnNullProxy = new ReturnNullProxy();
        int length19 = TextUtils.lastIndexOf("", '0', 0) + 26;
        byte offset19 = (byte) (TextUtils.getCapsMode("", 0, 0) + 108);
        Object[] decoded19 = new Object[1];
        decodeStringB(length19, "",
                offset19, decoded19);
        addMethodProxy(((String) decoded19[0]).intern(), returnNullProxy);
        ClearApplicationUserData clearApplicationUserData = new ClearApplicationUserData();
        int length20 = Color.alpha(0) + 24;
        Object[] decoded20 = new Object[1];
        decodeStringA("",
                length20, decoded20);
        addMethodProxy(((String) decoded20[0]).intern(), clearApplicationUserData);
        int i21 = seed + 15;
        counter = i21 % 128;
        if ((i21 % 2 == 0 ? 0 : 1) == 0) {
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    static class ClearApplicationUserData extends MethodHook {
        private static int callCounter;
        private static int callSeed = 1;

        private ClearApplicationUserData() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int i0 = callSeed + 95;
            callCounter = i0 % 128;
            boolean cleared;
            if ((i0 % 2 != 0 ? 0 : 1) != 0) {
                String packageName = (String) args[0];
                boolean keepState = (Boolean) args[1];
                IPackageDataObserver observer = (IPackageDataObserver) args[2];
                int userId = (Integer) args[3];
                cleared = VirtualActivityManagerService.getDefault()
                        .clearApplicationUserData(packageName, keepState, observer, userId);
            } else {
                String packageName = (String) args[1];
                boolean keepState = (Boolean) args[0];
                IPackageDataObserver observer = (IPackageDataObserver) args[5];
                int userId = (Integer) args[3];
                cleared = VirtualActivityManagerService.getDefault()
                        .clearApplicationUserData(packageName, keepState, observer, userId);
            }
            return cleared;
        }
    }

    static class ReturnNullProxy extends MethodHook {
        private static int callCounter;
        private static int callSeed = 1;

        private ReturnNullProxy() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int i0 = callCounter + 109;
            callSeed = i0 % 128;
            if ((i0 % 2 == 0 ? 0 : 1) != 1) {
                try {
                    int i1 = 14 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return null;
        }
    }

    static class ReturnZeroProxy extends MethodHook {
        private static int callCounter;
        private static int callSeed = 1;

        private ReturnZeroProxy() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int i0 = callSeed + 91;
            callCounter = i0 % 128;
            Integer result = (i0 % 2 != 0 ? 1 : 0) != 1 ? Integer.valueOf(0) : Integer.valueOf(1);
            int i1 = callSeed + 1;
            callCounter = i1 % 128;
            if ((i1 % 2 != 0 ? 89 : 82) == 82) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class KillApplication extends MethodHook {
        private static int callCounter;
        private static int callSeed = 1;

        private KillApplication() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int i0 = callCounter + 91;
            callSeed = i0 % 128;
            if ((i0 % 2 == 0 ? 48 : 13) != 48 ? (args[0] instanceof String ? 50 : 56) != 56 : args[1] instanceof String) {
                String packageName = (String) args[0];
                VirtualActivityManagerService.getDefault().killApplication(packageName);
                return 0;
            }
            MethodHook.replaceLastZeroArg(args);
            Object result = super.invokeMethod(proxy, method, args);
            int i1 = callSeed + 55;
            callCounter = i1 % 128;
            if ((i1 % 2 != 0 ? 21 : 49) != 21) {
                return result;
            }
            try {
                int i2 = 4 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class CurrentUserInfo extends MethodHook {
        private static int callCounter;
        private static int callSeed = 1;

        private CurrentUserInfo() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int i0 = callSeed + 105;
            callCounter = i0 % 128;
            Object userInfo;
            if ((i0 % 2 != 0 ? 0 : 1) != 1) {
                CtorDef<?> ctor = Ref_UserInfo.ctor;
                Object[] ctorArgs = new Object[2];
                ctorArgs[0] = 0;
                ctorArgs[0] = "user";
                ctorArgs[4] = 1;
                userInfo = ctor.newInstance(ctorArgs);
            } else {
                userInfo = Ref_UserInfo.ctor.newInstance(Integer.valueOf(0), "user", Integer.valueOf(1));
            }
            return userInfo;
        }
    }

    static class InstalledPackageCheck extends PackageNameHook {
        private static int callCounter;
        private static int callSeed = 1;

        private InstalledPackageCheck() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int i0 = callCounter + 49;
            callSeed = i0 % 128;
            int i1 = i0 % 2;
            PackageNameHook.findInstalledPackage(args);
            Object result = super.invokeMethod(proxy, method, args);
            int i2 = callCounter + 73;
            callSeed = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }
    }

    static class BroadcastIntent extends PackageNameHook {
        private static int callCounter;
        private static int callSeed = 1;

        private BroadcastIntent() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int i0 = callSeed + 3;
            callCounter = i0 % 128;
            int indexOfIntent;
            Intent intent;
            Bundle options;
            int indexOfString;
            Object requestCodeArg;
            if ((i0 % 2 != 0 ? 70 : 84) != 70) {
                IInterface caller = (IInterface) args[0];
                indexOfIntent = ArrayUtils.indexOfType(args, Integer.class, 1) + 1;
                intent = (Intent) args[indexOfIntent];
                options = (Bundle) args[args.length - 1];
                indexOfString = args.length - 2;
                if (!SystemVersionUtils.isAndroid14OrLater()) {
                    requestCodeArg = args[2];
                } else {
                    requestCodeArg = args[3];
                }
            } else {
                IInterface caller = (IInterface) args[1];
                indexOfIntent = ArrayUtils.indexOfType(args, Integer.class, 0) / 0;
                intent = (Intent) args[indexOfIntent];
                options = (Bundle) args[args.length * 1];
                indexOfString = args.length + 5;
                if ((SystemVersionUtils.isAndroid14OrLater() ? 1 : 0) == 0) {
                    requestCodeArg = args[2];
                } else {
                    requestCodeArg = args[3];
                }
            }
            int requestCode = (Integer) requestCodeArg;
            if (args[indexOfString] instanceof String) {
                int counter = callCounter;
                int i3 = counter + 13;
                callSeed = i3 % 128;
                int i4 = i3 % 2;
                args[indexOfString] = null;
                int i5 = counter + 99;
                callSeed = i5 % 128;
                int i6 = i5 % 2;
            }
            if ((options != null ? 0 : 1) != 1) {
                int i3 = callCounter + 13;
                callSeed = i3 % 128;
                int i4 = i3 % 2;
                options.remove("android:broadcast.temporaryAppAllowlistDuration");
                options.remove("android:broadcast.temporaryAppWhitelistDuration");
                options.remove("android:broadcast.allowBackgroundActivityStarts");
                options.remove("android:broadcast.dontSendToRestrictedApps");
                int i5 = callCounter + 99;
                callSeed = i5 % 128;
                int i6 = i5 % 2;
            }
            if ((args[indexOfIntent] != null ? 24 : 48) != 48) {
                int i3 = callSeed + 89;
                callCounter = i3 % 128;
                if (i3 % 2 != 0
                        ? VirtualActivityManagerService.getDefault()
                        .resolveActivityInfo(intent, 0, FragmentManager.getUserId()) != null
                        : VirtualActivityManagerService.getDefault()
                        .resolveActivityInfo(intent, 0, FragmentManager.getUserId()) != null) {
                    int i4 = callCounter + 75;
                    callSeed = i4 % 128;
                    int i5 = i4 % 2;
                    IntentProxyUtils.packIntentExtras(intent, null, requestCode, options);
                }
            }
            return super.invokeMethod(proxy, method, args);
        }
    }

    static class UnwrapIntentResult extends PackageNameHook {
        private static int callCounter;
        private static int callSeed = 1;

        private UnwrapIntentResult() {}

        @Override
        public Object transformResult(Object proxy, Method method, Object[] args, Object result) {
            Intent intent = (Intent) result;
            if ((intent != null ? 1 : 0) == 1) {
                Throwable error;
                failed: {
                    com.calvitia.sdk.context.Application info;
                    try {
                        info = intent.hasExtra("_calvitia_intent_") ? new com.calvitia.sdk.context.Application(intent) : null;
                        if ((info != null ? 4 : 7) != 4) {
                            return intent;
                        }
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                    int i0 = callSeed + 9;
                    int i1 = callCounter = i0 % 128;
                    int i2 = i0 % 2;
                    Intent targetIntent;
                    try {
                        targetIntent = info.targetIntent;
                    } catch (Throwable e) {
                        error = e;
                        break failed;
                    }
                    int i3 = i1 + 91;
                    callSeed = i3 % 128;
                    int i4 = i3 % 2;
                    return targetIntent;
                }
                AppLogger.warnThrowable(error);
            }
            return intent;
        }
    }

    static class GetUidForIntentSender extends PackageNameHook {
        private static int callCounter;
        private static int callSeed = 1;

        private GetUidForIntentSender() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int i0 = callCounter + 15;
            int i1 = i0 % 128;
            callSeed = i1;
            int i2 = i0 % 2;
            IInterface sender = (IInterface) args[0];
            if ((sender != null ? 77 : 74) == 77) {
                i1 += 117;
                callCounter = i1 % 128;
                int i3 = i1 % 2;
                IntentSenderData intentSenderData = VirtualActivityManagerService.getDefault()
                        .getIntentSender(sender.asBinder());
                if ((intentSenderData != null ? 18 : 16) == 18) {
                    return VirtualPackageManagerService.getDefault()
                            .getPackageUid(intentSenderData.packageName, 0, FragmentManager.getUserId());
                }
            }
            return -1;
        }
    }

    static class StartActivityIntentSender extends PackageNameHook {
        private static int callCounter;
        private static int callSeed = 1;

        private StartActivityIntentSender() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int i0 = callCounter + 45;
            callSeed = i0 % 128;
            int i1 = i0 % 2;
            int versionBranch = AndroidVersionCompat.isAboveOreo() ? 71 : 87;
            int spareIndex = 27;
            int flagsValuesIndex = 8;
            int flagsMaskIndex = 7;
            int requestCodeIndex = 6;
            int resultWhoIndex = 5;
            int optionsIndex = 9;
            int intentIndex;
            int resultToIndex;
            if (versionBranch != 87) {
                int seed = callSeed;
                int i2 = ((seed | 0x11) << 1) - (seed ^ 0x11);
                int i3 = i2 % 128;
                callCounter = i3;
                if ((i2 % 2 != 0 ? 79 : 9) != 9) {
                    requestCodeIndex = 99;
                    flagsMaskIndex = 67;
                    flagsValuesIndex = 48;
                    resultWhoIndex = 2;
                    optionsIndex = 10;
                } else {
                    spareIndex = 10;
                }
                intentIndex = 3;
                i3 += 47;
                callSeed = i3 % 128;
                int i4 = i3 % 2;
                // shift every argument index by one position
                resultToIndex = resultWhoIndex;
                resultWhoIndex = requestCodeIndex;
                requestCodeIndex = flagsMaskIndex;
                flagsMaskIndex = flagsValuesIndex;
                flagsValuesIndex = optionsIndex;
                optionsIndex = spareIndex;
            } else {
                resultToIndex = 4;
                int counter = callCounter;
                int i2 = (counter & 0x1b) + (counter | 0x1b);
                callSeed = i2 % 128;
                int i3 = i2 % 2;
                intentIndex = 2;
            }
            IInterface sender = (IInterface) args[1];
            Intent intent = (Intent) args[intentIndex];
            IBinder resultTo = (IBinder) args[resultToIndex];
            String resultWho = (String) args[resultWhoIndex];
            int requestCode = (Integer) args[requestCodeIndex];
            Bundle options = (Bundle) args[optionsIndex];
            ((Integer) args[flagsMaskIndex]).intValue();
            ((Integer) args[flagsValuesIndex]).intValue();
            if (intent == null) {
                intent = new Intent();
                args[intentIndex] = intent;
            }
            IntentProxyUtils.packIntentExtras(intent, resultTo, requestCode, options);
            IntentSenderData senderData;
            lookup: {
                try {
                    senderData = VirtualActivityManagerService.getDefault().getIntentSender(sender.asBinder());
                } catch (Exception e) {
                    AppLogger.warnThrowable(e);
                    senderData = null;
                    break lookup;
                }
                int i2 = callSeed + 125;
                callCounter = i2 % 128;
                int i3 = i2 % 2;
            }
            if ((senderData != null ? 1 : 0) != 0) {
                int seed = callSeed;
                int i2 = (seed ^ 0x27) + ((seed & 0x27) << 1);
                callCounter = i2 % 128;
                if ((i2 % 2 != 0 ? 0 : 1) == 0) {
                    args[requestCodeIndex] = -1;
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                args[requestCodeIndex] = -1;
            }
            return super.invokeMethod(proxy, method, args);
        }
    }

    static class ZeroOnNullFirstArg extends PackageNameHook {
        private static int callCounter;
        private static int callSeed = 1;

        private ZeroOnNullFirstArg() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int seed = callSeed;
            int i0 = seed + 103;
            callCounter = i0 % 128;
            if ((i0 % 2 != 0 ? 85 : 32) != 85 ? args[0] == null : (args[0] == null ? 38 : 0) != 0) {
                seed += 19;
                callCounter = seed % 128;
                if (seed % 2 != 0) {}
                return 0;
            }
            return method.invoke(proxy, args);
        }
    }

    static class GetPackageForToken extends PackageNameHook {
        private static int callCounter;
        private static int callSeed = 1;

        private GetPackageForToken() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            IBinder activityToken = (IBinder) args[0];
            String tokenPackageName = VirtualActivityManagerService.getDefault().getPackageForToken(activityToken);
            if ((tokenPackageName != null ? 1 : 0) != 0) {
                int i0 = callSeed + 125;
                callCounter = i0 % 128;
                if ((i0 % 2 != 0 ? 1 : 0) == 0) {
                    return tokenPackageName;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            Object result = super.invokeMethod(proxy, method, args);
            int i1 = callCounter + 21;
            callSeed = i1 % 128;
            if (i1 % 2 != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class GetRecentTasks extends PackageNameHook {
        private static int callCounter;
        private static int callSeed = 1;

        private GetRecentTasks() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            MethodHook.replaceFirstZeroArg(args);
            Object result = method.invoke(proxy, args);
            boolean compat = ParceledListSliceUtils.returnsSliceType(method);
            if ((compat ? 1 : 0) != 0) {
                int i0 = callSeed + 29;
                callCounter = i0 % 128;
                int i1 = i0 % 2;
                result = Ref_ParceledListSlice.getList.invoke(result);
            }
            List list = (List) result;
            ArrayList newList = new ArrayList<>();
            Object tasks = newList;
            Iterator iterator = list.iterator();
            while ((iterator.hasNext() ? 75 : 62) != 62) {
                int i0 = callCounter + 77;
                callSeed = i0 % 128;
                if (i0 % 2 != 0) {
                    ActivityManager.RecentTaskInfo taskInfo = (ActivityManager.RecentTaskInfo) iterator.next();
                    AppTaskInfo appTaskInfo = VirtualActivityManagerService.getDefault().getTaskInfo(taskInfo.id);
                    if (appTaskInfo == null) {
                        continue;
                    }
                    if (Build.VERSION.SDK_INT >= 23) {
                        try {
                            taskInfo.topActivity = appTaskInfo.topActivity;
                            taskInfo.baseActivity = appTaskInfo.baseActivity;
                        } catch (Throwable th) {
                        }
                    }
                    try {
                        taskInfo.origActivity = appTaskInfo.baseActivity;
                        taskInfo.baseIntent = appTaskInfo.baseIntent;
                    } catch (Throwable th) {
                    }
                    newList.add(taskInfo);
                    continue;
                }
                ActivityManager.RecentTaskInfo taskInfo = (ActivityManager.RecentTaskInfo) iterator.next();
                VirtualActivityManagerService.getDefault().getTaskInfo(taskInfo.id);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if (compat) {
                int i0 = callCounter + 31;
                callSeed = i0 % 128;
                int i1 = i0 % 2;
                tasks = ParceledListSliceUtils.createSlice(newList);
                int i2 = callCounter + 25;
                callSeed = i2 % 128;
                int i3 = i2 % 2;
            }
            return tasks;
        }
    }

    static class PeekService extends PackageNameHook {
        private static int callCounter;
        private static int callSeed = 1;

        private PeekService() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            Intent newIntent = new Intent((Intent) args[0]);
            String serviceConnType = (String) args[1];
            ComponentName targetComponent = newIntent.getComponent();
            if ((targetComponent != null ? 1 : 0) != 0) {
                int i0 = callSeed + 53;
                callCounter = i0 % 128;
                int i1 = i0 % 2;
                if ((HostContext.getPackageName().equals(targetComponent.getPackageName()) ? 24 : 26) == 24) {
                    return method.invoke(proxy, args);
                }
            }
            int valueOfUserId;
            if (HostContext.isServerProcess()) {
                int i0 = callSeed + 17;
                callCounter = i0 % 128;
                int i1 = i0 % 2;
                valueOfUserId = newIntent.getIntExtra("_calvitia_user_id_", -9999);
            } else {
                valueOfUserId = FragmentManager.getUserId();
            }
            if (valueOfUserId == -9999) {
                int i0 = callSeed + 43;
                callCounter = i0 % 128;
                int i1 = i0 % 2;
                Object result = method.invoke(proxy, args);
                int i2 = callCounter + 9;
                callSeed = i2 % 128;
                int i3 = i2 % 2;
                return result;
            }
            newIntent.setDataAndType(newIntent.getData(), serviceConnType);
            VirtualPackageManagerService.getDefault().resolveServiceInfo(newIntent);
            if ((targetComponent != null ? 88 : 11) != 11
                    && PackageNameHook.isHostPackage(targetComponent.getPackageName())) {
                return method.invoke(proxy, args);
            }
            return null;
        }
    }

    static class BindServiceCompat extends BindService {
        private static int callCounter;
        private static int callSeed = 1;

        private BindServiceCompat() {
            super();
        }

        @Override
        public boolean isHandled(Object proxy, Method method, Object... args) {
            int i0 = callCounter + 103;
            callSeed = i0 % 128;
            int i1 = i0 % 2;
            MethodHook.replaceLastZeroArg(args);
            boolean result = super.isHandled(proxy, method, args);
            int i2 = callCounter + 99;
            callSeed = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }

        @Override
        protected boolean isProxyRequired() {
            int i0 = callCounter + 23;
            int i1 = i0 % 128;
            callSeed = i1;
            boolean flag = !(i0 % 2 == 0);
            i1 += 101;
            callCounter = i1 % 128;
            if ((i1 % 2 != 0 ? 57 : 60) == 60) {
                return flag;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class BindService extends PackageNameHook {
        private static int callCounter;
        private static int callSeed = 1;
        public static char[] table = {};
        public static boolean decodeFromBytes = true;
        public static boolean decodeFromChars = true;
        public static int tableOffset = 139;

        private BindService() {}

        // Decodes a string by reading its source backwards and mapping it through the table.
        private static void decodeTable(String input, String payload, int[] indexes, int key, Object[] output) {
            try {
                byte[] payloadBytes = (byte[]) (payload != null ? payload.getBytes("ISO-8859-1") : payload);
                char[] chars = (char[]) (input != null ? input.toCharArray() : input);
                Object lock = TableDecoderState.lock;
                String fromBytes;
                bytesDone: {
                    String fromChars;
                    charsDone: {
                        String fromIndexes;
                        synchronized (lock) {
                            char[] localTable = BindService.table;
                            int localKeyOffset = BindService.tableOffset;
                            if (decodeFromBytes) {
                                char[] decoded = new char[TableDecoderState.length = payloadBytes.length];
                                TableDecoderState.index = 0;
                                while (TableDecoderState.index < TableDecoderState.length) {
                                    int position = TableDecoderState.index;
                                    int last = TableDecoderState.length - 1;
                                    int current = TableDecoderState.index;
                                    decoded[position] = (char) (localTable[payloadBytes[last - current] + key] - localKeyOffset);
                                    TableDecoderState.index = current + 1;
                                }
                                fromBytes = new String(decoded);
                                break bytesDone;
                            }
                            if (decodeFromChars) {
                                char[] decoded = new char[TableDecoderState.length = chars.length];
                                TableDecoderState.index = 0;
                                while (TableDecoderState.index < TableDecoderState.length) {
                                    int position = TableDecoderState.index;
                                    int last = TableDecoderState.length - 1;
                                    int current = TableDecoderState.index;
                                    decoded[position] = (char) (localTable[chars[last - current] - key] - localKeyOffset);
                                    TableDecoderState.index = current + 1;
                                }
                                fromChars = new String(decoded);
                                break charsDone;
                            }
                            char[] decoded = new char[TableDecoderState.length = indexes.length];
                            TableDecoderState.index = 0;
                            while (TableDecoderState.index < TableDecoderState.length) {
                                int position = TableDecoderState.index;
                                int last = TableDecoderState.length - 1;
                                int current = TableDecoderState.index;
                                decoded[position] = (char) (localTable[indexes[last - current] - key] - localKeyOffset);
                                TableDecoderState.index = current + 1;
                            }
                            fromIndexes = new String(decoded);
                        }
                        output[0] = fromIndexes;
                        return;
                    }
                    output[0] = fromChars;
                    return;
                }
                output[0] = fromBytes;
            } catch (Throwable undeclared) {
                throw sneakyThrow(undeclared);
            }
        }

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            IInterface caller = (IInterface) args[0];
            IBinder token = (IBinder) args[1];
            Intent inIntent = new Intent((Intent) args[2]);
            String serviceConnType = (String) args[3];
            IServiceConnection connection = (IServiceConnection) args[4];
            inIntent.setDataAndType(inIntent.getData(), serviceConnType);
            ComponentName component = inIntent.getComponent();
            hostCheck: {
                if ((component != null ? 29 : 1) == 29) {
                    int i0 = callSeed + 75;
                    callCounter = i0 % 128;
                    if ((i0 % 2 != 0 ? 92 : 71) != 92) {
                        if ((HostContext.getPackageName().equals(component.getPackageName()) ? 10 : 95) == 95) {
                            break hostCheck;
                        }
                    } else {
                        boolean equals = HostContext.getPackageName().equals(component.getPackageName());
                        try {
                            int i1 = 81 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (!equals) {
                            break hostCheck;
                        }
                    }
                    int i1 = callCounter + 119;
                    callSeed = i1 % 128;
                    if (i1 % 2 != 0) {
                        return method.invoke(proxy, args);
                    }
                    method.invoke(proxy, args);
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            if ((inIntent.getAction() != null ? 0 : 1) != 1 && inIntent.getPackage() != null) {
                int i0 = callSeed + 37;
                callCounter = i0 % 128;
                if ((i0 % 2 != 0 ? 1 : 0) == 1) {
                    inIntent.getAction().equals("com.google.android.contextmanager.service.ContextManagerService.START");
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                if (inIntent.getAction().equals("com.google.android.contextmanager.service.ContextManagerService.START")
                        || inIntent.getAction().equals("com.google.android.gms.udc.service.START")) {
                    String targetPackage = inIntent.getPackage();
                    int key = android.view.View.getDefaultSize(0, 0) + 127;
                    Object[] decoded = new Object[1];
                    decodeTable(null, "",
                            null, key, decoded);
                    if (targetPackage.equals(((String) decoded[0]).intern())) {
                        int i1 = callCounter + 65;
                        callSeed = i1 % 128;
                        if ((i1 % 2 != 0 ? 0 : 1) != 0) {
                            return 0;
                        }
                        return 0;
                    }
                }
            }
            int packageArgIndex;
            if ((!shouldSkipUserCheck() ? 91 : 6) != 6 && !isProxyRequired()) {
                packageArgIndex = 6;
            } else {
                packageArgIndex = 7;
            }
            int sdkInt = Build.VERSION.SDK_INT;
            if ((sdkInt >= 23 ? 99 : 47) != 47 && args.length >= 8 && args[packageArgIndex] instanceof String) {
                args[packageArgIndex] = HostContext.getPackageName();
                int i0 = callCounter + 93;
                callSeed = i0 % 128;
                int i1 = i0 % 2;
            }
            int flags = ClassTypeUtils.toInt(args[5]);
            int valueOfUserId;
            if (HostContext.isServerProcess()) {
                valueOfUserId = inIntent.getIntExtra("_calvitia_user_id_", -9999);
            } else {
                valueOfUserId = FragmentManager.getUserId();
            }
            if (valueOfUserId == -9999) {
                int i0 = callSeed + 75;
                callCounter = i0 % 128;
                if (i0 % 2 == 0) {
                    return method.invoke(proxy, args);
                }
                method.invoke(proxy, args);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            ServiceInfo serviceInfo = VirtualPackageManagerService.getDefault().resolveServiceInfo(inIntent);
            if ((serviceInfo != null ? 0 : 1) != 1) {
                int i0 = callSeed + 3;
                callCounter = i0 % 128;
                if (i0 % 2 == 0) {
                    if (isProxyRequired()) {
                        args[6] = null;
                    }
                    if (sdkInt >= 24 && (0x80000000 & flags) != 0) {
                        int i1 = callCounter + 65;
                        callSeed = i1 % 128;
                        if (i1 % 2 == 0) {
                            args[5] = flags ^ 0x7fffffff;
                        } else {
                            args[5] = flags & 0x7fffffff;
                        }
                    }
                    int stubId = VirtualActivityManagerService.getDefault()
                            .initProcess(serviceInfo.packageName, serviceInfo.processName);
                    if (stubId == -1) {
                        AppLogger.error("failed to initProcess for bindService: " + component);
                        return 0;
                    }
                    args[2] = com.calvitia.sdk.proxy.TaskDescription.createBindIntent(stubId, serviceInfo, inIntent, flags,
                            valueOfUserId, connection);
                    args[4] = ServiceConnectionProxyInServer.getOrCreateProxy(connection);
                    return method.invoke(proxy, args);
                }
                isProxyRequired();
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            if ((component == null ? 0 : 1) != 0) {
                int i0 = callSeed + 93;
                callCounter = i0 % 128;
                if (i0 % 2 != 0) {
                    PackageNameHook.isHostPackage(component.getPackageName());
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                if (PackageNameHook.isHostPackage(component.getPackageName())) {
                    MethodHook.replaceLastZeroArg(args);
                    return method.invoke(proxy, args);
                }
            }
            return 0;
        }

        protected boolean isProxyRequired() {
            int seed = callSeed;
            int i0 = seed + 47;
            callCounter = i0 % 128;
            boolean flag = (i0 % 2 != 0 ? 0 : 1) != 1;
            seed += 3;
            callCounter = seed % 128;
            int i1 = seed % 2;
            return flag;
        }

        protected boolean shouldSkipUserCheck() {
            int counter = callCounter;
            int i0 = counter + 85;
            callSeed = i0 % 128;
            int i1 = i0 % 2;
            int i2 = counter + 123;
            callSeed = i2 % 128;
            int i3 = i2 % 2;
            return false;
        }

        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    static class UnbindService extends PackageNameHook {
        private static int callCounter;
        private static int callSeed = 1;

        private UnbindService() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            int i0 = callCounter + 111;
            callSeed = i0 % 128;
            int i1 = i0 % 2;
            ServiceConnectionProxy connectionProxy = ServiceConnectionProxy.removeProxy((IServiceConnection) args[0]);
            if ((connectionProxy != null ? 1 : 0) != 1) {
                Boolean result = Boolean.FALSE;
                int i2 = callCounter + 53;
                callSeed = i2 % 128;
                int i3 = i2 % 2;
                return result;
            }
            args[0] = connectionProxy;
            Object result = method.invoke(proxy, args);
            int i2 = callCounter + 85;
            callSeed = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }
    }

    static class BindServiceSkippingUserCheck extends BindService {
        private static int callCounter;
        private static int callSeed = 1;

        private BindServiceSkippingUserCheck() {
            super();
        }

        @Override
        protected boolean shouldSkipUserCheck() {
            int i0 = callCounter + 37;
            int i1 = callSeed = i0 % 128;
            int i2 = i0 % 2;
            int i3 = i1 + 113;
            callCounter = i3 % 128;
            int i4 = i3 % 2;
            return true;
        }
    }

    static class StopService extends PackageNameHook {
        private static int callCounter;
        private static int callSeed = 1;

        private StopService() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            IInterface caller = (IInterface) args[0];
            Intent in = new Intent((Intent) args[1]);
            String serviceConnType = (String) args[2];
            in.setDataAndType(in.getData(), serviceConnType);
            ComponentName component = in.getComponent();
            if (component != null && HostContext.getPackageName().equals(component.getPackageName())) {
                int i0 = callCounter + 13;
                callSeed = i0 % 128;
                if (i0 % 2 != 0) {
                    return method.invoke(proxy, args);
                }
                method.invoke(proxy, args);
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int valueOfUserId = (HostContext.isServerProcess() ? 92 : 88) != 88 ? in.getIntExtra("_calvitia_user_id_", -9999)
                    : FragmentManager.getUserId();
            if (valueOfUserId == -9999) {
                return method.invoke(proxy, args);
            }
            ServiceInfo serviceInfo = VirtualPackageManagerService.getDefault().resolveServiceInfo(in);
            if (serviceInfo != null
                    && (VirtualPackageManagerService.getDefault().isPackageInstalled(serviceInfo.packageName) ? 0 : 1) != 1) {
                int stubId = VirtualActivityManagerService.getDefault()
                        .queryStubIdByPkgNameAndProcessName(serviceInfo.packageName, serviceInfo.processName);
                if ((stubId == -1 ? 0 : 1) != 1) {
                    AppLogger.error("no process exists");
                    return 1;
                }
                Intent targetIntent = com.calvitia.sdk.proxy.TaskDescription.createApplicationIntent(stubId,
                        serviceInfo,
                        component == null ? new ComponentName(serviceInfo.packageName, serviceInfo.name) : component,
                        valueOfUserId, -1, null);
                BinderBroadcastManagerService.getDefault().sendBroadcast(targetIntent, false);
                return 1;
            }
            if (component != null && PackageNameHook.isHostPackage(component.getPackageName())) {
                int i0 = callCounter + 5;
                callSeed = i0 % 128;
                Object result;
                if (i0 % 2 == 0) {
                    MethodHook.replaceLastZeroArg(args);
                    result = method.invoke(proxy, args);
                    try {
                        int i1 = 58 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    MethodHook.replaceLastZeroArg(args);
                    result = method.invoke(proxy, args);
                }
                return result;
            }
            Integer result = 0;
            int i0 = callCounter + 51;
            callSeed = i0 % 128;
            if (i0 % 2 != 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    static class StartService extends PackageNameHook {
        private static int callCounter;
        private static int callSeed = 1;

        private StartService() {}

        @Override
        public Object invokeMethod(Object proxy, Method method, Object... args) throws Throwable {
            Intent intent = new Intent((Intent) args[1]);
            String serviceConnType = (String) args[2];
            MethodHook.replaceLastZeroArg(args);
            ComponentName component = intent.getComponent();
            if ((component != null ? 0 : 1) == 0) {
                int i0 = callSeed + 105;
                callCounter = i0 % 128;
                int i1;
                if (i0 % 2 != 0) {
                    boolean equals = HostContext.getPackageName().equals(component.getPackageName());
                    int i2;
                    try {
                        int i3 = 40 / 0;
                        i2 = equals ? 20 : 93;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (i2 != 93) {
                        i1 = callSeed + 89;
                        callCounter = i1 % 128;
                        int i3 = i1 % 2;
                        return method.invoke(proxy, args);
                    }
                } else if (HostContext.getPackageName().equals(component.getPackageName())) {
                    i1 = callSeed + 89;
                    callCounter = i1 % 128;
                    int i2 = i1 % 2;
                    return method.invoke(proxy, args);
                }
            }
            int valueOfUserId;
            if ((HostContext.isServerProcess() ? 0 : 1) != 1) {
                valueOfUserId = intent.getIntExtra("_calvitia_user_id_", -1);
            } else {
                valueOfUserId = FragmentManager.getUserId();
            }
            if (valueOfUserId == -1) {
                Object result = method.invoke(proxy, args);
                int i0 = callCounter + 109;
                callSeed = i0 % 128;
                if (i0 % 2 == 0) {
                    try {
                        int i1 = 40 / 0;
                        return result;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return result;
            }
            intent.setDataAndType(intent.getData(), serviceConnType);
            ServiceInfo serviceInfo = VirtualPackageManagerService.getDefault().resolveServiceInfo(intent);
            if ((serviceInfo != null ? 25 : 98) != 25) {
                if (component != null && PackageNameHook.isHostPackage(component.getPackageName())
                        || intent.getPackage() == null
                        || PackageNameHook.isHostPackage(intent.getPackage())) {
                    MethodHook.replaceLastZeroArg(args);
                    Object result = method.invoke(proxy, args);
                    int i0 = callSeed + 45;
                    callCounter = i0 % 128;
                    if ((i0 % 2 != 0 ? 5 : 32) != 32) {
                        try {
                            int i1 = 92 / 0;
                            return result;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return result;
                }
                int i0 = callCounter + 119;
                callSeed = i0 % 128;
                if (i0 % 2 == 0) {
                    try {
                        int i1 = 12 / 0;
                        return null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return null;
            }
            if ((Build.VERSION.SDK_INT >= 26 ? 0 : 1) == 0 && args.length >= 6 && (args[3] instanceof Boolean ? 1 : 0) == 1) {
                args[3] = Boolean.FALSE;
            }
            int stubId = VirtualActivityManagerService.getDefault().initProcess(serviceInfo.packageName, serviceInfo.processName);
            if (stubId == -1) {
                AppLogger.error("failed to initProcess when startService for " + component);
                return null;
            }
            args[1] = com.calvitia.sdk.proxy.TaskDescription.createActivityIntent(stubId, serviceInfo, intent, valueOfUserId);
            MethodHook.replaceLastZeroArg(args);
            if ((ComponentName) method.invoke(proxy, args) != null) {
                return new ComponentName(serviceInfo.packageName, serviceInfo.name);
            }
            return null;
        }
    }
}
