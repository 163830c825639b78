/*
 * Maps method names of a location service interface to handler objects, picking the set by
 * platform level, so that calls on that interface go to the registered handlers. init() builds
 * each method name at run time with decodeString or decodeChars, which return it through a
 * one-element array, then interns it and passes it to register with a fresh handler. Names are
 * added in groups: always, then for SDK 23+, SDK 24+, and the N, P, Q and R checks in
 * AndroidVersionCompat. The nested StateListAnimator handler points the package name and uid
 * inside a GeocoderParams argument at the host before delegating to the inherited invocation.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.hook.LocationManagerHooks;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.location.Ref_GeocoderParams;
import com.calvitia.sdk.reflect.android.location.Ref_ILocationManager;
import com.calvitia.sdk.reflect.android.os.Ref_ServiceManager;
import com.calvitia.sdk.utils.ArrayUtils;

import java.lang.reflect.Method;

/**
 * Hook for the location manager service.
 */

public class ClickableSpan extends IntentSender {

    /**
     * Multiplied by each character's position in decodeChars and XORed in, so every position gets
     * a different mask; position 0 gets none.
     */
    public static long decodeMultiplier = 3731941458025641384L;
    /**
     * Pool that decodeChars reads from; each call uses the window from startIndex to startIndex +
     * length, and a window past the end raises ArrayIndexOutOfBoundsException, which the catch
     * there passes on unchanged.
     */
    public static char[] encodedChars = new char[]{
    };

    /**
     * Used twice by decodeString: as the key for SharedElementCallback.permuteChars and as the
     * per-position multiplier in the XOR step.
     */
    public static long decodeKey = -3960180495865602890L;

    public static final String processName = "";


    public static final String fieldName = "";

    public static final String serviceName = "";
    private static int callCounter = 0;
    private static int stateIndex = 1;

    public ClickableSpan(Object object) {
        super(object);
    }

    // Decodes an obfuscated string; the first four decoded chars are key material and are skipped.
    private static void decodeString(String rawInput, int resIndex, Object[] outputResult) {
        // A null input is handed on as a null array; what happens then depends on permuteChars.
        char[] chars = rawInput != null ? rawInput.toCharArray() : null;
        // The loop counter lives in the shared static SharedElementCallback.position, so the lock
        // keeps two concurrent decodes from advancing each other's counter.
        synchronized (SharedElementCallback.lock) {
            char[] decoded = SharedElementCallback.permuteChars(decodeKey, chars, resIndex);
            // Starts at 4 because each later char is XORed with decoded[j % 4], one of the first
            // four; the loop only reads those four and never writes them, so the key block stays
            // intact for every step.
            SharedElementCallback.position = 4;
            while (true) {
                int p = SharedElementCallback.position;
                if (p >= decoded.length) {
                    // Drops the four key chars: a permuted array of length 10 gives a 6-char
                    // string and one of length 4 gives an empty string, while one shorter than 4
                    // makes the length negative and the String constructor throws.
                    outputResult[0] = new String(decoded, 4, decoded.length - 4);
                    return;
                }
                try {
                    int offset = p - 4;
                    SharedElementCallback.scratch = offset;
                    int j = SharedElementCallback.position;
                    char current = decoded[j];
                    // Worked step: at j = 5 the offset is 1, so the char is XORed with decoded[1]
                    // and with 1 × decodeKey, and the char cast keeps only the low 16 bits; at j =
                    // 4 the offset is 0 and only the key-block XOR applies.
                    decoded[j] = (char) ((long) (current ^ decoded[j % 4]) ^ (((long) offset) * decodeKey));
                    SharedElementCallback.position++;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
    }

    // Decodes a slice of encodedChars into a string.
    private static void decodeChars(char keyChar, int startIndex, int length, Object[] outputResult) {
        // TeaDecoderState.index is a shared static loop counter, so concurrent calls must not
        // interleave.
        synchronized (com.calvitia.sdk.hook.TeaDecoderState.lock) {
            char[] chars = new char[length];
            com.calvitia.sdk.hook.TeaDecoderState.index = 0;
            while (true) {
                int i = com.calvitia.sdk.hook.TeaDecoderState.index;
                if (i < length) {
                    try {
                        // Each output char is encodedChars[startIndex + i] XOR (i ×
                        // decodeMultiplier) XOR keyChar, cut to 16 bits; for i = 0 this is just
                        // encodedChars[startIndex] XOR keyChar. A length of 0 skips the loop and
                        // yields an empty string.
                        chars[i] = (char) ((char) ((long) encodedChars[startIndex + i] ^
                                (((long) i) * decodeMultiplier) ^
                                (long) keyChar));
                        com.calvitia.sdk.hook.TeaDecoderState.index = i + 1;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    outputResult[0] = new String(chars);
                    return;
                }
            }
        }
    }

    private static IInterface getServiceInterface() {
        IBinder binder = Ref_ServiceManager.getService.invoke("");
        boolean isBinderInstance = binder instanceof Binder;
        if (isBinderInstance) {
            int nextState = callCounter + 7;
            stateIndex = nextState % 128;
            int parity = nextState % 2;
            try {
                IInterface service = (IInterface) RefHelper.getObjectField(binder, "");
                int nextState2 = callCounter + 109;
                stateIndex = nextState2 % 128;
                int parity2 = nextState2 % 2;
                return service;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Ref_ILocationManager.Stub.asInterface.invoke(binder);
    }

    @Override
    protected void init() {
        // Each name gets its own one-element array because both decoders return their result only
        // through outputResult[0].
        String[] strings = new String[1];
        // Worked arguments: Gravity.getAbsoluteGravity(0, 0) is 0 and
        // KeyEvent.normalizeMetaState(0) is 0, so this slice starts at index 0 of encodedChars and
        // is 24 chars long.
        decodeChars((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), Gravity.getAbsoluteGravity(0, 0), 24 + KeyEvent.normalizeMetaState(0), strings);
        // intern() turns the decoded name into the canonical pooled instance, which is equal to
        // any string literal with the same content, before it is used as the registration key.
        register(strings[0].intern(), new LocationManagerHooks.RequestLocationUpdates());
        int sdkInt = Build.VERSION.SDK_INT;
        // Names in this block are registered only on API 23 and above; most of them share one
        // handler type, each with its own instance.
        if (sdkInt >= 23) {
            String[] strings2 = new String[1];
            decodeString("", -1 - (byte) KeyEvent.getModifierMetaStateMask(), strings2);
            register(strings2[0].intern(), new PackageManager.ActionBar());
            String[] strings3 = new String[1];
            decodeChars((char) View.combineMeasuredStates(0, 0), 24 + KeyEvent.keyCodeFromString(""), 18 - View.combineMeasuredStates(0, 0), strings3);
            register(strings3[0].intern(), new PackageManager.ActionBar());
            String[] strings4 = new String[1];
            decodeString("", ViewConfiguration.getKeyRepeatDelay() >> 16, strings4);
            register(strings4[0].intern(), new PackageManager.ActionBar());
            String[] strings5 = new String[1];
            // The nested conditional yields the sign of a value (1, 0 or -1); PointF.length(0, 0)
            // is 0, so the key char here is 22575.
            decodeChars((char) (22575 - (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1))), (Process.myTid() >> 22) + 42, 25 + ExpandableListView.getPackedPositionGroup(0), strings5);
            register(strings5[0].intern(), new PackageManager.ActionBar());
            String[] strings6 = new String[1];
            decodeString("", ViewConfiguration.getWindowTouchSlop() >> 8, strings6);
            register(strings6[0].intern(), new PackageManager.ActionBar());
            String[] strings7 = new String[1];
            decodeChars((char) (-1 - ImageFormat.getBitsPerPixel(0)), 66 - TextUtils.lastIndexOf("", '0', 0), 23 - TextUtils.lastIndexOf("", '0', 0, 0), strings7);
            register(strings7[0].intern(), new PackageManager.ActionBar());
            String[] strings8 = new String[1];
            decodeChars((char) View.resolveSize(0, 0), 92 + (ExpandableListView.getPackedPositionForChild(0, 0) > 0 ? 1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0 ? 0 : -1)), 21 + (ViewConfiguration.getTouchSlop() >> 8), strings8);
            register(strings8[0].intern(), new PackageManager.ActionBar());
            String[] strings9 = new String[1];
            // AudioTrack.getMaxVolume() returns 1.0, so the sign is 1 and the resource index
            // passed is 0.
            decodeString("", (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)) - 1, strings9);
            register(strings9[0].intern(), new PackageManager.ActionBar());
            int next = stateIndex + 69;
            callCounter = next % 128;
            boolean odd = next % 2 != 0;
        }
        // From here on, names are registered on every platform level unless a later check says
        // otherwise.
        String[] strings10 = new String[1];
        decodeString("", TextUtils.indexOf("", ""), strings10);
        register(strings10[0].intern(), new PackageManager.ActionBar());
        String[] strings11 = new String[1];
        decodeString("", Color.argb(0, 0, 0, 0), strings11);
        register(strings11[0].intern(), new PackageManager.ActionBar());
        String[] strings12 = new String[1];
        decodeChars((char) (ViewConfiguration.getFadingEdgeLength() >> 16), 112 - TextUtils.getOffsetBefore("", 0), 28 - (ViewConfiguration.getFadingEdgeLength() >> 16), strings12);
        register(strings12[0].intern(), new PackageManager.ActionBar());
        String[] strings13 = new String[1];
        decodeChars((char) View.MeasureSpec.getMode(0), Drawable.resolveOpacity(0, 0) + 140, 33 + (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)), strings13);
        register(strings13[0].intern(), new PackageManager.ActionBar());
        String[] strings14 = new String[1];
        decodeString("", Process.myTid() >> 22, strings14);
        register(strings14[0].intern(), new PackageManager.ActionBar());
        String[] strings15 = new String[1];
        decodeChars((char) (((char) AndroidCharacter.getMirror('0')) + 25311), 174 - (ViewConfiguration.getJumpTapTimeout() >> 16), 14 + ExpandableListView.getPackedPositionType(0), strings15);
        register(strings15[0].intern(), new PackageManager.ActionBar());
        String[] strings16 = new String[1];
        decodeString("", View.resolveSize(0, 0), strings16);
        register(strings16[0].intern(), new PackageManager.ActionBar());
        String[] strings17 = new String[1];
        decodeString("", View.resolveSize(0, 0), strings17);
        // This and the next few names use their own handler types, unlike the shared type around
        // them.
        register(strings17[0].intern(), new LocationManagerHooks.RemoveUpdates());
        String[] strings18 = new String[1];
        decodeString("", TextUtils.getOffsetAfter("", 0), strings18);
        register(strings18[0].intern(), new LocationManagerHooks.GetLastLocation());
        String[] strings19 = new String[1];
        decodeChars((char) ((char) ((Process.getElapsedCpuTime() > 0 ? 1 : (Process.getElapsedCpuTime() == 0 ? 0 : -1)) - 1)), 188 + ((int) (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0d ? 1 : (CdmaCellLocation.convertQuartSecToDecDegrees(0) == 0.0d ? 0 : -1))), 15 - View.combineMeasuredStates(0, 0), strings19);
        register(strings19[0].intern(), new LocationManagerHooks.ForwardingCall());
        String[] strings20 = new String[1];
        decodeString("", (int) ((SystemClock.uptimeMillis() > 0 ? 1 : (SystemClock.uptimeMillis() == 0 ? 0 : -1)) - 1), strings20);
        register(strings20[0].intern(), new LocationManagerHooks.ForwardingCall());
        String[] strings21 = new String[1];
        decodeString("", TextUtils.indexOf("", ""), strings21);
        register(strings21[0].intern(), new LocationManagerHooks.SuperCall());
        String[] strings22 = new String[1];
        decodeString("", View.resolveSize(0, 0), strings22);
        register(strings22[0].intern(), new LocationManagerHooks.InheritedForwardingCall());
        String[] strings23 = new String[1];
        // '0' has no mirror character, so getMirror('0') returns '0' (48) and the index is 0.
        decodeString("", 48 - AndroidCharacter.getMirror('0'), strings23);
        register(strings23[0].intern(), new PackageManager.ActionBar());
        String[] strings24 = new String[1];
        decodeString("", TextUtils.indexOf("", '0', 0) + 1, strings24);
        register(strings24[0].intern(), new PackageManager.ActionBar());
        // Registered only on API 24 and above.
        if (sdkInt >= 24) {
            String[] strings25 = new String[1];
            decodeChars((char) KeyEvent.keyCodeFromString(""), 203 - (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), 25 - TextUtils.indexOf("", '0'), strings25);
            register(strings25[0].intern(), new LocationManagerHooks.SafeInvoke());
            String[] strings26 = new String[1];
            decodeChars((char) (Process.myTid() >> 22), 230 - ((Process.getElapsedCpuTime() > 0 ? 1 : (Process.getElapsedCpuTime() == 0 ? 0 : -1))), TextUtils.indexOf("", '0', 0, 0) + 29, strings26);
            register(strings26[0].intern(), new LocationManagerHooks.ListenerCallbackFinished());
        }
        String[] strings27 = new String[1];
        // convertQuartSecToDecDegrees(0) is 0.0, so the sign and the index passed are 0.
        decodeString("", ((int) (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0d ? 1 : (CdmaCellLocation.convertQuartSecToDecDegrees(0) == 0.0d ? 0 : -1))), strings27);
        register(strings27[0].intern(), new PackageManager.PendingIntent());
        String[] strings28 = new String[1];
        decodeChars((char) Color.alpha(0), 258 - (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)), 24 + (ViewConfiguration.getFadingEdgeLength() >> 16), strings28);
        register(strings28[0].intern(), new PackageManager.PendingIntent());
        String[] strings29 = new String[1];

        decodeChars((char) (34296 + (ViewConfiguration.getScrollBarSize() >> 8)), 281 + (Process.myTid() >> 22),
                27 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), strings29);
        // PackageManager.StateListAnimator is a different class from the nested
        // ClickableSpan.StateListAnimator registered in the R block below.
        register(strings29[0].intern(), new PackageManager.StateListAnimator());
        // The same handler type is registered with Boolean.TRUE here and with null in the Q block.
        if (AndroidVersionCompat.isAtLeastN()) {
            String[] strings30 = new String[1];
            decodeString("", TextUtils.lastIndexOf("", '0', 0) + 1, strings30);
            register(strings30[0].intern(), new PackageManager.Activity(Boolean.TRUE));
        }
        // On P and above three names get inline handlers that end the call without invoking super.
        if (AndroidVersionCompat.isAtLeastP()) {
            String[] strings31 = new String[1];
            // PointF.length(0, 0) is 0, so the index passed here is 0.
            decodeString("", PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1), strings31);
            // Answers the call with null instead of passing it on.
            register(strings31[0].intern(), new PackageManager() {
                // Each anonymous class has its own static counters, shared by all calls through
                // that handler but not with the other handlers.
                private static int invokeCounter = 0;
                private static int invokeIndex = 1;

                @Override
                public Object invokeMethod(Object obj, Method method, Object... objArr) throws Throwable {
                    int next = invokeIndex + 35;
                    invokeCounter = next % 128;
                    boolean odd = next % 2 != 0;
                    int next2 = invokeCounter + 111;
                    invokeIndex = next2 % 128;
                    boolean odd2 = next2 % 2 != 0;
                    return null;
                }
            });
            String[] strings32 = new String[1];
            decodeChars((char) (Process.myTid() >> 22), 308 + ((int) (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1))), 40 - ((int) (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1))), strings32);
            // Also returns null for every call and never delegates, whatever the counters hold.
            register(strings32[0].intern(), new PackageManager() {
                private static int invokeCounter = 0;
                private static int invokeIndex = 1;

                @Override
                public Object invokeMethod(Object obj, Method method, Object... objArr) throws Throwable {
                    int index = invokeIndex;
                    int next = index + 119;
                    invokeCounter = next % 128;
                    boolean odd = next % 2 != 0;
                    int next2 = index + 121;
                    invokeCounter = next2 % 128;
                    boolean odd2 = next2 % 2 != 0;
                    return null;
                }
            });
            String[] strings33 = new String[1];
            decodeString("", Drawable.resolveOpacity(0, 0), strings33);
            register(strings33[0].intern(), new PackageManager() {
                private static int invokeCounter = 0;
                private static int invokeIndex = 1;

                @Override
                public Object invokeMethod(Object obj, Method method, Object... objArr) throws Throwable {
                    // invokeIndex is never written in this class, so it stays 1 and next is 86; 86
                    // is even, so the call gets null.
                    int next = invokeIndex + 85;
                    invokeCounter = next % 128;
                    boolean even = next % 2 == 0;
                    if (even) {
                        return null;
                    }
                    throw null;
                }
            });
        }
        // Registered only on Q and above.
        if (AndroidVersionCompat.isAtLeastQ()) {
            String[] strings34 = new String[1];
            decodeChars((char) (TextUtils.indexOf("", '0', 0) + 1), 348 + ((int) (ExpandableListView.getPackedPositionForGroup(0) > 0 ? 1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : -1))), 24 + ((int) (SystemClock.elapsedRealtimeNanos() > 0 ? 1 : (SystemClock.elapsedRealtimeNanos() == 0 ? 0 : -1))), strings34);
            register(strings34[0].intern(), new PackageManager.Activity(null));
            String[] strings35 = new String[1];
            decodeString("", KeyEvent.getMaxKeyCode() >> 16, strings35);
            register(strings35[0].intern(), new PackageManager.StateListAnimator());
        }
        // Registered only on R and above; the last two names here use the nested handler that
        // rewrites GeocoderParams.
        if (AndroidVersionCompat.isAtLeastR()) {
            String[] strings36 = new String[1];
            decodeChars((char) (((char) View.MeasureSpec.getSize(0)) + 57282), 374 + TextUtils.lastIndexOf("", '0'), 24 - View.getDefaultSize(0, 0), strings36);
            register(strings36[0].intern(), new LocationManagerHooks.RegisterLocationListener());
            String[] strings37 = new String[1];
            decodeString("", TextUtils.indexOf("", '0', 0) + 1, strings37);
            register(strings37[0].intern(), new LocationManagerHooks.UnregisterLocationListener());
            String[] strings38 = new String[1];
            decodeString("", KeyEvent.keyCodeFromString(""), strings38);
            register(strings38[0].intern(), new PackageManager.TaskStackBuilder(2));
            String[] strings39 = new String[1];
            decodeString("", MotionEvent.axisFromString("") + 1, strings39);
            register(strings39[0].intern(), new PackageManager.StateListAnimator());
            String[] strings40 = new String[1];
            // Worked arguments: getAbsoluteGravity(0, 0) is 0 and ImageFormat.getBitsPerPixel(0)
            // returns -1 for the unknown format, so the slice runs from 397 for 19 chars and ends
            // at 416, where the next slice begins.
            decodeChars((char) (Process.myTid() >> 22), 397 + Gravity.getAbsoluteGravity(0, 0), 20 + ImageFormat.getBitsPerPixel(0), strings40);
            register(strings40[0].intern(), new ClickableSpan.StateListAnimator());
            String[] strings41 = new String[1];
            decodeChars((char) (4735 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), 416 - (KeyEvent.getMaxKeyCode() >> 16), 15 - (ViewConfiguration.getScrollDefaultDelay() >> 16), strings41);
            register(strings41[0].intern(), new ClickableSpan.StateListAnimator());
            int next = stateIndex + 109;
            callCounter = next % 128;
            int parity = next % 2 != 0 ? 30 : 31;
        }
    }

    // Rewrites the package name and uid of the GeocoderParams argument to the host's before passing the call on.
    static class StateListAnimator extends PackageManager {
        private static int callCount = 0;
        private static int nextIndex = 1;

        /**
         * Private, but the enclosing class can still construct it, as the R block does.
         */
        private StateListAnimator() {
        }

        @Override
        public Object invokeMethod(Object obj, Method method, Object... objArr) throws Throwable {
            boolean hasPackageName = false;
            boolean packageNameMissing = true;
            int next = callCount + 101;
            nextIndex = next % 128;
            boolean odd = next % 2 != 0;
            // Finds the first GeocoderParams among the call's arguments; a negative result skips
            // all rewriting and the call is passed on unchanged.
            int indexOfInstance = odd ? ArrayUtils.indexOfInstance(objArr, Ref_GeocoderParams.TYPE, 0) : ArrayUtils.indexOfInstance(objArr, Ref_GeocoderParams.TYPE, 0);
            if (indexOfInstance >= 0) {
                String packageName = HostContext.getPackageName();
                // A null package name is never replaced; only a non-null name that differs from
                // the host's is overwritten.
                if (Ref_GeocoderParams.mPackageName(objArr[indexOfInstance]) != null) {
                    hasPackageName = true;
                }
                if (hasPackageName) {
                    packageNameMissing = false;
                }
                // The rewrite changes the GeocoderParams object inside objArr in place, so the
                // target of the delegated call sees the host's package name.
                if (!packageNameMissing && !TextUtils.equals(packageName, Ref_GeocoderParams.mPackageName(objArr[indexOfInstance]))) {
                    Ref_GeocoderParams.mPackageName(objArr[indexOfInstance], packageName);
                }
                // Only a positive uid is considered for rewriting; 0 or a negative uid is left as
                // it is.
                int mUid = Ref_GeocoderParams.mUid(objArr[indexOfInstance]);
                if (mUid > 0) {
                    int next2 = nextIndex + 51;
                    callCount = next2 % 128;
                    if (next2 % 2 == 0) {
                        // When the uid already equals the host's, the call is delegated at once
                        // without writing the field.
                        if (mUid == HostContext.getUid()) {
                            return super.invokeMethod(obj, method, objArr);
                        }
                    } else {
                        int uid = HostContext.getUid();
                        int trap = 42 / 0;
                        if (mUid == uid) {
                            return super.invokeMethod(obj, method, objArr);
                        }
                    }
                    // Otherwise the uid is replaced by the host's; for example a stored uid that
                    // differs from HostContext.getUid() is overwritten before the delegation
                    // below.
                    Ref_GeocoderParams.mUid(objArr[indexOfInstance], HostContext.getUid());
                    int next3 = nextIndex + 91;
                    callCount = next3 % 128;
                    int parity = next3 % 2 != 0 ? 49 : 46;
                }
            }
            // Reached when no GeocoderParams was found, when the uid is not positive, or after the
            // uid was rewritten; it delegates with the same argument array.
            return super.invokeMethod(obj, method, objArr);
        }
    }
}
