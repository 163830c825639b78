/*
 * Registers a set of call handlers, each under a name that decodeString rebuilds from a packed
 * character table, with some choices depending on the platform version and on the device brand or
 * manufacturer. init first runs the parent's init. It then repeats one pattern: build a handler,
 * decode its name into a one-element array, intern it and pass name and handler to addMethodHook.
 * The inline handlers deal with notification channels and listener access. They record the
 * caller's package, put the host package in its place, map channel ids through
 * LiteNotificationManager before the real call and map returned channels back afterwards.
 * decodeString needs the static table to be filled first, and it shares a static loop index on
 * TaskStackBuilder under that class's lock.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.app.NotificationChannel;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.internal.GenuineFilter;
import com.calvitia.sdk.internal.LiteNotificationManager;
import com.calvitia.sdk.reflect.android.app.Ref_NotificationChannel;
import com.calvitia.sdk.reflect.android.content.pm.Ref_ParceledListSlice;
import com.calvitia.sdk.utils.ArrayUtils;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DragEvent extends IntentSender {
    /**
     * Multiplier mixed into every decoded char by decodeString; any change to it changes every
     * registered name, since all of them are decoded at init time.
     */
    public static long key = 947135054766979014L;
    private static int counter = 0;
    private static int state = 1;
    // Character table read by decodeString
    public static char[] table;

    static {
        try {
            // Holds exactly 1119 chars, and every offset plus length passed to decodeString must
            // stay inside it; the last call in init reads offset 1148 - getMirror('0') = 1100 for
            // 19 chars, ending exactly at 1119.
            char[] chars = new char[1119];
            // Reads the bytes as big-endian char pairs through a CharBuffer view, so two input
            // bytes make one table char.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 1119);
            table = chars;
        } catch (Throwable thrown) {
            // Any failure while building the table is rethrown unchecked, so the class fails to
            // initialise rather than running with a null table.
            throw sneakyThrow(thrown);
        }
    }

    public DragEvent(Object obj) {
        super(obj);
    }

    // Decodes length chars of the table starting at offset and stores the result in out[0]
    private static void decodeString(char seed, int offset, int length, Object[] out) {
        String str;
        // The loop counter is the static TaskStackBuilder.index rather than a local, so the lock
        // is what stops two threads decoding at once from corrupting each other's position.
        synchronized (TaskStackBuilder.lock) {
            char[] chars = new char[length];
            // Resetting the shared index to zero inside the lock is required; a leftover value
            // from an earlier call would skip chars or write past length.
            TaskStackBuilder.index = 0;
            while (TaskStackBuilder.index < length) {
                // The long arithmetic lets i * key wrap around freely; only the low 16 bits
                // survive the cast, so the overflow does not matter.
                chars[TaskStackBuilder.index] = (char) (((long) (seed ^ TaskStackBuilder.index)) ^ ((((long) TaskStackBuilder.index) * key) ^ ((long) table[TaskStackBuilder.index + offset])));
                TaskStackBuilder.index++;
            }
            str = new String(chars);
        }
        // Assigned outside the lock, which is fine because str is a local built entirely under it.
        out[0] = str;
    }

    @Override
    protected void init() {
        super.init();
        // Listener-access handler: it never calls the real method and answers only from
        // LiteNotificationManager.
        PackageManager packageManager = new PackageManager() {
            private static int callCount;
            private static int callState = 1;

            @Override
            public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
                // The two branches differ only in the start position passed to indexOfType, 0 or
                // 1, picked by the parity of a static counter shared by all calls to this handler.
                int next = callCount + 1;
                callState = next % 128;
                int index;
                if (next % 2 != 0) {
                    index = ArrayUtils.indexOfType(args, android.content.ComponentName.class, 0);
                    // When no ComponentName is found in args, the handler answers TRUE without any
                    // further check.
                    if (index < 0) {
                        return Boolean.TRUE;
                    }
                } else {
                    index = ArrayUtils.indexOfType(args, android.content.ComponentName.class, 1);
                    if (index < 0) {
                        return Boolean.TRUE;
                    }
                }
                android.content.ComponentName componentName = (android.content.ComponentName) args[index];
                // The answer for a found component comes solely from
                // LiteNotificationManager.isListenerAccessGranted; the rest of the method only
                // advances the static counters.
                Boolean allowed = LiteNotificationManager.getInstance().isListenerAccessGranted(componentName);
                int after = callState + 25;
                callCount = after % 128;
                int parity = after % 2;
                return allowed;
            }
        };
        // A new one-element array for every decode so that no result can leak from one
        // registration into the next.
        Object[] decoded = new Object[1];
        // Worked example: the seed is 29368 minus getKeyRepeatDelay() >> 16, which is 29368 while
        // the delay is below 65536. The offset is getScrollBarSize() >> 8, which is 0 for sizes
        // under 256. The length is 35 - View.resolveSize(0, 0), which is 35 because an unspecified
        // spec gives back the size 0. So chars 0 to 34 are read.
        decodeString((char) (29368 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                ViewConfiguration.getScrollBarSize() >> 8,
                35 - android.view.View.resolveSize(0, 0), decoded);
        // Interning makes equal decoded names share one String instance before they reach
        // addMethodHook.
        addMethodHook(((String) decoded[0]).intern(), packageManager);
        Gravity.Application application = new Gravity.Application();
        decoded = new Object[1];
        // Continues directly after the previous slice: the offset is MeasureSpec.getMode(0) + 35 =
        // 35 and the length is 33 - Drawable.resolveOpacity(0, 0) = 33, since two equal opacities
        // resolve to that value. This covers chars 35 to 67.
        decodeString((char) (43348 - TextUtils.getOffsetAfter("", 0)),
                android.view.View.MeasureSpec.getMode(0) + 35,
                33 - android.graphics.drawable.Drawable.resolveOpacity(0, 0), decoded);
        addMethodHook(((String) decoded[0]).intern(), application);
        Gravity.LoaderManager loaderManager = new Gravity.LoaderManager();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        decoded = new Object[1];
        // The seed is signum(scroll friction) - 1, which is 0 for a positive friction. The offset
        // is 0 + 68 and the length is 18 plus the sign of the zoom timeout, 19 for a positive
        // timeout. So it reads chars 68 to 86, right after the previous slice.
        decodeString((char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                ExpandableListView.getPackedPositionGroup(0L) + 68,
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 18, decoded);
        addMethodHook(((String) decoded[0]).intern(), loaderManager);
        Gravity.PendingIntent pendingIntent = new Gravity.PendingIntent();
        decoded = new Object[1];
        decodeString((char) ((android.view.KeyEvent.getMaxKeyCode() >> 16) + 54628),
                87 - android.view.KeyEvent.normalizeMetaState(0),
                26 - Color.green(0), decoded);
        addMethodHook(((String) decoded[0]).intern(), pendingIntent);
        Gravity.AssistContent assistContent = new Gravity.AssistContent();
        float maxVolume = AudioTrack.getMaxVolume();
        decoded = new Object[1];
        decodeString((char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                (ViewConfiguration.getTouchSlop() >> 8) + 113,
                25 - android.view.View.MeasureSpec.getMode(0), decoded);
        addMethodHook(((String) decoded[0]).intern(), assistContent);
        Gravity.FragmentManager fragmentManager = new Gravity.FragmentManager();
        maxVolume = AudioTrack.getMaxVolume();
        decoded = new Object[1];
        // TextUtils.lastIndexOf on an empty string is -1, so the offset is 138, and with a
        // positive maximum volume the length is 34.
        decodeString((char) (33948 - android.view.View.MeasureSpec.getSize(0)),
                137 - TextUtils.lastIndexOf("", '0'),
                35 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), decoded);
        addMethodHook(((String) decoded[0]).intern(), fragmentManager);
        Gravity.ContextWrapper contextWrapper = new Gravity.ContextWrapper();
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        decoded = new Object[1];
        // A packed child position has its top bit set and so is negative, giving offset 171 - (-1)
        // = 172; indexOf on an empty string is also -1, giving length 33.
        decodeString((char) (-1 - android.view.MotionEvent.axisFromString("")),
                171 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                32 - TextUtils.indexOf("", '0'), decoded);
        addMethodHook(((String) decoded[0]).intern(), contextWrapper);
        Gravity.TaskDescription taskDescription = new Gravity.TaskDescription();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        decoded = new Object[1];
        decodeString((char) (48453 - (android.view.KeyEvent.getMaxKeyCode() >> 16)),
                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 204,
                (ViewConfiguration.getScrollBarSize() >> 8) + 22, decoded);
        addMethodHook(((String) decoded[0]).intern(), taskDescription);
        Gravity.StateListAnimator stateListAnimator = new Gravity.StateListAnimator();
        zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        decoded = new Object[1];
        decodeString((char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                227 - (android.os.Process.myPid() >> 22),
                24 - TextUtils.lastIndexOf("", '0', 0), decoded);
        addMethodHook(((String) decoded[0]).intern(), stateListAnimator);
        PackageManager.StateListAnimator stateListAnimator2 = new PackageManager.StateListAnimator();
        maxVolume = AudioTrack.getMaxVolume();
        decoded = new Object[1];
        decodeString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 44428),
                252 - ExpandableListView.getPackedPositionGroup(0L),
                (android.view.KeyEvent.getMaxKeyCode() >> 16) + 20, decoded);
        addMethodHook(((String) decoded[0]).intern(), stateListAnimator2);
        PackageManager.StateListAnimator stateListAnimator3 = new PackageManager.StateListAnimator();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        decoded = new Object[1];
        decodeString((char) (TextUtils.lastIndexOf("", '0') + 49931),
                273 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 23, decoded);
        addMethodHook(((String) decoded[0]).intern(), stateListAnimator3);
        // Registered only on Android S or later; on older versions this name is never hooked.
        if (AndroidVersionCompat.isAtLeastS()) {
            PackageManager.StateListAnimator stateListAnimator4 = new PackageManager.StateListAnimator();
            float complexToFloat = TypedValue.complexToFloat(0);
            decoded = new Object[1];
            decodeString((char) TextUtils.indexOf("", ""),
                    296 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    16 - Color.alpha(0), decoded);
            addMethodHook(((String) decoded[0]).intern(), stateListAnimator4);
        }
        PackageManager.StateListAnimator stateListAnimator5 = new PackageManager.StateListAnimator();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        decoded = new Object[1];
        decodeString((char) (1 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)),
                TextUtils.getOffsetAfter("", 0) + 312,
                TextUtils.getOffsetBefore("", 0) + 12, decoded);
        addMethodHook(((String) decoded[0]).intern(), stateListAnimator5);
        PackageManager.StateListAnimator stateListAnimator6 = new PackageManager.StateListAnimator();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decoded = new Object[1];
        decodeString((char) (-1 - TextUtils.lastIndexOf("", '0')),
                324 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                17 - TextUtils.lastIndexOf("", '0', 0), decoded);
        addMethodHook(((String) decoded[0]).intern(), stateListAnimator6);
        PackageManager.StateListAnimator stateListAnimator7 = new PackageManager.StateListAnimator();
        decoded = new Object[1];
        decodeString((char) TextUtils.indexOf("", "", 0),
                342 - Color.blue(0),
                android.view.View.MeasureSpec.getSize(0) + 14, decoded);
        addMethodHook(((String) decoded[0]).intern(), stateListAnimator7);
        PackageManager.StateListAnimator stateListAnimator8 = new PackageManager.StateListAnimator();
        decoded = new Object[1];
        decodeString((char) ((ViewConfiguration.getTouchSlop() >> 8) + 14008),
                356 - ExpandableListView.getPackedPositionType(0L),
                11 - (android.os.Process.myTid() >> 22), decoded);
        addMethodHook(((String) decoded[0]).intern(), stateListAnimator8);
        PackageManager.StateListAnimator stateListAnimator9 = new PackageManager.StateListAnimator();
        decoded = new Object[1];
        decodeString((char) TextUtils.getCapsMode("", 0, 0),
                android.view.View.MeasureSpec.getSize(0) + 367,
                (ViewConfiguration.getWindowTouchSlop() >> 8) + 15, decoded);
        addMethodHook(((String) decoded[0]).intern(), stateListAnimator9);
        // Everything in this block is registered only from API level 24 on.
        if (Build.VERSION.SDK_INT >= 24) {
            PackageManager.StateListAnimator stateListAnimator10 = new PackageManager.StateListAnimator();
            decoded = new Object[1];
            decodeString((char) (TextUtils.indexOf("", '0') + 1672),
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 382,
                    23 - android.view.View.MeasureSpec.getMode(0), decoded);
            addMethodHook(((String) decoded[0]).intern(), stateListAnimator10);
            PackageManager.StateListAnimator stateListAnimator11 = new PackageManager.StateListAnimator();
            float complexToFloat = TypedValue.complexToFloat(0);
            decoded = new Object[1];
            decodeString((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    TextUtils.lastIndexOf("", '0', 0) + 406,
                    13 - android.graphics.drawable.Drawable.resolveOpacity(0, 0), decoded);
            addMethodHook(((String) decoded[0]).intern(), stateListAnimator11);
            PackageManager.StateListAnimator stateListAnimator12 = new PackageManager.StateListAnimator();
            decoded = new Object[1];
            decodeString((char) (ViewConfiguration.getScrollBarSize() >> 8),
                    android.view.MotionEvent.axisFromString("") + 419,
                    23 - (android.os.Process.myTid() >> 22), decoded);
            addMethodHook(((String) decoded[0]).intern(), stateListAnimator12);
            PackageManager.StateListAnimator stateListAnimator13 = new PackageManager.StateListAnimator();
            decoded = new Object[1];
            decodeString((char) android.view.KeyEvent.getDeadChar(0, 0),
                    TextUtils.lastIndexOf("", '0') + 442,
                    TextUtils.lastIndexOf("", '0') + 22, decoded);
            addMethodHook(((String) decoded[0]).intern(), stateListAnimator13);
            PackageManager.StateListAnimator stateListAnimator14 = new PackageManager.StateListAnimator();
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            decoded = new Object[1];
            decodeString((char) (7010
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)),
                    462 - Color.green(0),
                    21 - (ViewConfiguration.getDoubleTapTimeout() >> 16), decoded);
            addMethodHook(((String) decoded[0]).intern(), stateListAnimator14);
            PackageManager.StateListAnimator stateListAnimator15 = new PackageManager.StateListAnimator();
            decoded = new Object[1];
            decodeString((char) (-1 - TextUtils.lastIndexOf("", '0')),
                    483 - TextUtils.getCapsMode("", 0, 0),
                    33 - TextUtils.indexOf("", '0'), decoded);
            addMethodHook(((String) decoded[0]).intern(), stateListAnimator15);
            PackageManager.StateListAnimator stateListAnimator16 = new PackageManager.StateListAnimator();
            decoded = new Object[1];
            decodeString((char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                    517 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                    33 - (ViewConfiguration.getFadingEdgeLength() >> 16), decoded);
            addMethodHook(((String) decoded[0]).intern(), stateListAnimator16);
            PackageManager.StateListAnimator stateListAnimator17 = new PackageManager.StateListAnimator();
            elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            decoded = new Object[1];
            decodeString((char) (TextUtils.getOffsetAfter("", 0) + 41327),
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 549,
                    (ViewConfiguration.getTapTimeout() >> 16) + 43, decoded);
            addMethodHook(((String) decoded[0]).intern(), stateListAnimator17);
        }
        String brand = Build.BRAND;
        zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        decoded = new Object[1];
        // Decodes the brand name compared below; its 7 chars start at offset 594 minus the sign of
        // the zoom timeout.
        decodeString((char) (53400 - ExpandableListView.getPackedPositionChild(0L)),
                594 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                7 - TextUtils.getCapsMode("", 0, 0), decoded);
        // Registered only when the decoded name matches the device brand or manufacturer
        brandCheck: {
            // When the brand already matches, the manufacturer check is skipped and the three
            // registrations below go ahead.
            if (!((String) decoded[0]).intern().equalsIgnoreCase(brand)) {
                int next = counter + 67;
                state = next % 128;
                int parity = next % 2;
                String manufacturer = Build.MANUFACTURER;
                decoded = new Object[1];
                // getMirror('0') returns '0' (48) because a digit has no mirror form, so the seed
                // is 53401. The offset is 593 and the length 7, the same slice the brand name used
                // but with a different seed.
                decodeString((char) (53449 - AndroidCharacter.getMirror('0')),
                        android.view.View.MeasureSpec.getSize(0) + 593,
                        android.view.View.combineMeasuredStates(0, 0) + 7, decoded);
                // Leaving the labelled block skips all three registrations that follow when
                // neither the brand nor the manufacturer matches.
                if (!((String) decoded[0]).intern().equalsIgnoreCase(manufacturer)) {
                    break brandCheck;
                }
            }
            Gravity.BroadcastReceiver broadcastReceiver = new Gravity.BroadcastReceiver();
            long uptimeMillis = SystemClock.uptimeMillis();
            decoded = new Object[1];
            decodeString((char) (android.view.KeyEvent.keyCodeFromString("") + 6389),
                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 599,
                    22 - (ViewConfiguration.getScrollBarSize() >> 8), decoded);
            addMethodHook(((String) decoded[0]).intern(), broadcastReceiver);
            PackageManager.StateListAnimator stateListAnimator18 = new PackageManager.StateListAnimator();
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            decoded = new Object[1];
            decodeString((char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 56825),
                    TextUtils.indexOf("", "", 0) + 622,
                    22 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), decoded);
            addMethodHook(((String) decoded[0]).intern(), stateListAnimator18);
            PackageManager.StateListAnimator stateListAnimator19 = new PackageManager.StateListAnimator();
            float complexToFloat = TypedValue.complexToFloat(0);
            decoded = new Object[1];
            decodeString((char) ((ViewConfiguration.getTapTimeout() >> 16) + 54280),
                    644 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    18 - (android.os.Process.myPid() >> 22), decoded);
            addMethodHook(((String) decoded[0]).intern(), stateListAnimator19);
        }
        // Notification channels exist from Android O, so every channel handler in this block is
        // registered only there.
        if (AndroidVersionCompat.isAtLeastO()) {
            Gravity.Activity activityProxy = new Gravity.Activity();
            decoded = new Object[1];
            decodeString((char) (Color.green(0) + 24204),
                    662 - Color.green(0),
                    (ViewConfiguration.getTouchSlop() >> 8) + 31, decoded);
            addMethodHook(((String) decoded[0]).intern(), activityProxy);
            Gravity.SharedElementCallback fragmentHostCallback = new Gravity.SharedElementCallback();
            long uptimeMillis = SystemClock.uptimeMillis();
            decoded = new Object[1];
            decodeString((char) (46413 - Color.green(0)),
                    694 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                    28 - Color.green(0), decoded);
            addMethodHook(((String) decoded[0]).intern(), fragmentHostCallback);
            Gravity.Dialog dialog = new Gravity.Dialog();
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            decoded = new Object[1];
            decodeString((char) (10722 - (byte) android.view.KeyEvent.getModifierMetaStateMask()),
                    721 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                    (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 31, decoded);
            addMethodHook(((String) decoded[0]).intern(), dialog);
            Gravity.ActionBar actionBar = new Gravity.ActionBar();
            decoded = new Object[1];
            decodeString((char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 25000),
                    751 - TextUtils.getOffsetBefore("", 0),
                    android.view.View.MeasureSpec.makeMeasureSpec(0, 0) + 26, decoded);
            addMethodHook(((String) decoded[0]).intern(), actionBar);
            // The handler is chosen by version because on R and later the package name sits at
            // args[1], while the pre-R registration uses a handler from Gravity. With positive
            // uptime, and axisFromString("") returning -1, both branches read the same 23 chars at
            // offset 777 with seed 0, so one name gets whichever handler fits the device.
            if (AndroidVersionCompat.isAtLeastR()) {
                PackageManager packageManager2 = new PackageManager() {
                    private static int callCount;
                    private static int callState = 1;

                    @Override
                    public Object invokeMethod(Object target, Method method, Object... args) throws Throwable {
                        // The caller's package must be read before args[1] is overwritten; it is
                        // the key for every channel lookup below.
                        String packageName = (String) args[1];
                        // Both args[0] and args[1] carry the host package into the real call;
                        // replaceLastZeroId then edits args in place before the call.
                        args[1] = HostContext.getPackageName();
                        args[0] = args[1];
                        PackageManager.replaceLastZeroId(args);
                        // Checked before the call so that the result can be unwrapped into a List
                        // here and wrapped back into the same kind of object on return.
                        boolean isSlice = com.calvitia.sdk.utils.ParceledListSliceUtils.returnsSliceType(method);
                        Object result = super.invokeMethod(target, method, args);
                        List list = isSlice ? (List) Ref_ParceledListSlice.getList.invoke(result) : (List) result;
                        // When the virtual client's package is recorded by GenuineFilter, lite
                        // channels are removed from the real list in place and that list is
                        // returned; otherwise a filtered copy is built below.
                        if (GenuineFilter.getInstance().isPackageRecorded(VirtualClient.getInst().getVirtualClientPkgName())) {
                            LiteNotificationManager.getInstance().removeLiteChannels(list, packageName);
                            Object restored = list;
                            // A slice result is rewrapped so that the caller receives the same
                            // type the method declares.
                            if (isSlice) {
                                int next = callCount + 41;
                                callState = next % 128;
                                int parity = next % 2;
                                restored = com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(list);
                            }
                            return restored;
                        }
                        // A null list from the real call yields an empty list, wrapped as a slice
                        // when needed, and never null.
                        ArrayList channels = new ArrayList();
                        if (list != null) {
                            Iterator iterator = list.iterator();
                            while (iterator.hasNext()) {
                                int next = callCount + 97;
                                callState = next % 128;
                                int parity = next % 2;
                                NotificationChannel channel = (NotificationChannel) iterator.next();
                                // Channels with importance 0 are dropped, and so is any channel
                                // that LiteNotificationManager does not report as visible for the
                                // caller's package.
                                if (channel.getImportance() == 0
                                        || !LiteNotificationManager.getInstance().isChannelVisible(channel.getId(), packageName)) {
                                    continue;
                                }
                                // Each kept channel is mapped back for the caller with the flag
                                // true, the opposite of the false used when ids go into a call.
                                LiteNotificationManager.getInstance().adjustChannel(channel, packageName, true);
                                channels.add(channel);
                            }
                        }
                        if (isSlice) {
                            return com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(channels);
                        }
                        return channels;
                    }
                };
                uptimeMillis = SystemClock.uptimeMillis();
                decoded = new Object[1];
                decodeString((char) Color.alpha(0),
                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 776,
                        22 - android.view.MotionEvent.axisFromString(""), decoded);
                addMethodHook(((String) decoded[0]).intern(), packageManager2);
            } else {
                // Pre-R counterpart of the R handler above, registered under the same decoded
                // name.
                Gravity.ComponentName componentName = new Gravity.ComponentName();
                complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                decoded = new Object[1];
                decodeString((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        777 - android.graphics.drawable.Drawable.resolveOpacity(0, 0),
                        Color.blue(0) + 23, decoded);
                addMethodHook(((String) decoded[0]).intern(), componentName);
            }
            if (AndroidVersionCompat.isAtLeastR()) {
                PackageManager packageManager3 = new PackageManager() {
                    private static int callCount;
                    private static int callState = 1;

                    @Override
                    public Object invokeMethod(Object target, Method method, Object... args) throws Throwable {
                        int next = callState + 31;
                        callCount = next % 128;
                        int parity = next % 2;
                        // On R and later this method carries the caller's package at args[2] and
                        // the channel id at args[3]; both are read before being replaced.
                        String packageName = (String) args[2];
                        String channelId = (String) args[3];
                        // The id is mapped with the flag false before it goes to the real call,
                        // and the returned channel is mapped back with true for the same package,
                        // so the caller sees ids in its own form.
                        args[3] = LiteNotificationManager.getInstance().adjustChannelId(channelId, packageName, false);
                        args[2] = HostContext.getPackageName();
                        args[0] = args[2];
                        // args[0] is set to the host package as well, and replaceLastZeroId edits
                        // args in place before the call, matching the list handler above.
                        PackageManager.replaceLastZeroId(args);
                        Object result = super.invokeMethod(target, method, args);
                        // Only NotificationChannel results are mapped back; null or other results
                        // are returned unchanged.
                        if (Ref_NotificationChannel.TYPE.isInstance(result)) {
                            next = callState + 55;
                            callCount = next % 128;
                            parity = next % 2;
                            LiteNotificationManager.getInstance().adjustChannel((NotificationChannel) result, packageName, true);
                            next = callState + 41;
                            callCount = next % 128;
                            parity = next % 2;
                        }
                        return result;
                    }
                };
                currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                decoded = new Object[1];
                decodeString((char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 1),
                        800 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                        -16777194 - Color.rgb(0, 0, 0), decoded);
                addMethodHook(((String) decoded[0]).intern(), packageManager3);
                // The three PackageManager.Activity handlers differ only in the value they are
                // built with, null or Boolean.FALSE.
                PackageManager.Activity activity = new PackageManager.Activity(null);
                decoded = new Object[1];
                decodeString((char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 822,
                        23 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), decoded);
                addMethodHook(((String) decoded[0]).intern(), activity);
                PackageManager.Activity activity2 = new PackageManager.Activity(null);
                decoded = new Object[1];
                decodeString((char) TextUtils.getOffsetBefore("", 0),
                        845 - android.view.View.MeasureSpec.getSize(0),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 23, decoded);
                addMethodHook(((String) decoded[0]).intern(), activity2);
                PackageManager.Activity activity3 = new PackageManager.Activity(Boolean.FALSE);
                decoded = new Object[1];
                // With Color.rgb(0, 0, 0) = -16777216 the offset is 16778084 - 16777216 = 868, and
                // getMirror('0') = 48 gives length 18, so the slice is chars 868 to 885.
                decodeString((char) (ViewConfiguration.getPressedStateDuration() >> 16),
                        Color.rgb(0, 0, 0) + 16778084,
                        AndroidCharacter.getMirror('0') - 30, decoded);
                addMethodHook(((String) decoded[0]).intern(), activity3);
            } else {
                PackageManager packageManager4 = new PackageManager() {
                    private static int callCount;
                    private static int callState = 1;

                    @Override
                    public Object invokeMethod(Object target, Method method, Object[] args) throws Throwable {
                        // Before R, the package is at args[0] and the channel id at args[1]; the
                        // package is replaced by the host's and the id mapped with false, as in
                        // the R handler.
                        String packageName = (String) args[0];
                        String channelId = (String) args[1];
                        args[0] = HostContext.getPackageName();
                        args[1] = LiteNotificationManager.getInstance().adjustChannelId(channelId, packageName, false);
                        Object result = super.invokeMethod(target, method, args);
                        if (Ref_NotificationChannel.TYPE.isInstance(result)) {
                            int next = callState + 3;
                            callCount = next % 128;
                            int parity = next % 2;
                            LiteNotificationManager.getInstance().adjustChannel((NotificationChannel) result, packageName, true);
                        }
                        int next = callState + 69;
                        callCount = next % 128;
                        int parity = next % 2;
                        return result;
                    }
                };
                decoded = new Object[1];
                decodeString((char) Color.red(0),
                        android.view.MotionEvent.axisFromString("") + 801,
                        22 - (ViewConfiguration.getScrollDefaultDelay() >> 16), decoded);
                addMethodHook(((String) decoded[0]).intern(), packageManager4);
            }
            PackageManager packageManager5 = new PackageManager() {
                private static int callCount;
                private static int callState = 1;

                @Override
                public Object invokeMethod(Object target, Method method, Object... args) throws Throwable {
                    int next = callState + 63;
                    callCount = next % 128;
                    mapping: {
                        String packageName;
                        if (next % 2 == 0) {
                            // Both parity branches take the package name from args and skip all id
                            // mapping when args is null, going straight to the real call.
                            packageName = PackageManager.extractPackageName(args);
                            if (args == null) {
                                break mapping;
                            }
                        } else {
                            packageName = PackageManager.extractPackageName(args);
                            boolean hasArgs;
                            try {
                                int quotient = 77 / 0;
                                hasArgs = args != null;
                            } catch (Throwable thrown) {
                                throw thrown;
                            }
                            if (!hasArgs) {
                                break mapping;
                            }
                        }
                        // Mapping happens only when at least two arguments exist and args[1] is a
                        // String; otherwise args go through untouched.
                        if (args.length >= 2 && args[1] instanceof String) {
                            int step = callState + 63;
                            callCount = step % 128;
                            // A match with ActionBar.IGNORED_CHANNEL_ID returns null without
                            // calling the real method. The parity of a static counter decides
                            // whether args[0] or args[1] is compared.
                            if (step % 2 != 0 ? com.calvitia.sdk.context.ActionBar.IGNORED_CHANNEL_ID.equals(args[0])
                                    : com.calvitia.sdk.context.ActionBar.IGNORED_CHANNEL_ID.equals(args[1])) {
                                return null;
                            }
                            // Unless the virtual client is one fixed package, ids beginning with
                            // "individual_chat_defaults" are also dropped with null before the
                            // real call.
                            if (!TextUtils.equals(VirtualClient.getInst().getVirtualClientPkgName(), "com.whatsapp")
                                    && ((String) args[1]).startsWith("individual_chat_defaults")) {
                                int skip = callState + 57;
                                callCount = skip % 128;
                                int parity = skip % 2;
                                return null;
                            }
                            String channelId = (String) args[1];
                            // The caller's id is replaced by its mapped form with the flag false,
                            // keyed by the package extracted above.
                            args[1] = LiteNotificationManager.getInstance().adjustChannelId(channelId, packageName, false);
                            int done = callCount + 59;
                            callState = done % 128;
                            int parity = done % 2;
                        }
                    }
                    // Any Exception from the real call is printed and turned into null, so callers
                    // of this hooked method never see it thrown.
                    try {
                        return super.invokeMethod(target, method, args);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            };
            decoded = new Object[1];
            decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                    886 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                    25 - (ViewConfiguration.getLongPressTimeout() >> 16), decoded);
            addMethodHook(((String) decoded[0]).intern(), packageManager5);
        }
        // Registered only on Android P or later; its slice starts at 910 -
        // getPackedPositionChild(0L), and since a packed group position has no child that is 910 -
        // (-1) = 911.
        if (AndroidVersionCompat.isAtLeastP()) {
            Gravity.TaskStackBuilder stackBuilder = new Gravity.TaskStackBuilder();
            decoded = new Object[1];
            decodeString((char) (Color.rgb(0, 0, 0) + 16788362),
                    910 - ExpandableListView.getPackedPositionChild(0L),
                    android.view.KeyEvent.normalizeMetaState(0) + 27, decoded);
            addMethodHook(((String) decoded[0]).intern(), stackBuilder);
        }
        // The offset is getMirror('0') + 890 = 938, which directly follows the 27-char slice
        // starting at 911.
        PackageManager.StateListAnimator stateListAnimator20 = new PackageManager.StateListAnimator();
        decoded = new Object[1];
        decodeString((char) (-1 - ImageFormat.getBitsPerPixel(0)),
                AndroidCharacter.getMirror('0') + 890,
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 21, decoded);
        addMethodHook(((String) decoded[0]).intern(), stateListAnimator20);
        PackageManager.StateListAnimator stateListAnimator21 = new PackageManager.StateListAnimator();
        decoded = new Object[1];
        decodeString((char) android.graphics.drawable.Drawable.resolveOpacity(0, 0),
                Color.argb(0, 0, 0, 0) + 959,
                TextUtils.indexOf("", '0') + 21, decoded);
        addMethodHook(((String) decoded[0]).intern(), stateListAnimator21);
        PackageManager.StateListAnimator stateListAnimator22 = new PackageManager.StateListAnimator();
        complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        decoded = new Object[1];
        decodeString((char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                979 - android.view.View.resolveSize(0, 0),
                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 14, decoded);
        addMethodHook(((String) decoded[0]).intern(), stateListAnimator22);
        PackageManager.StateListAnimator stateListAnimator23 = new PackageManager.StateListAnimator();
        decoded = new Object[1];
        decodeString((char) TextUtils.indexOf("", "", 0),
                993 - android.view.KeyEvent.keyCodeFromString(""),
                (ViewConfiguration.getTouchSlop() >> 8) + 29, decoded);
        addMethodHook(((String) decoded[0]).intern(), stateListAnimator23);
        PackageManager packageManager6 = new PackageManager() {
            private static int callCount;
            private static int callState = 1;

            @Override
            public Object invokeMethod(Object target, Method method, Object... args) throws Throwable {
                // Reads the caller's package at args[2] and puts the host package into args[2] and
                // args[0] before deciding anything else.
                String packageName = (String) args[2];
                args[2] = HostContext.getPackageName();
                args[0] = args[2];
                // When lite handling is off, the call still goes out with the host package, but
                // the channel id and the result are passed through unmapped.
                if (LiteNotificationManager.getInstance().isLiteDisabled(false)) {
                    return super.invokeMethod(target, method, args);
                }
                String channelId = (String) args[3];
                // The id at args[3] is mapped with false before the call, and a returned
                // NotificationChannel is mapped back with true.
                args[3] = LiteNotificationManager.getInstance().adjustChannelId(channelId, packageName, false);
                Object result = super.invokeMethod(target, method, args);
                if (result instanceof NotificationChannel) {
                    int next = callCount + 7;
                    callState = next % 128;
                    if (next % 2 == 0) {
                    }
                    LiteNotificationManager.getInstance().adjustChannel((NotificationChannel) result, packageName, true);
                }
                int next = callCount + 63;
                callState = next % 128;
                int parity = next % 2;
                return result;
            }
        };
        long uptimeMillis = SystemClock.uptimeMillis();
        decoded = new Object[1];
        decodeString((char) (Color.red(0) + 11684),
                1022 - (ViewConfiguration.getLongPressTimeout() >> 16),
                (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 33, decoded);
        addMethodHook(((String) decoded[0]).intern(), packageManager6);
        PackageManager.StateListAnimator stateListAnimator24 = new PackageManager.StateListAnimator();
        decoded = new Object[1];
        decodeString((char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 50075),
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1056,
                17 - (android.os.Process.myPid() >> 22), decoded);
        addMethodHook(((String) decoded[0]).intern(), stateListAnimator24);
        // Registered only from API level 29 on.
        if (Build.VERSION.SDK_INT >= 29) {
            PackageManager.StateListAnimator stateListAnimator25 = new PackageManager.StateListAnimator();
            float complexToFloat = TypedValue.complexToFloat(0);
            decoded = new Object[1];
            decodeString((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                    android.graphics.drawable.Drawable.resolveOpacity(0, 0) + 1073,
                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 27, decoded);
            addMethodHook(((String) decoded[0]).intern(), stateListAnimator25);
            int next = state + 15;
            counter = next % 128;
            int parity = next % 2;
        }
        Gravity.ComponentCallbacks componentCallbacks = new Gravity.ComponentCallbacks();
        decoded = new Object[1];
        // getMirror('0') is 48, so the offset is 1148 - 48 = 1100 and Color.alpha(0) + 19 gives
        // length 19. That makes this the last slice in the table, chars 1100 to 1118.
        decodeString((char) TextUtils.indexOf("", "", 0),
                1148 - AndroidCharacter.getMirror('0'),
                Color.alpha(0) + 19, decoded);
        addMethodHook(((String) decoded[0]).intern(), componentCallbacks);
    }

    /**
     * Throws any Throwable unchecked: the cast to T is erased at runtime, so checked exceptions
     * pass through without a throws clause. It never returns normally; the RuntimeException return
     * type only lets callers write throw sneakyThrow(...) so the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
