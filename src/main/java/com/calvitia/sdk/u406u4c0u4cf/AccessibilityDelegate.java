/*
 * Intercepts calls to a shortcut service for a virtualized client. onBindMethods decodes each
 * method name at bind time and registers a handler object under it. Handlers either rewrite
 * arguments and forward to the superclass, or call ShortcutService with the host package or the
 * caller's user id, or return an empty or fixed list. Shortcuts coming in are passed through
 * validateShortcut, which makes them belong to the host package, and replies go through
 * wrapResult, which turns them into a completed AndroidFuture on API 31 and 32. On versions where
 * AndroidVersionCompat.isAboveAndroid12L() holds, some handlers instead complete the future passed
 * in the arguments and return null. The static lastCall and nextCall counters are rewritten modulo
 * 128 on most paths, and their parity picks between branches.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.android.internal.infra.AndroidFuture;
import com.calvitia.sdk.client.VirtualClient;
import com.calvitia.sdk.compat.AndroidVersionCompat;
import com.calvitia.sdk.context.HostContext;
import com.calvitia.sdk.reflect.RefHelper;
import com.calvitia.sdk.reflect.android.content.pm.Ref_ShortcutInfo;
import com.calvitia.sdk.reflect.com.android.internal.infra.Ref_AndroidFuture;
import com.calvitia.sdk.service.ShortcutService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class AccessibilityDelegate extends IntentSender {
    /**
     * Every write to lastCall and nextCall in this outer class keeps lastCall even and nextCall
     * odd, because each one adds an odd constant to the other counter; taking the result modulo
     * 128 keeps its parity.
     */
    private static int lastCall;
    private static int nextCall = 1;
    /**
     * switchBounds copies its source characters out of this table, so the table must hold at least
     * params[0] + params[1] chars.
     */
    public static char[] encodedChars = {};
    /**
     * getQuarter subtracts this from every decoded char after adding the caller's offset, so an
     * offset of 191 shifts each char by 191 - 86 = 105.
     */
    public static int charOffset = 86;

    public AccessibilityDelegate(Object obj) {
        super(obj);
    }

    // On API 31 and 32 the result has to be handed back as a completed AndroidFuture
    private static <T> Object wrap(T result) {
        // The counter arithmetic only updates nextCall; the returned value depends only on the SDK
        // level.
        int counter = AccessibilityDelegate.lastCall;
        int i = counter + 69;
        AccessibilityDelegate.nextCall = i % 128;
        int i1 = i % 2;
        int sdk = Build.VERSION.SDK_INT;
        // Any SDK other than 31 or 32 gets the result back unchanged, e.g. on API 33 a
        // ParceledListSlice is returned as is, while on API 31 it is returned as
        // AndroidFuture.completedFuture(slice).
        if ((sdk != 31 ? 1 : 0) != 0) {
            if (sdk != 32) {
                return result;
            }
            counter += 43;
            AccessibilityDelegate.nextCall = counter % 128;
            int i3 = counter % 2;
        }
        return AndroidFuture.completedFuture(result);
    }

    // Rewrites the shortcut so that it belongs to the host package
    private static void validate(ShortcutInfo info) {
        // The original package is read before it is overwritten, because fixIcon still needs it.
        String packageName = info.getPackage();
        // The shortcut's package field is set through reflection to the host package, so the
        // service sees the host as owner.
        Ref_ShortcutInfo.mPackageName.set(info, HostContext.getPackageName());
        // The icon is processed against the client context, and the source package is passed along
        // with it.
        BufferedReader.fixIcon(Ref_ShortcutInfo.mIcon.get(info), VirtualClient.getInst().getContext(), packageName, true);
        android.content.Intent[] intents;
        // When the reflected field lookup returns null, the intents stay null and the setIntents
        // step below is skipped.
        if (RefHelper.getObjectField(info, "") == null) {
            int i = lastCall + 25;
            int i1 = AccessibilityDelegate.nextCall = i % 128;
            int i2 = i % 2;
            int i3 = i1 + 101;
            lastCall = i3 % 128;
            int i4 = i3 % 2;
            intents = null;
        } else {
            intents = info.getIntents();
        }
        if (intents != null) {
            int length = intents.length;
            int i = lastCall + 3;
            AccessibilityDelegate.nextCall = i % 128;
            int i1 = i % 2;
            // The loop condition is the same as i2 < length, so every intent in the array is
            // visited once.
            for (int i2 = 0; (i2 < length ? 0 : 1) != 1; i2++) {
                // Each intent first goes through backupIntentExtras. The intent it returns then
                // gets an empty action and the host package, and its component is cleared, so it
                // no longer points at a specific class.
                android.content.Intent intent = com.calvitia.sdk.proxy.LoaderManager.backupIntentExtras(intents[i2]);
                intent.setAction("");
                intent.setPackage(HostContext.getPackageName());
                intent.setComponent(null);
            }
            // The array is written back through the reflected setIntents method and passed as one
            // varargs element.
            Ref_ShortcutInfo.setIntents.invoke(info, new Object[]{intents});
        }
        // The activity field is cleared, so no component of the client remains attached to the
        // shortcut.
        Ref_ShortcutInfo.mActivity.set(info, null);
    }

    static void validateShortcut(ShortcutInfo info) {
        int i = nextCall + 95;
        lastCall = i % 128;
        int i1 = i % 2;
        // The counter updates around the call keep the parity rule of the outer class and do not
        // change what validate does.
        validate(info);
        int i2 = nextCall + 123;
        lastCall = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Because lastCall is always even, lastCall + 99 is odd, so this method returns wrap(result);
     * for example, lastCall 0 gives 99.
     */
    static Object wrapResult(Object result) {
        int i = lastCall + 99;
        AccessibilityDelegate.nextCall = i % 128;
        if ((i % 2 == 0 ? 0 : 1) == 1) {
            return wrap(result);
        }
        wrap(result);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes a method name from the shared char table
    private static void switchBounds(String encoded, int[] params, boolean reverse, Object[] out) {
        // params holds the start offset in encodedChars, the char count, a value subtracted from
        // every char, and a rotation amount, in that order. The decoded string goes into out[0].
        try {
            // A null encoded string skips the bit-mixing step and decodes the table slice with
            // rotation, reversal and subtraction only.
            byte[] bs = (byte[]) (encoded != null ? encoded.getBytes("") : encoded);
            String decoded;
            // The loop index lives in the shared TeaDecoderState.index, so the lock keeps two
            // decodes from stepping on each other's position.
            synchronized (com.calvitia.sdk.hook.TeaDecoderState.lock) {
                int i = params[0];
                int i1 = params[1];
                int i2 = params[2];
                int i3 = params[3];
                char[] table = AccessibilityDelegate.encodedChars;
                char[] cs = new char[i1];
                // Only params[1] chars are used, starting at params[0]; a range beyond the table
                // makes arraycopy throw, and that error is rethrown through sneakyThrow.
                System.arraycopy(table, i, cs, 0, i1);
                if (bs != null) {
                    char[] cs1 = new char[i1];
                    com.calvitia.sdk.hook.TeaDecoderState.index = 0;
                    char c = '\0';
                    while (true) {
                        int index = com.calvitia.sdk.hook.TeaDecoderState.index;
                        if (index >= i1) {
                            break;
                        }
                        // Each output char is twice the source char plus the byte flag when it is
                        // 1, minus the previous output char. This makes every char depend on the
                        // one before it, with the first one using '\0'.
                        if (bs[index] == 1) {
                            cs1[index] = (char) ((cs[index] << 1) + 1 - c);
                        } else {
                            cs1[index] = (char) ((cs[index] << 1) - c);
                        }
                        c = cs1[index];
                        index++;
                        com.calvitia.sdk.hook.TeaDecoderState.index = index;
                    }
                    cs = cs1;
                }
                // This rotates left by i3: with chars abcde and i3 = 2, the copy is split so that
                // cde comes first and ab follows, giving cdeab.
                if (i3 > 0) {
                    char[] cs1 = new char[i1];
                    System.arraycopy(cs, 0, cs1, 0, i1);
                    int i4 = i1 - i3;
                    System.arraycopy(cs1, 0, cs, i4, i3);
                    System.arraycopy(cs1, i3, cs, 0, i4);
                }
                // Reversal runs after the rotation, so for the example above cdeab becomes baedc.
                if (reverse) {
                    char[] cs1 = new char[i1];
                    com.calvitia.sdk.hook.TeaDecoderState.index = 0;
                    while (true) {
                        int index = com.calvitia.sdk.hook.TeaDecoderState.index;
                        if (index >= i1) {
                            break;
                        }
                        cs1[index] = cs[i1 - index - 1];
                        index++;
                        com.calvitia.sdk.hook.TeaDecoderState.index = index;
                    }
                    cs = cs1;
                }
                // The subtraction comes last and applies to every char. A value of 0 or less skips
                // it.
                if (i2 > 0) {
                    com.calvitia.sdk.hook.TeaDecoderState.index = 0;
                    while (true) {
                        int index = com.calvitia.sdk.hook.TeaDecoderState.index;
                        if (index >= i1) {
                            break;
                        }
                        cs[index] -= params[2];
                        index++;
                        com.calvitia.sdk.hook.TeaDecoderState.index = index;
                    }
                }
                decoded = new String(cs);
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            // Any failure, including a checked exception from getBytes, leaves the method
            // unchecked through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes a method name by shifting, rotating and optionally reversing its chars
    private static void getQuarter(int length, int shift, String encoded, int offset, boolean reverse, Object[] out) {
        char[] cs = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        String decoded;
        // The index, current char and shift are kept in shared static fields of the nested
        // PictureInPictureParams class, so this lock serializes every decode that uses them.
        synchronized (com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.lock) {
            char[] cs1 = new char[length];
            com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.index = 0;
            while (true) {
                int index = com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.index;
                if (index >= length) {
                    break;
                }
                com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.current = cs[index];
                // Each char is moved by offset - charOffset; with offset 188 and charOffset 86, a
                // char goes up by 102.
                cs1[com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.index] = (char) (com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.current
                        + offset);
                int index1 = com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.index;
                cs1[index1] -= charOffset;
                com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.index = index1 + 1;
            }
            // This is the same left rotation as in switchBounds: cs1 receives cs2 from index shift
            // onward, followed by the first shift chars.
            if (shift > 0) {
                com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.shift = shift;
                char[] cs2 = new char[length];
                System.arraycopy(cs1, 0, cs2, 0, length);
                int shift1 = com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.shift;
                System.arraycopy(cs2, 0, cs1, length - shift1, shift1);
                int shift2 = com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.shift;
                System.arraycopy(cs2, shift2, cs1, 0, length - shift2);
            }
            // The reversal happens after the rotation. Callers pass false when the rotated string
            // is already in order.
            if (reverse) {
                char[] cs2 = new char[length];
                com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.index = 0;
                while (true) {
                    int index = com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.index;
                    if (index >= length) {
                        break;
                    }
                    cs2[index] = cs1[length - index - 1];
                    index++;
                    com.calvitia.sdk.u406u4c0u4cf.PictureInPictureParams.index = index;
                }
                cs1 = cs2;
            }
            decoded = new String(cs1);
        }
        out[0] = decoded;
    }

    @Override
    protected void onBindMethods() {
        // The superclass registrations run first; each addMethodProxy call below then adds one
        // decoded name with its handler.
        super.onBindMethods();
        ActionBar bar = new ActionBar();
        int[] is = {};
        Object[] os = new Object[1];
        // A null input string means switchBounds decodes straight from the char table without the
        // bit-mixing step.
        switchBounds(null, is, true, os);
        // The decoded name is interned before registration, so equal names share one String
        // instance.
        addMethodProxy(((String) os[0]).intern(), bar);
        PackageManager.StateListAnimator animator = new PackageManager.StateListAnimator();
        // The getQuarter arguments come from platform calls that return fixed values for these
        // inputs. For example, View.getDefaultSize(0, 0) is 0, so the length is 15, and the
        // positive uptime makes the offset 191 + 1 = 192.
        int i = 15 - android.view.View.getDefaultSize(0, 0);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int i1 = 6 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        long uptimeMillis = SystemClock.uptimeMillis();
        int i2 = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 191;
        Object[] os1;
        Object[] os2 = os1 = new Object[1];
        getQuarter(i, i1, "", i2, true, os1);
        addMethodProxy(((String) os2[0]).intern(), animator);
        PackageManager.StateListAnimator animator1 = new PackageManager.StateListAnimator();
        // Shifting the pid right by 22 gives 0 for any pid below 2^22, so the length is 21 and the
        // offset is 188 for such pids.
        int i3 = (android.os.Process.myPid() >> 22) + 21;
        int i4 = 13 - ImageFormat.getBitsPerPixel(0);
        int i5 = (android.os.Process.myPid() >> 22) + 188;
        Object[] os3 = new Object[1];
        getQuarter(i3, i4,
                "",
                i5, true, os3);
        addMethodProxy(((String) os3[0]).intern(), animator1);
        PackageManager.StateListAnimator animator2 = new PackageManager.StateListAnimator();
        int[] is1 = {};
        Object[] os4 = new Object[1];
        switchBounds("", is1, true, os4);
        addMethodProxy(((String) os4[0]).intern(), animator2);
        PackageManager.StateListAnimator animator3 = new PackageManager.StateListAnimator();
        int i6 = TextUtils.getOffsetAfter("", 0) + 20;
        int i7 = 18 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int i8 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 188;
        Object[] os5 = new Object[1];
        getQuarter(i6, i7, "", i8,
                false, os5);
        addMethodProxy(((String) os5[0]).intern(), animator3);
        PackageManager.StateListAnimator animator4 = new PackageManager.StateListAnimator();
        int[] is2 = {};
        Object[] os6 = new Object[1];
        switchBounds("",
                is2, true, os6);
        addMethodProxy(((String) os6[0]).intern(), animator4);
        PackageManager.StateListAnimator animator5 = new PackageManager.StateListAnimator();
        float minVolume = AudioTrack.getMinVolume();
        int i9 = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 18;
        int i10 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 18;
        int i11 = Color.green(0) + 193;
        Object[] os7 = new Object[1];
        getQuarter(i9, i10, "", i11,
                false, os7);
        addMethodProxy(((String) os7[0]).intern(), animator5);
        PackageManager.StateListAnimator animator6 = new PackageManager.StateListAnimator();
        int i12 = android.view.View.MeasureSpec.getMode(0) + 19;
        int i13 = (ViewConfiguration.getTapTimeout() >> 16) + 10;
        int i14 = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 189;
        Object[] os8 = new Object[1];
        getQuarter(i12, i13, "", i14,
                false, os8);
        addMethodProxy(((String) os8[0]).intern(), animator6);
        PackageManager.StateListAnimator animator7 = new PackageManager.StateListAnimator();
        int[] is3 = {};
        Object[] os9 = new Object[1];
        switchBounds("", is3,
                true, os9);
        addMethodProxy(((String) os9[0]).intern(), animator7);
        PackageManager.StateListAnimator animator8 = new PackageManager.StateListAnimator();
        int i15 = android.view.View.combineMeasuredStates(0, 0) + 25;
        int i16 = 22 - android.view.View.resolveSize(0, 0);
        int i17 = 190 - (ViewConfiguration.getFadingEdgeLength() >> 16);
        Object[] os10 = new Object[1];
        getQuarter(i15, i16,
                "",
                i17, true, os10);
        addMethodProxy(((String) os10[0]).intern(), animator8);
        PackageManager.StateListAnimator animator9 = new PackageManager.StateListAnimator();
        int[] is4 = {};
        Object[] os11 = new Object[1];
        switchBounds("", is4,
                false, os11);
        addMethodProxy(((String) os11[0]).intern(), animator9);
        StateListAnimator animator10 = new StateListAnimator();
        int i18 = (ViewConfiguration.getScrollBarSize() >> 8) + 12;
        int i19 = 10 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        int i20 = ExpandableListView.getPackedPositionGroup(0L) + 193;
        Object[] os12 = new Object[1];
        getQuarter(i18, i19, "", i20, false, os12);
        addMethodProxy(((String) os12[0]).intern(), animator10);
        PackageManager.StateListAnimator animator11 = new PackageManager.StateListAnimator();
        int i21 = 24 - android.view.View.combineMeasuredStates(0, 0);
        int i22 = -ExpandableListView.getPackedPositionChild(0L);
        int i23 = android.view.View.getDefaultSize(0, 0) + 191;
        Object[] os13 = new Object[1];
        getQuarter(i21, i22,
                "",
                i23, true, os13);
        addMethodProxy(((String) os13[0]).intern(), animator11);
        // The pin-request handler, which takes an IntentSender, is registered here.
        PendingIntent intent = new PendingIntent();
        int i24 = 17 - ExpandableListView.getPackedPositionChild(0L);
        int i25 = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8;
        int i26 = ExpandableListView.getPackedPositionType(0L) + 193;
        Object[] os14 = new Object[1];
        getQuarter(i24, i25, "", i26, true,
                os14);
        addMethodProxy(((String) os14[0]).intern(), intent);
        Dialog dialog = new Dialog();
        int i27 = 18 - android.view.KeyEvent.getDeadChar(0, 0);
        int i28 = TextUtils.getCapsMode("", 0, 0) + 13;
        int i29 = android.view.KeyEvent.normalizeMetaState(0) + 191;
        Object[] os15 = new Object[1];
        getQuarter(i27, i28, "", i29,
                false, os15);
        addMethodProxy(((String) os15[0]).intern(), dialog);
        Application application = new Application();
        int[] is5 = {};
        Object[] os16 = new Object[1];
        switchBounds("", is5, true, os16);
        addMethodProxy(((String) os16[0]).intern(), application);
        TaskStackBuilder builder = new TaskStackBuilder();
        int[] is6 = {};
        Object[] os17 = new Object[1];
        switchBounds("", is6, false, os17);
        addMethodProxy(((String) os17[0]).intern(), builder);
        PictureInPictureParams params = new PictureInPictureParams();
        int[] is7 = {};
        Object[] os18 = new Object[1];
        switchBounds("", is7, false, os18);
        addMethodProxy(((String) os18[0]).intern(), params);
        Activity activity = new Activity();
        int i30 = 26 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        int i31 = 6 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        int i32 = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 191;
        Object[] os19 = new Object[1];
        getQuarter(i30, i31,
                "",
                i32, true, os19);
        addMethodProxy(((String) os19[0]).intern(), activity);
        FragmentManager manager = new FragmentManager();
        int[] is8 = {};
        Object[] os20 = new Object[1];
        switchBounds("", is8, false, os20);
        addMethodProxy(((String) os20[0]).intern(), manager);
        LoaderManager manager1 = new LoaderManager();
        int[] is9 = {};
        Object[] os21 = new Object[1];
        switchBounds("", is9, false, os21);
        addMethodProxy(((String) os21[0]).intern(), manager1);
        // This handler ignores the call and its arguments and answers with an empty list.
        PackageManager.StateListAnimator emptyList = new PackageManager.StateListAnimator() {
            private static int lastCall;
            private static int nextCall = 1;

            @Override
            public Object invokeMethod(Object obj, Method method, Object... args) {
                // The slice is built before the parity check, so an empty ParceledListSlice is
                // created on every call.
                ParceledListSlice slice = com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(new ArrayList<>());
                int i = nextCall + 111;
                lastCall = i % 128;
                // This anonymous class never changes its nextCall, so i is 1 + 111 = 112 each
                // time, which is even, and the empty slice is always returned.
                if ((i % 2 != 0 ? 0 : 1) != 0) {
                    return slice;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        };
        int[] is10 = {};
        Object[] os22 = new Object[1];
        switchBounds("", is10, true,
                os22);
        addMethodProxy(((String) os22[0]).intern(), emptyList);
        Fragment fragment = new Fragment();
        int[] is11 = {};
        Object[] os23 = new Object[1];
        switchBounds("",
                is11, true, os23);
        addMethodProxy(((String) os23[0]).intern(), fragment);
        // The closing update writes nextCall as lastCall + 105, which keeps nextCall odd as the
        // class's counter rule requires.
        int i33 = lastCall + 105;
        AccessibilityDelegate.nextCall = i33 % 128;
        int i34 = i33 % 2;
    }

    /**
     * Thanks to the unchecked generic cast, a checked Throwable can be thrown without being
     * declared; the RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * This handler passes the last argument through replaceIntegerArg before forwarding.
     */
    static class TaskDescription extends PackageManager {
        private static int lastCall;
        private static int nextCall = 1;

        private TaskDescription() {}

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] args) throws Throwable {
            // Every write to nextCall here copies the parity of i2, and i2 has the same parity as
            // the nextCall before it. nextCall starts at 1, so i2 is always odd and the result is
            // returned; for example, the first call gives i = 68 and i2 = 189.
            int i = nextCall + 67;
            lastCall = i % 128;
            int i1 = i % 2;
            PackageManager.replaceIntegerArg(args, args.length - 1);
            Object result = super.invokeMethod(obj, method, args);
            int i2 = lastCall + 121;
            nextCall = i2 % 128;
            if ((i2 % 2 != 0 ? 0 : 1) == 0) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * This handler runs replaceIntegerArg on argument 0, then forwards the call and returns
     * whatever the superclass returns.
     */
    static class Fragment extends PackageManager {
        private static int lastCall;
        private static int nextCall = 1;

        private Fragment() {}

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] args) throws Throwable {
            int i = nextCall + 67;
            lastCall = i % 128;
            int i1 = i % 2;
            PackageManager.replaceIntegerArg(args, 0);
            Object result = super.invokeMethod(obj, method, args);
            int i2 = nextCall + 3;
            lastCall = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }
    }

    /**
     * ActionBar sets argument 0 to the host package, then hands off to TaskDescription, which also
     * rewrites the last argument before forwarding.
     */
    static class ActionBar extends AccessibilityDelegate.TaskDescription {
        private static int lastCall;
        private static int nextCall = 1;

        private ActionBar() {
            super();
        }

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] args) throws Throwable {
            int i = nextCall + 55;
            lastCall = i % 128;
            // Both branches make the same assignment, so the parity has no effect on the outcome.
            if ((i % 2 != 0 ? 67 : 33) != 33) {
                args[0] = HostContext.getPackageName();
            } else {
                args[0] = HostContext.getPackageName();
            }
            return super.invokeMethod(obj, method, args);
        }
    }

    /**
     * This handler treats argument 0 as the package and argument 1 as a ParceledListSlice of
     * ShortcutInfo, and sends the slice to ShortcutService.setShortcuts.
     */
    static class FragmentManager extends PackageManager.StateListAnimator {
        private static int lastCall;
        private static int nextCall = 1;

        private FragmentManager() {}

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] args) throws Throwable {
            String packageName = (String) args[0];
            ParceledListSlice slice = (ParceledListSlice) args[1];
            List list = slice.getList();
            // A slice with a null list skips validation and is forwarded as it is.
            if ((list != null ? 92 : 30) == 92) {
                Iterator iterator = list.iterator();
                while ((iterator.hasNext() ? 82 : 66) != 66) {
                    int i = lastCall + 35;
                    nextCall = i % 128;
                    // lastCall starts at 0 and each pass sets it to an even value, so i = lastCall
                    // + 35 is odd every time. Each shortcut therefore takes the
                    // validate-and-continue branch.
                    if ((i % 2 == 0 ? 1 : 0) != 1) {
                        AccessibilityDelegate.validateShortcut((ShortcutInfo) iterator.next());
                        int i1 = nextCall + 85;
                        lastCall = i1 % 128;
                        int i2 = i1 % 2;
                        continue;
                    }
                    AccessibilityDelegate.validateShortcut((ShortcutInfo) iterator.next());
                    try {
                        throw null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            // The caller's package name is kept for setShortcuts, but the shortcuts inside the
            // slice were moved to the host package. The user id comes from the proxy's
            // FragmentManager.
            return AccessibilityDelegate.wrapResult(ShortcutService.getInstance().setShortcuts(packageName, slice, com.calvitia.sdk.proxy.FragmentManager.getUserId()));
        }
    }

    /**
     * This handler forwards the call, then returns null for a null result and an empty slice for
     * any other result.
     */
    static class Dialog extends PackageManager.StateListAnimator {
        private static int lastCall;
        private static int nextCall = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object... args) throws Throwable {
            // lastCall starts at 0 and only ever receives nextCall + 63, where nextCall is odd, so
            // it stays even. That makes i odd and i1 equal to 1, so the branch with the division
            // is never taken.
            int i = AccessibilityDelegate.Dialog.lastCall + 1;
            nextCall = i % 128;
            int i1 = i % 2 == 0 ? 0 : 1;
            Object result = super.invokeMethod(obj, method, args);
            if (i1 != 0) {
                if (result == null) {
                    return null;
                }
            } else {
                try {
                    int i2 = 31 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (result == null) {
                    return null;
                }
            }
            ParceledListSlice slice = com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(new ArrayList<>());
            int i2 = nextCall + 63;
            AccessibilityDelegate.Dialog.lastCall = i2 % 128;
            // i2 is the odd nextCall plus 63, which is even, so the empty slice is returned
            // directly.
            if ((i2 % 2 != 0 ? 92 : 25) != 92) {
                return slice;
            }
            try {
                int i3 = 75 / 0;
                return slice;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Returns a fixed result; on newer versions the caller's future is completed instead
    static class AssistContent extends PackageManager.StateListAnimator {
        private static int lastCall;
        private static int nextCall = 1;
        /**
         * The code is stored but is not read by invokeMethod.
         */
        private int code;
        private Object result;

        public AssistContent(int code, Object result) {
            this.code = code;
            this.result = result;
            // From Android 11 up to, but not including, 12L, the fixed result is replaced by a
            // future already completed with it, so the caller gets a future and not the raw value.
            if (AndroidVersionCompat.isAboveAndroid11() && !AndroidVersionCompat.isAboveAndroid12L()) {
                Object future = Ref_AndroidFuture.create();
                if (future instanceof CompletableFuture) {
                    ((CompletableFuture) future).complete(result);
                }
                this.result = future;
            }
        }

        @Override
        public Object invokeMethod(Object obj, Method method, Object... args) throws Throwable {
            int i = nextCall + 35;
            lastCall = i % 128;
            int i1 = i % 2;
            // On 12L and later the reply goes through the caller's future: it is completed with
            // the result and null is returned. If the argument is not a CompletableFuture, the
            // method falls through and returns the result.
            if ((AndroidVersionCompat.isAboveAndroid12L() ? 3 : 58) == 3) {
                int i2 = lastCall + 63;
                nextCall = i2 % 128;
                int i3 = i2 % 2;
                int i4 = 1;
                Object future;
                // nextCall starts odd, and the only write to it copies the parity of i2, which has
                // the same parity as the nextCall before it. So i3 is always 1 and args[3] is the
                // future that gets completed.
                if ((i3 == 0 ? 1 : 0) != 0) {
                    future = args[4];
                    if (future instanceof CompletableFuture) {
                        ((CompletableFuture) future).complete(result);
                        return null;
                    }
                } else {
                    future = args[3];
                    if ((!(future instanceof CompletableFuture) ? 0 : i4) != 0) {
                        ((CompletableFuture) future).complete(result);
                        return null;
                    }
                }
            }
            return result;
        }
    }

    /**
     * This handler does nothing with the call and returns wrapResult(null): null on most versions,
     * and a future completed with null on API 31 and 32.
     */
    static class LoaderManager extends PackageManager {
        private static int lastCall;
        private static int nextCall = 1;

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] args) throws Throwable {
            // lastCall is never written in this class, so i is always 53, which is odd, and i1 is
            // 125, which is odd too, so the first branch returns normally on every call.
            int i = lastCall + 53;
            nextCall = i % 128;
            if ((i % 2 == 0 ? 71 : 95) == 95) {
                Object result = AccessibilityDelegate.wrapResult(null);
                int i1 = lastCall + 125;
                nextCall = i1 % 128;
                if ((i1 % 2 == 0 ? 16 : 89) != 16) {
                    return result;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            AccessibilityDelegate.wrapResult(null);
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * This handler takes the package name from argument 0 and returns that package's shortcuts
     * from ShortcutService, wrapped in a ParceledListSlice.
     */
    static class PictureInPictureParams extends PackageManager {
        private static int lastCall;
        private static int nextCall = 1;

        private PictureInPictureParams() {}

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] args) throws Throwable {
            // lastCall starts at 0 and each write sets it to a value with the same parity, so i2
            // stays even and the slice is returned without the division.
            int i = lastCall + 95;
            nextCall = i % 128;
            int i1 = i % 2;
            String packageName = (String) args[0];
            ParceledListSlice slice = com.calvitia.sdk.utils.ParceledListSliceUtils.createSlice(ShortcutService.getInstance().getShortcutsByPackage(packageName));
            int i2 = nextCall + 23;
            lastCall = i2 % 128;
            if ((i2 % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int i3 = 74 / 0;
                    return slice;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return slice;
        }
    }

    /**
     * Argument 0 is the package and argument 1 holds the flags passed to getPackageShortcuts.
     * Argument 2 is unboxed but its value is not used.
     */
    static class StateListAnimator extends PackageManager {
        private static int lastCall;
        private static int nextCall = 1;

        private StateListAnimator() {}

        @Override
        public Object invokeMethod(Object obj, Method method, Object... args) throws Throwable {
            int i = lastCall + 81;
            nextCall = i % 128;
            int i1 = i % 2;
            int i2 = 0;
            String packageName = (String) args[0];
            int intValue = (Integer) args[1];
            ((Integer) args[2]).intValue();
            ParceledListSlice slice = ShortcutService.getInstance().getPackageShortcuts(packageName, intValue, com.calvitia.sdk.proxy.FragmentManager.getUserId());
            // On 12L and later the slice is returned raw; otherwise wrapResult wraps it for API 31
            // and 32.
            if ((AndroidVersionCompat.isAboveAndroid12L() ? 0 : 1) != 1) {
                int i3 = lastCall + 77;
                nextCall = i3 % 128;
                int i4 = i3 % 2;
                return slice;
            }
            Object result = AccessibilityDelegate.wrapResult(slice);
            int i3 = nextCall + 43;
            lastCall = i3 % 128;
            // lastCall stays even and nextCall stays odd on both paths here, so i3 = nextCall + 43
            // is even and the wrapped result is returned.
            if ((i3 % 2 != 0 ? 1 : i2) != 1) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Argument 1 is a slice of ShortcutInfo. Each one is validated, and the slice is then added as
     * dynamic shortcuts under the host package, not the caller's.
     */
    static class Application extends PackageManager.StateListAnimator {
        private static int lastCall;
        private static int nextCall = 1;

        private Application() {}

        @Override
        public Object invokeMethod(Object obj, Method method, Object[] args) throws Throwable {
            ParceledListSlice slice = (ParceledListSlice) args[1];
            List list = slice.getList();
            // A null list skips validation, but the slice is still passed to addDynamicShortcuts.
            if ((list != null ? 0 : 1) != 1) {
                int i = lastCall + 31;
                nextCall = i % 128;
                int i1 = i % 2;
                Iterator iterator = list.iterator();
                int i2 = nextCall + 61;
                lastCall = i2 % 128;
                int i3 = i2 % 2;
                while ((iterator.hasNext() ? 1 : 0) != 0) {
                    AccessibilityDelegate.validateShortcut((ShortcutInfo) iterator.next());
                }
            }
            return AccessibilityDelegate.wrapResult(ShortcutService.getInstance().addDynamicShortcuts(HostContext.getPackageName(), slice));
        }
    }

    /**
     * TaskStackBuilder inherits Application's handling unchanged but is registered under a
     * different decoded name.
     */
    static class TaskStackBuilder extends AccessibilityDelegate.Application {
        private TaskStackBuilder() {
            super();
        }
    }

    /**
     * Argument 1 is a ShortcutInfo. It is validated before its intent is requested from
     * ShortcutService.
     */
    static class Activity extends PackageManager.StateListAnimator {
        private static int lastCall;
        private static int nextCall = 1;

        private Activity() {}

        @Override
        public Object invokeMethod(Object obj, Method method, Object... args) throws Throwable {
            ShortcutInfo info = (ShortcutInfo) args[1];
            AccessibilityDelegate.validateShortcut(info);
            // On 12L and later the future in argument 3 is handed to getShortcutIntent and null is
            // returned; earlier versions get the intent back, passed through wrapResult.
            if ((AndroidVersionCompat.isAboveAndroid12L() ? 77 : 71) != 71) {
                int i = nextCall + 39;
                AccessibilityDelegate.Activity.lastCall = i % 128;
                int i1 = i % 2;
                ShortcutService.getInstance().getShortcutIntent(info, (AndroidFuture) args[3]);
                return null;
            }
            Object result = AccessibilityDelegate.wrapResult(ShortcutService.getInstance().getShortcutIntent(info, null));
            // nextCall is never changed in this class, so i is always 1 + 29 = 30, which is even,
            // and the result is returned.
            int i = nextCall + 29;
            AccessibilityDelegate.Activity.lastCall = i % 128;
            if ((i % 2 != 0 ? 1 : 0) != 1) {
                return result;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Argument 1 is a ShortcutInfo and argument 2 an IntentSender. The shortcut is validated, then
     * a pin is requested for it under the host package.
     */
    static class PendingIntent extends PackageManager.StateListAnimator {
        private static int lastCall;
        private static int nextCall = 1;

        private PendingIntent() {}

        @Override
        public Object invokeMethod(Object obj, Method method, Object... args) throws Throwable {
            int i = nextCall + 9;
            lastCall = i % 128;
            int i1 = i % 2;
            ShortcutInfo info = (ShortcutInfo) args[1];
            android.content.IntentSender sender = (android.content.IntentSender) args[2];
            AccessibilityDelegate.validateShortcut(info);
            // On 12L and later, the future in argument 4 goes to requestPinShortcut and null is
            // returned. Earlier versions pass null for the future and return the service's result
            // through wrapResult.
            if ((AndroidVersionCompat.isAboveAndroid12L() ? 93 : 64) != 64) {
                ShortcutService.getInstance().requestPinShortcut(HostContext.getPackageName(), info, sender, (AndroidFuture) args[4]);
                int i2 = lastCall + 5;
                nextCall = i2 % 128;
                int i3 = i2 % 2;
                return null;
            }
            return AccessibilityDelegate.wrapResult(ShortcutService.getInstance().requestPinShortcut(HostContext.getPackageName(), info, sender, null));
        }
    }
}
