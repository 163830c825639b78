/*
 * Registers method proxies for an activity service interface by pairing decoded method names with
 * handler objects. onBindMethods decodes each name with decodeString or decodeIntString into a
 * one-element array, interns it and passes it to addMethodProxy along with a handler from
 * StateListAnimator, ActivityManager_MethodHooks, PackageManager or an inline anonymous class. The
 * inline handlers report activity tokens to WindowInsets, rewrite finish arguments where needed,
 * and then defer to the base call. Both decoders hold a shared lock while they use that class's
 * static index fields, so decoding is serialized across threads. One Samsung-only proxy and two
 * API 26+ proxies are added conditionally.
 */
package com.calvitia.sdk.client.hook.service.app;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.client.hook.service.am.ActivityManager_MethodHooks;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.u406u4c0u4cf.ClipData;
import com.calvitia.sdk.u406u4c0u4cf.IntentSender;
import com.calvitia.sdk.u406u4c0u4cf.PackageManager;
import com.calvitia.sdk.u406u4c0u4cf.WindowInsets;
import com.calvitia.sdk.utils.ComponentUtils;

import java.lang.reflect.Method;

public class Activity extends IntentSender {
    /**
     * Cloned at the start of each decodeIntString call, so reverseKeys works on a private copy and
     * this array itself is never reordered.
     */
    public static int[] roundKeys = {};
    /**
     * Base key for decodeString. It is XORed with key*index for every character.
     */
    public static long xorKey = -1173507363041218320L;
    private static int sequence = 0;
    private static int sequenceNext = 1;

    public Activity(Object obj) {
        super(obj);
    }

    // XOR-decodes an obfuscated string into listOjb[0]
    private static void decodeString(String str, int code, Object[] listOjb) {
        char[] charArray = (char[]) (str != null ? str.toCharArray() : str);
        // ClipData.key and ClipData.index are static fields shared by every user of ClipData.lock,
        // so the whole loop must stay inside this lock.
        synchronized (ClipData.lock) {
            ClipData.key = code;
            char[] cArr = new char[charArray.length];
            ClipData.index = 0;
            while (ClipData.index < charArray.length) {
                // Each output char is the input char XOR (xorKey ^ key*index). The XOR is computed
                // as a long and cast to char, so only the low 16 bits survive. At index 0 the
                // key*index term is 0, so only xorKey's low bits apply.
                cArr[ClipData.index] = (char) (charArray[ClipData.index] ^ (xorKey ^ (ClipData.key * ClipData.index)));
                ClipData.index++;
            }
            listOjb[0] = new String(cArr);
        }
    }

    // Decodes a block-ciphered string of the given length into listOjb[0]
    private static void decodeIntString(int[] iArr, int code, Object[] listOjb) {
        synchronized (com.calvitia.sdk.core.Dialog.lock) {
            char[] cArr = new char[4];
            // Each int holds two chars, so the output buffer is twice the input length. The loop
            // reads ints in pairs, which gives four chars per 64-bit block.
            char[] cArr2 = new char[iArr.length << 1];
            int[] iArr2 = (int[]) roundKeys.clone();
            com.calvitia.sdk.core.Dialog.index = 0;
            while (com.calvitia.sdk.core.Dialog.index < iArr.length) {
                cArr[0] = (char) (iArr[com.calvitia.sdk.core.Dialog.index] >> 16);
                cArr[1] = (char) iArr[com.calvitia.sdk.core.Dialog.index];
                cArr[2] = (char) (iArr[com.calvitia.sdk.core.Dialog.index + 1] >> 16);
                cArr[3] = (char) iArr[com.calvitia.sdk.core.Dialog.index + 1];
                // Rebuilds the block's two 32-bit halves from the 16-bit pieces split out above.
                com.calvitia.sdk.core.Dialog.left = (cArr[0] << 16) + cArr[1];
                com.calvitia.sdk.core.Dialog.right = (cArr[2] << 16) + cArr[3];
                // The key copy goes through reverseKeys before the rounds and again after them, so
                // every block sees the same sequence of calls.
                com.calvitia.sdk.core.Dialog.reverseKeys(iArr2);
                // Sixteen Feistel rounds. Each round XORs a round key into left, mixes
                // roundFunction(left) into right, and then swaps the halves.
                for (int i2 = 0; i2 < 16; i2++) {
                    com.calvitia.sdk.core.Dialog.left ^= iArr2[i2];
                    com.calvitia.sdk.core.Dialog.right ^= com.calvitia.sdk.core.Dialog.roundFunction(com.calvitia.sdk.core.Dialog.left);
                    int i3 = com.calvitia.sdk.core.Dialog.left;
                    com.calvitia.sdk.core.Dialog.left = com.calvitia.sdk.core.Dialog.right;
                    com.calvitia.sdk.core.Dialog.right = i3;
                }
                // This swap cancels the swap from the last round. Key entries 16 and 17 are then
                // XORed into the halves as a final whitening step.
                int i4 = com.calvitia.sdk.core.Dialog.left;
                com.calvitia.sdk.core.Dialog.left = com.calvitia.sdk.core.Dialog.right;
                com.calvitia.sdk.core.Dialog.right = i4;
                com.calvitia.sdk.core.Dialog.right ^= iArr2[16];
                com.calvitia.sdk.core.Dialog.left ^= iArr2[17];
                int i5 = com.calvitia.sdk.core.Dialog.right;
                int i6 = com.calvitia.sdk.core.Dialog.left;
                // Output order is left then right, each split with its high 16 bits first. The
                // unsigned shift keeps sign bits out of the high char.
                cArr[0] = (char) (i6 >>> 16);
                cArr[1] = (char) i6;
                int i7 = com.calvitia.sdk.core.Dialog.right;
                cArr[2] = (char) (i7 >>> 16);
                cArr[3] = (char) i7;
                com.calvitia.sdk.core.Dialog.reverseKeys(iArr2);
                int i8 = com.calvitia.sdk.core.Dialog.index;
                cArr2[i8 << 1] = cArr[0];
                cArr2[(i8 << 1) + 1] = cArr[1];
                cArr2[(i8 << 1) + 2] = cArr[2];
                cArr2[(i8 << 1) + 3] = cArr[3];
                // The index moves by 2 because each block consumes two ints.
                com.calvitia.sdk.core.Dialog.index += 2;
            }
            // code is the number of chars to keep, so any padding past it in the last block is
            // dropped. For example, 4 ints decode to 8 chars, and a code of 7 keeps the first 7.
            listOjb[0] = new String(cArr2, 0, code);
        }
    }

    /**
     * Every registration follows the same steps: decode a name into a fresh one-element array,
     * intern it, and register the handler under that name with addMethodProxy.
     */
    @Override
    protected void onBindMethods() {
        com.calvitia.sdk.client.hook.service.app.StateListAnimator.ActionBar actionBar = new com.calvitia.sdk.client.hook.service.app.StateListAnimator.ActionBar();
        Object[] listOjb = new Object[1];
        // Each key argument combines a constant with a system value. For example,
        // getKeyRepeatTimeout() >> 16 is 0 for any timeout below 65536, which leaves 17551.
        decodeString("", 17551 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), listOjb);
        addMethodProxy(((String) listOjb[0]).intern(), actionBar);
        ActivityManager_MethodHooks.ColorStateList colorStateList = new ActivityManager_MethodHooks.ColorStateList();
        Object[] listOjb2 = new Object[1];
        decodeString("", 4337 + (ViewConfiguration.getTouchSlop() >> 8), listOjb2);
        addMethodProxy(((String) listOjb2[0]).intern(), colorStateList);
        Object[] listOjb3 = new Object[1];
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // The sign of the thread CPU time becomes -1, 0 or 1. Any positive time gives a length of
        // 24 + 1 = 25 chars.
        decodeIntString(new int[]{}, 24 + (currentThreadTimeMillis == -1 ? 0 : currentThreadTimeMillis < -1 ? -1 : 1), listOjb3);
        addMethodProxy(((String) listOjb3[0]).intern(), new com.calvitia.sdk.client.hook.service.app.StateListAnimator.Fragment());
        Object[] listOjb4 = new Object[1];
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // convertQuartSecToDecDegrees(0) is 0.0, so the comparison yields 0 and the key stays
        // 59063.
        decodeString("", 59063 - (convertQuartSecToDecDegrees > 0.0d ? 1 : convertQuartSecToDecDegrees == 0.0d ? 0 : -1), listOjb4);
        addMethodProxy(((String) listOjb4[0]).intern(), new com.calvitia.sdk.client.hook.service.app.StateListAnimator.Dialog());
        Object[] listOjb5 = new Object[1];
        decodeString("", 54269 + Color.green(0), listOjb5);
        addMethodProxy(((String) listOjb5[0]).intern(), new com.calvitia.sdk.client.hook.service.app.StateListAnimator.AssistContent());
        Object[] listOjb6 = new Object[1];
        // A packed position of 0 is a group position, so getPackedPositionChild returns -1 and the
        // decoded length is 19.
        decodeIntString(new int[]{}, 20 + ExpandableListView.getPackedPositionChild(0L), listOjb6);
        addMethodProxy(((String) listOjb6[0]).intern(), new com.calvitia.sdk.client.hook.service.app.StateListAnimator.PictureInPictureParams());
        Object[] listOjb7 = new Object[1];
        decodeIntString(new int[]{}, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 18, listOjb7);
        addMethodProxy(((String) listOjb7[0]).intern(), new com.calvitia.sdk.client.hook.service.app.StateListAnimator.FragmentManager());
        Object[] listOjb8 = new Object[1];
        decodeString("", TextUtils.indexOf("", "") + 35363, listOjb8);
        addMethodProxy(((String) listOjb8[0]).intern(), new com.calvitia.sdk.client.hook.service.app.StateListAnimator.SharedElementCallback());
        Object[] listOjb9 = new Object[1];
        decodeIntString(new int[]{}, (KeyEvent.getMaxKeyCode() >> 16) + 25, listOjb9);
        addMethodProxy(((String) listOjb9[0]).intern(), new com.calvitia.sdk.client.hook.service.app.StateListAnimator.VoiceInteractor());
        Object[] listOjb10 = new Object[1];
        // indexOf finds no '0' in an empty text and returns -1, so the key becomes 18583.
        decodeString("", 18584 + TextUtils.indexOf("", '0', 0), listOjb10);
        addMethodProxy(((String) listOjb10[0]).intern(), new com.calvitia.sdk.client.hook.service.app.StateListAnimator.LoaderManager());
        Object[] listOjb11 = new Object[1];
        decodeIntString(new int[]{}, 17 + KeyEvent.normalizeMetaState(0), listOjb11);
        addMethodProxy(((String) listOjb11[0]).intern(), new com.calvitia.sdk.client.hook.service.app.StateListAnimator.Application());
        Object[] listOjb12 = new Object[1];
        decodeString("", 7754 + TextUtils.indexOf("", '0', 0, 0), listOjb12);
        addMethodProxy(((String) listOjb12[0]).intern(), new com.calvitia.sdk.client.hook.service.app.StateListAnimator.Activity());
        Object[] listOjb13 = new Object[1];
        decodeIntString(new int[]{}, 13 - (ViewConfiguration.getWindowTouchSlop() >> 8), listOjb13);
        addMethodProxy(((String) listOjb13[0]).intern(), new com.calvitia.sdk.client.hook.service.app.StateListAnimator.TaskStackBuilder());
        com.calvitia.sdk.u406u4c0u4cf.PackageManager activityDestroyedProxy = new com.calvitia.sdk.u406u4c0u4cf.PackageManager() {
            private static int lastCount = 1;
            private static int callCount;

            @Override
            public Object afterCall(Object obj, Method method, Object[] objArr, Object obj2) throws Throwable {
                IBinder iBinder;
                int i = lastCount + 19;
                callCount = i % 128;
                if ((i % 2 != 0 ? 'X' : '$') == 'X') {
                    iBinder = (IBinder) objArr[0];
                } else {
                    iBinder = (IBinder) objArr[0];
                }
                WindowInsets.getInstance().activityDestroyed2(iBinder);
                Object result = super.afterCall(obj, method, objArr, obj2);
                int i2 = lastCount + 77;
                callCount = i2 % 128;
                int i3 = i2 % 2;
                return result;
            }
        };
        Object[] listOjb14 = new Object[1];
        decodeString("", 61090 - android.os.Process.getGidForName(""), listOjb14);
        addMethodProxy(((String) listOjb14[0]).intern(), activityDestroyedProxy);
        com.calvitia.sdk.u406u4c0u4cf.PackageManager activityResumedProxy = new com.calvitia.sdk.u406u4c0u4cf.PackageManager() {
            private static int lastCount = 1;
            private static int callCount;

            @Override
            public Object call(Object obj, Method method, Object... objArr) throws Throwable {
                int i = lastCount + 77;
                callCount = i % 128;
                int i2 = i % 2;
                IBinder iBinder = (IBinder) objArr[0];
                WindowInsets.getInstance().activityResumed2(iBinder);
                Object result = super.call(obj, method, objArr);
                int i3 = lastCount + 27;
                callCount = i3 % 128;
                if ((i3 % 2 == 0 ? (char) 16 : '4') == 16) {
                    return result;
                }
                int i4 = 48 / 0;
                return result;
            }
        };
        Object[] listOjb15 = new Object[1];
        decodeString("", 41039 - View.MeasureSpec.makeMeasureSpec(0, 0), listOjb15);
        addMethodProxy(((String) listOjb15[0]).intern(), activityResumedProxy);
        com.calvitia.sdk.u406u4c0u4cf.PackageManager finishActivityProxy = new com.calvitia.sdk.u406u4c0u4cf.PackageManager() {
            // Possible values of the finish-task argument in objArr[3]. Only 1 is rewritten, and
            // it becomes 0.
            public static final int DONT_FINISH_TASK_WITH_ACTIVITY = 0;
            public static final int FINISH_TASK_WITH_ROOT_ACTIVITY = 1;
            public static final int FINISH_TASK_WITH_ACTIVITY = 2;
            private static int lastCount = 1;
            private static int callCount;

            // For matching client packages, turns a finish-task flag of 1 in objArr[3] into 0
            private void adjustFinishTask(Object[] objArr) {
                Exception exception;
                handle:
                {
                    matched:
                    {
                        String virtualClientPkgName;
                        try {
                            // Any exception while reading the client package name or the arguments
                            // is caught and sent to AppLogger.error, so the finish call itself
                            // goes on.
                            virtualClientPkgName = VirtualClient.getInst().getVirtualClientPkgName();
                            if ("".equals(virtualClientPkgName)) {
                                break matched;
                            }
                        } catch (Exception e) {
                            exception = e;
                            break handle;
                        }
                        int i = callCount + 109;
                        lastCount = i % 128;
                        int i1 = i % 2;
                        try {
                            if ("".equals(virtualClientPkgName)
                                    || "".equals(virtualClientPkgName)) {
                                break matched;
                            }
                        } catch (Exception e) {
                            exception = e;
                            break handle;
                        }
                        int i2 = callCount + 11;
                        lastCount = i2 % 128;
                        int i3 = i2 % 2;
                        try {
                            if (i3 != 0) {
                                if (!"".equals(virtualClientPkgName)
                                        && !"".equals(virtualClientPkgName)) {
                                    return;
                                }
                                break matched;
                            }
                            "".equals(virtualClientPkgName);
                        } catch (Exception e) {
                            exception = e;
                            break handle;
                        }
                        try {
                            throw null;
                        } catch (Exception e) {
                            exception = e;
                            break handle;
                        }
                    }
                    try {
                        // No rewrite happens on high versions, when objArr[3] is null, or when its
                        // value is not 1. For example, a value of 2 is left unchanged.
                        if (AndroidVersionCompat.isHighVersion()) {
                            return;
                        }
                        if (objArr[3] == null) {
                            return;
                        }
                        if (((Integer) objArr[3]).intValue() != 1) {
                            return;
                        }
                    } catch (Exception e) {
                        exception = e;
                        break handle;
                    }
                    int i = callCount + 89;
                    lastCount = i % 128;
                    int i1 = i % 2;
                    try {
                        objArr[3] = 0;
                        return;
                    } catch (Exception e) {
                        exception = e;
                    }
                }
                AppLogger.error(exception);
            }

            @Override
            public Object call(Object obj, Method method, Object... objArr) throws Throwable {
                int i = lastCount + 87;
                callCount = i % 128;
                int i2 = i % 2;
                // objArr[0] is the activity token, and objArr[2] is the result intent, which may
                // be null.
                IBinder iBinder = (IBinder) objArr[0];
                Intent intent = (Intent) objArr[2];
                // The finish-task flag is adjusted before the intent conversion and before the
                // real call reads the arguments.
                adjustFinishTask(objArr);
                if (intent != null) {
                    int i3 = callCount + 23;
                    lastCount = i3 % 128;
                    int i4 = i3 % 2;
                    // Looks up the token's calling activity so that convertIntentUris can rewrite
                    // the result intent's URIs for it. The converted intent replaces objArr[2]
                    // before the real call.
                    ComponentName callingActivity2 = WindowInsets.getInstance().getCallingActivity2(iBinder, null);
                    objArr[2] = ComponentUtils.convertIntentUris(com.calvitia.sdk.proxy.FragmentManager.getContext(), intent, callingActivity2);
                }
                // WindowInsets learns of the finish before super.call, so its records change even
                // if the hooked call fails.
                WindowInsets.getInstance().finishActivity(iBinder);
                return super.call(obj, method, objArr);
            }
        };
        Object[] listOjb16 = new Object[1];
        decodeString("", 13499 - View.MeasureSpec.getMode(0), listOjb16);
        addMethodProxy(((String) listOjb16[0]).intern(), finishActivityProxy);
        com.calvitia.sdk.u406u4c0u4cf.PackageManager finishAffinityProxy = new com.calvitia.sdk.u406u4c0u4cf.PackageManager() {
            private static int lastCount = 1;
            private static int callCount;

            @Override
            public Object call(Object obj, Method method, Object... objArr) {
                int i = callCount + 67;
                lastCount = i % 128;
                int i2 = i % 2;
                IBinder iBinder = (IBinder) objArr[0];
                Boolean affinityFinished = WindowInsets.getInstance().finishActivityAffinity4(iBinder);
                int i3 = lastCount + 3;
                callCount = i3 % 128;
                int i4 = i3 % 2;
                return affinityFinished;
            }
        };
        Object[] listOjb17 = new Object[1];
        decodeIntString(new int[]{}, 22 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), listOjb17);
        addMethodProxy(((String) listOjb17[0]).intern(), finishAffinityProxy);
        Object[] listOjb18 = new Object[1];
        decodeString("", 6833 + (ViewConfiguration.getScrollBarSize() >> 8), listOjb18);
        addMethodProxy(((String) listOjb18[0]).intern(), new ActivityManager_MethodHooks.Callback());
        // This extra handler is registered only on devices that isSamsung reports.
        if (AndroidVersionCompat.isSamsung()) {
            PackageManager.Activity activity = new PackageManager.Activity(0);
            Object[] listOjb19 = new Object[1];
            decodeIntString(new int[]{}, 19 - ExpandableListView.getPackedPositionType(0L), listOjb19);
            addMethodProxy(((String) listOjb19[0]).intern(), activity);
        }
        // Two further names are registered only from API 26 onward.
        if (Build.VERSION.SDK_INT >= 26) {
            com.calvitia.sdk.client.hook.service.app.StateListAnimator.Api26Proxy api26Proxy = new com.calvitia.sdk.client.hook.service.app.StateListAnimator.Api26Proxy();
            Object[] listOjb20 = new Object[1];
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            // The sign of the global action key timeout moves the key by one. A positive timeout
            // gives 19853.
            decodeString("", 19852 + (globalActionKeyTimeout == 0 ? 0 : globalActionKeyTimeout <= 0 ? -1 : 1), listOjb20);
            addMethodProxy(((String) listOjb20[0]).intern(), api26Proxy);
            com.calvitia.sdk.client.hook.service.app.StateListAnimator.PendingIntent pendingIntent = new com.calvitia.sdk.client.hook.service.app.StateListAnimator.PendingIntent();
            Object[] listOjb21 = new Object[1];
            decodeString("", 63029 - (ViewConfiguration.getJumpTapTimeout() >> 16), listOjb21);
            addMethodProxy(((String) listOjb21[0]).intern(), pendingIntent);
        }
        // Updates the class's static sequence counters. The modulo keeps sequenceNext within 0 to
        // 127.
        int i = sequence + 9;
        sequenceNext = i % 128;
        if ((i % 2 == 0 ? (char) 18 : 'I') == 'I') {
            return;
        }
        Object[] objArr = null;
        objArr.hashCode();
    }
}
