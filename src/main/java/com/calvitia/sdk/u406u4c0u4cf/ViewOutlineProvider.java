package com.calvitia.sdk.u406u4c0u4cf;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.calvitia.sdk.logger.AppLogger;
import com.calvitia.sdk.reflect.CtorDef;
import com.calvitia.sdk.reflect.android.content.pm.Ref_UserInfo;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class ViewOutlineProvider extends IntentSender {

    public ViewOutlineProvider(Object real) {
        super(real);
    }

    @Override
    protected void init() {
        PackageManager proxy;
        Object[] out;
        int seed;
        byte key;
        long value;
        float fraction;

        // Each method name is decoded at runtime before its proxy is registered.
        proxy = new PackageManager.Activity(Boolean.FALSE);
        value = SystemClock.uptimeMillis();
        seed = (value < 0L ? -1 : value == 0L ? 0 : 1) + 126;
        out = new Object[1];
        decodeString(null, "", null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.PendingIntent();
        seed = 14 - android.view.KeyEvent.getDeadChar(0, 0);
        key = (byte) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 52);
        out = new Object[1];
        decodePairs(seed, "", key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.ActionBar();
        seed = (ViewConfiguration.getPressedStateDuration() >> 16) + 127;
        out = new Object[1];
        decodeString(null, "",
                null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.ActionBar();
        seed = Color.blue(0) + 26;
        key = (byte) (13 - android.view.View.MeasureSpec.getSize(0));
        out = new Object[1];
        decodePairs(seed, "",
                key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.LoaderManager();
        seed = 127 - android.view.View.MeasureSpec.getSize(0);
        out = new Object[1];
        decodeString(null, "",
                null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(Boolean.FALSE);
        value = ExpandableListView.getPackedPositionForGroup(0);
        seed = 127 - (value < 0L ? -1 : value == 0L ? 0 : 1);
        out = new Object[1];
        decodeString(null, "",
                null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        seed = 127 - (ViewConfiguration.getTapTimeout() >> 16);
        out = new Object[1];
        decodeString(null, "",
                null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        seed = ExpandableListView.getPackedPositionChild(0L) + 12;
        key = (byte) (105 - TextUtils.indexOf("", ""));
        out = new Object[1];
        decodePairs(seed, "", key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        CtorDef<?> ctor = Ref_UserInfo.ctor;
        Object[] ctorArgs = new Object[3];
        ctorArgs[0] = 0;
        seed = android.view.View.MeasureSpec.getSize(0) + 127;
        out = new Object[1];
        decodeString(null, "", null, seed, out);
        ctorArgs[1] = ((String) out[0]).intern();
        ctorArgs[2] = Ref_UserInfo.FLAG_PRIMARY.get();
        Object userInfo = ctor.newInstance(ctorArgs);
        proxy = new PackageManager.Activity(userInfo);
        value = SystemClock.currentThreadTimeMillis();
        seed = (value < -1L ? -1 : value == -1L ? 0 : 1) + 10;
        key = (byte) (15 - android.view.KeyEvent.normalizeMetaState(0));
        out = new Object[1];
        decodePairs(seed, "", key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        seed = 27 - android.view.View.MeasureSpec.getSize(0);
        key = (byte) (ImageFormat.getBitsPerPixel(0) + 14);
        out = new Object[1];
        decodePairs(seed, "",
                key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        seed = Color.argb(0, 0, 0, 0) + 127;
        out = new Object[1];
        decodeString(null, "",
                null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        seed = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 127;
        out = new Object[1];
        decodeString(null, "",
                null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        ctor = Ref_UserInfo.ctor;
        ctorArgs = new Object[3];
        ctorArgs[0] = 0;
        value = android.os.Process.getElapsedCpuTime();
        seed = 128 - (value < 0L ? -1 : value == 0L ? 0 : 1);
        out = new Object[1];
        decodeString(null, "", null, seed, out);
        ctorArgs[1] = ((String) out[0]).intern();
        ctorArgs[2] = Ref_UserInfo.FLAG_PRIMARY.get();
        List<Object> userList = Collections.singletonList(ctor.newInstance(ctorArgs));
        proxy = new PackageManager.Activity(userList);
        seed = android.view.View.combineMeasuredStates(0, 0) + 8;
        key = (byte) (35 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
        out = new Object[1];
        decodePairs(seed, "", key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        value = ViewConfiguration.getZoomControlsTimeout();
        seed = 15 - (value < 0L ? -1 : value == 0L ? 0 : 1);
        fraction = ViewConfiguration.getScrollFriction();
        key = (byte) (9 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
        out = new Object[1];
        decodePairs(seed, "", key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        seed = 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        out = new Object[1];
        decodeString(null, "", null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(Boolean.FALSE);
        seed = 127 - Color.green(0);
        out = new Object[1];
        decodeString(null, "", null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        value = SystemClock.elapsedRealtimeNanos();
        seed = 128 - (value < 0L ? -1 : value == 0L ? 0 : 1);
        out = new Object[1];
        decodeString(null, "", null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        seed = 11 - android.view.Gravity.getAbsoluteGravity(0, 0);
        key = (byte) (12 - android.graphics.drawable.Drawable.resolveOpacity(0, 0));
        out = new Object[1];
        decodePairs(seed, "", key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(Boolean.FALSE);
        seed = 25 - (android.os.Process.myTid() >> 22);
        key = (byte) (96 - TextUtils.getTrimmedLength(""));
        out = new Object[1];
        decodePairs(seed, "",
                key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        seed = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 127;
        out = new Object[1];
        decodeString(null, "",
                null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        seed = 175 - AndroidCharacter.getMirror('0');
        out = new Object[1];
        decodeString(null, "",
                null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        seed = 19 - android.view.MotionEvent.axisFromString("");
        key = (byte) (84 - android.view.View.MeasureSpec.getSize(0));
        out = new Object[1];
        decodePairs(seed, "",
                key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(Boolean.TRUE);
        seed = (android.os.Process.myPid() >> 22) + 20;
        fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        key = (byte) (41 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
        out = new Object[1];
        decodePairs(seed, "",
                key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new ActionBar();
        seed = 127 - TextUtils.getCapsMode("", 0, 0);
        out = new Object[1];
        decodeString(null, "",
                null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new UserCheckProxy();
        seed = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127;
        out = new Object[1];
        decodeString(null, "", null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new UserIdProxy();
        seed = (ViewConfiguration.getFadingEdgeLength() >> 16) + 13;
        key = (byte) (72 - (android.view.KeyEvent.getMaxKeyCode() >> 16));
        out = new Object[1];
        decodePairs(seed, "", key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        seed = 127 - TextUtils.getCapsMode("", 0, 0);
        out = new Object[1];
        decodeString(null, "", null, seed, out);
        String decodedValue = ((String) out[0]).intern();
        proxy = new PackageManager.Activity(decodedValue);
        seed = TextUtils.indexOf("", '0') + 128;
        out = new Object[1];
        decodeString(null, "", null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(Boolean.FALSE);
        seed = android.view.KeyEvent.getDeadChar(0, 0) + 127;
        out = new Object[1];
        decodeString(null, "",
                null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        value = SystemClock.uptimeMillis();
        seed = (value < 0L ? -1 : value == 0L ? 0 : 1) + 126;
        out = new Object[1];
        decodeString(null, "", null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.Activity(null);
        seed = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127;
        out = new Object[1];
        decodeString(null, "",
                null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new Activity();
        value = ViewConfiguration.getZoomControlsTimeout();
        seed = 128 - (value < 0L ? -1 : value == 0L ? 0 : 1);
        out = new Object[1];
        decodeString(null, "",
                null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new PackageManager.PendingIntent();
        value = ExpandableListView.getPackedPositionForGroup(0);
        seed = (value < 0L ? -1 : value == 0L ? 0 : 1) + 25;
        key = (byte) (TextUtils.getTrimmedLength("") + 99);
        out = new Object[1];
        decodePairs(seed, "",
                key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new Activity();
        seed = TextUtils.getOffsetAfter("", 0) + 14;
        fraction = ViewConfiguration.getScrollFriction();
        key = (byte) (10 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
        out = new Object[1];
        decodePairs(seed, "", key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new Activity();
        seed = TextUtils.indexOf("", '0') + 10;
        key = (byte) (Color.blue(0) + 1);
        out = new Object[1];
        decodePairs(seed, "", key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new Activity();
        seed = TextUtils.getCapsMode("", 0, 0) + 8;
        key = (byte) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 32);
        out = new Object[1];
        decodePairs(seed, "", key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new Activity();
        seed = android.view.View.MeasureSpec.getMode(0) + 127;
        out = new Object[1];
        decodeString(null, "",
                null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new Activity();
        seed = (android.os.Process.myPid() >> 22) + 22;
        key = (byte) ((android.os.Process.myPid() >> 22) + 108);
        out = new Object[1];
        decodePairs(seed, "",
                key, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        proxy = new StateListAnimator();
        seed = (android.os.Process.myTid() >> 22) + 127;
        out = new Object[1];
        decodeString(null, "", null, seed, out);
        addMethodProxy(((String) out[0]).intern(), proxy);

        int step = seqIndex + 115;
        seqState = step % 128;
        int parity = step % 2;
    }

    static class ActionBar extends PackageManager {
        private static int lastResult;
        private static int callCounter = 1;

        private ActionBar() {
        }

        @Override
        public Object invokeMethod(Object proxy, Method method, Object[] args) throws Throwable {
            android.os.PersistableBundle bundle = new android.os.PersistableBundle();
            int step = lastResult + 13;
            callCounter = step % 128;
            if ((step % 2 == 0 ? 91 : 51) != 91) {
                return bundle;
            }
            int trap = 37 / 0;
            return bundle;
        }
    }

    static class Activity extends PackageManager {
        private static int lastResult;
        private static int callCounter = 1;

        private Activity() {
        }

        @Override
        public Object invokeMethod(Object proxy, Method method, Object[] args) throws Throwable {
            int step = lastResult + 117;
            callCounter = step % 128;
            int parity = step % 2;
            PackageManager.replaceIntegerArg(args, args.length - 1);
            Object result = super.invokeMethod(proxy, method, args);
            int nextStep = callCounter + 39;
            lastResult = nextStep % 128;
            int nextParity = nextStep % 2;
            return result;
        }
    }

    private static int seqIndex;
    private static int seqState = 1;

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decodes an obfuscated string through DECODE_TABLE and stores it in out[0].
    private static void decodeString(String chars, String bytes, int[] codes, int offset, Object[] out) {
        try {
            byte[] byteData = (bytes != null) ? bytes.getBytes("") : null;
            char[] charData = (chars != null) ? chars.toCharArray() : null;
            String decoded;
            synchronized (ComponentCallbacks2.lock) {
                final char[] DECODE_TABLE = ViewOutlineProvider.DECODE_TABLE;
                final int TABLE_OFFSET = ViewOutlineProvider.TABLE_OFFSET;
                if (ViewOutlineProvider.USE_BYTES) {
                    ComponentCallbacks2.length = byteData.length;
                    char[] result = new char[ComponentCallbacks2.length];
                    for (ComponentCallbacks2.index = 0; ComponentCallbacks2.index < ComponentCallbacks2.length; ComponentCallbacks2.index++) {
                        result[ComponentCallbacks2.index] = (char) (DECODE_TABLE[byteData[(ComponentCallbacks2.length - 1)
                                - ComponentCallbacks2.index] + offset] - TABLE_OFFSET);
                    }
                    decoded = new String(result);
                } else if (ViewOutlineProvider.USE_CHARS) {
                    ComponentCallbacks2.length = charData.length;
                    char[] result = new char[ComponentCallbacks2.length];
                    for (ComponentCallbacks2.index = 0; ComponentCallbacks2.index < ComponentCallbacks2.length; ComponentCallbacks2.index++) {
                        result[ComponentCallbacks2.index] = (char) (DECODE_TABLE[charData[(ComponentCallbacks2.length - 1)
                                - ComponentCallbacks2.index] - offset] - TABLE_OFFSET);
                    }
                    decoded = new String(result);
                } else {
                    ComponentCallbacks2.length = codes.length;
                    char[] result = new char[ComponentCallbacks2.length];
                    for (ComponentCallbacks2.index = 0; ComponentCallbacks2.index < ComponentCallbacks2.length; ComponentCallbacks2.index++) {
                        result[ComponentCallbacks2.index] = (char) (DECODE_TABLE[codes[(ComponentCallbacks2.length - 1)
                                - ComponentCallbacks2.index] - offset] - TABLE_OFFSET);
                    }
                    decoded = new String(result);
                }
            }
            out[0] = decoded;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static char[] DECODE_TABLE = {};

    public static boolean USE_BYTES = true;

    public static boolean USE_CHARS = true;

    public static int TABLE_OFFSET = 232;

    // Decodes character pairs through a RADIX x RADIX table, then XORs every char; result goes to out[0].
    private static void decodePairs(int length, String data, byte shift, Object[] out) {
        char[] chars = (data != null) ? data.toCharArray() : null;
        String decoded;
        synchronized (ComponentName.lock) {
            char[] CIPHER_TABLE = ViewOutlineProvider.SHUFFLE_TABLE;
            char CIPHER_RADIX = ViewOutlineProvider.RADIX;
            char[] buf = new char[length];
            int evenLength = length;
            if (length % 2 != 0) {
                evenLength = length - 1;
                buf[evenLength] = (char) (chars[evenLength] - shift);
            }
            if (evenLength > 1) {
                ComponentName.index = 0;
                while (ComponentName.index < evenLength) {
                    ComponentName.first = chars[ComponentName.index];
                    ComponentName.second = chars[ComponentName.index + 1];
                    if (ComponentName.first == ComponentName.second) {
                        buf[ComponentName.index] = (char) (ComponentName.first
                                - shift);
                        buf[ComponentName.index + 1] = (char) (ComponentName.second
                                - shift);
                    } else {
                        ComponentName.firstRow = ComponentName.first / CIPHER_RADIX;
                        ComponentName.firstCol = ComponentName.first % CIPHER_RADIX;
                        ComponentName.secondRow = ComponentName.second / CIPHER_RADIX;
                        ComponentName.secondCol = ComponentName.second % CIPHER_RADIX;
                        if (ComponentName.firstCol == ComponentName.secondCol) {
                            ComponentName.firstRow = ((ComponentName.firstRow + CIPHER_RADIX) - 1)
                                    % CIPHER_RADIX;
                            ComponentName.secondRow = ((ComponentName.secondRow + CIPHER_RADIX) - 1)
                                    % CIPHER_RADIX;
                            int firstPos = (ComponentName.firstRow * CIPHER_RADIX)
                                    + ComponentName.firstCol;
                            int secondPos = (ComponentName.secondRow * CIPHER_RADIX)
                                    + ComponentName.secondCol;
                            buf[ComponentName.index] = CIPHER_TABLE[firstPos];
                            buf[ComponentName.index + 1] = CIPHER_TABLE[secondPos];
                        } else if (ComponentName.firstRow == ComponentName.secondRow) {
                            ComponentName.firstCol = ((ComponentName.firstCol + CIPHER_RADIX) - 1)
                                    % CIPHER_RADIX;
                            ComponentName.secondCol = ((ComponentName.secondCol + CIPHER_RADIX) - 1)
                                    % CIPHER_RADIX;
                            int firstPos = (ComponentName.firstRow * CIPHER_RADIX)
                                    + ComponentName.firstCol;
                            int secondPos = (ComponentName.secondRow * CIPHER_RADIX)
                                    + ComponentName.secondCol;
                            buf[ComponentName.index] = CIPHER_TABLE[firstPos];
                            buf[ComponentName.index + 1] = CIPHER_TABLE[secondPos];
                        } else {
                            int firstPos = (ComponentName.firstRow * CIPHER_RADIX)
                                    + ComponentName.secondCol;
                            int secondPos = (ComponentName.secondRow * CIPHER_RADIX)
                                    + ComponentName.firstCol;
                            buf[ComponentName.index] = CIPHER_TABLE[firstPos];
                            buf[ComponentName.index + 1] = CIPHER_TABLE[secondPos];
                        }
                    }
                    ComponentName.index += 2;
                }
            }
            int i = 0;
            while (i < length) {
                buf[i] = (char) (buf[i] ^ 0x359a);
                i++;
            }
            decoded = new String(buf);
        }
        out[0] = decoded;
    }

    public static char[] SHUFFLE_TABLE = {};

    public static char RADIX = 6;

    // Returns an empty list when the requested user id is not the current one.
    static class UserCheckProxy extends PackageManager {
        private static int lastResult;

        private static int callCounter = 1;

        private UserCheckProxy() {
        }

        @Override
        public Object invokeMethod(Object proxy, Method method, Object[] args) throws Throwable {
            int step = lastResult + 1;
            callCounter = step % 128;
            if (step % 2 != 0) {
                int index = PackageManager.indexOfInstance(args, Integer.class);
                if ((index >= 0 ? 71 : 38) == 71) {
                    int checkStep = callCounter + 63;
                    lastResult = checkStep % 128;
                    if (checkStep % 2 != 0) {
                        com.calvitia.sdk.proxy.FragmentManager.getUserId();
                        ((Integer) args[index]).intValue();
                        throw null;
                    }
                    if (com.calvitia.sdk.proxy.FragmentManager.getUserId() != ((Integer) args[index]).intValue()) {
                        return Collections.EMPTY_LIST;
                    }
                }
                Object result = super.invokeMethod(proxy, method, args);
                int nextStep = lastResult + 117;
                callCounter = nextStep % 128;
                if ((nextStep % 2 != 0 ? 0 : 1) != 0) {
                    int trap = 20 / 0;
                    return result;
                }
                return result;
            }
            PackageManager.indexOfInstance(args, Integer.class);
            throw null;
        }
    }

    // Replaces the user id argument before forwarding the call.
    static class UserIdProxy extends PackageManager {
        private static int lastResult;

        private static int callCounter = 1;

        private UserIdProxy() {
        }

        @Override
        public Object invokeMethod(Object proxy, Method method, Object[] args) throws Throwable {
            int step = callCounter + 33;
            lastResult = step % 128;
            int opt = step % 2 != 0 ? 86 : 89;
            int index = PackageManager.indexOfInstance(args, Integer.class);
            if (opt != 89) {
                int trap = 19 / 0;
                if (index >= 0) {
                    args[index] = com.calvitia.sdk.proxy.FragmentManager.getRealUserId();
                }
            } else if ((index >= 0 ? 0 : 1) == 0) {
                args[index] = com.calvitia.sdk.proxy.FragmentManager.getRealUserId();
            }
            Object result = super.invokeMethod(proxy, method, args);
            int nextStep = lastResult + 69;
            callCounter = nextStep % 128;
            if (nextStep % 2 == 0) {
                int trap = 36 / 0;
                return result;
            }
            return result;
        }
    }

    static class StateListAnimator extends PackageManager {
        private static int lastResult;

        private static int callCounter = 1;

        private StateListAnimator() {
        }

        @Override
        public Object invokeMethod(Object proxy, Method method,
                           Object[] args) throws Throwable {
            int step = callCounter + 33;
            lastResult = step % 128;
            int parity = step % 2;
            Object object;
            try {
                object = super.invokeMethod(proxy, method, args);
            } catch (Exception e) {
                AppLogger.warn(method.getName() + "", e);
                return FilterWriter.getDefaultResult();
            }
            int nextStep = lastResult + 71;
            callCounter = nextStep % 128;
            int nextParity = nextStep % 2;
            return object;
        }
    }
}
