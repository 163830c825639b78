/*
 * Installs three handlers: Size.ActionBar, Size.StateListAnimator, and an anonymous PackageManager
 * that answers every call with 0L and reports itself as deferred. Each is passed to addHook under
 * a name rebuilt by decodeSegment. decodeSegment XORs a slice of keyChars with index * decodeKey
 * and with a per-call key character. It runs under TaskStackBuilder.lock, because its loop index
 * is a shared static field of that class.
 */
package com.calvitia.sdk.u406u4c0u4cf;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;

public class SizeF extends IntentSender {
    public static long decodeKey = 8281041668978974982L;
    /**
     * decodeSegment reads keyChars[offset] through keyChars[offset + length - 1], so the array
     * must reach at least that far for every call.
     */
    public static char[] keyChars = new char[0];
    private static int seed = 1;
    private static int state;

    public SizeF(Object target) {
        super(target);
    }

    @Override
    protected void registerHooks() {
        Size.ActionBar actionBar = new Size.ActionBar();
        float complexToFloat = TypedValue.complexToFloat(0);
        // The key is the sign of a float (-1, 0 or 1) added to 3168. For example, a sign of 0
        // gives char 3168.
        char key = (char) ((complexToFloat > 0.0f ? 1 : complexToFloat == 0.0f ? 0 : -1) + 3168);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // The offset is 1 minus the sign of the scroll friction, so a positive friction gives
        // offset 0.
        int offset = 1 - (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1);
        // The segment length is 6 minus the packed position type.
        int packedPositionType = 6 - ExpandableListView.getPackedPositionType(0L);
        Object[] decoded = new Object[1];
        decodeSegment(key, offset, packedPositionType, decoded);
        addHook(((String) decoded[0]).intern(), actionBar);
        Size.StateListAnimator stateListAnimator = new Size.StateListAnimator();
        int maxKeyCode = android.view.KeyEvent.getMaxKeyCode();
        char key2 = (char) (44933 - (maxKeyCode >> 16));
        int lastIndexOf = 5 - TextUtils.lastIndexOf("", '0', 0);
        int lastIndexOf2 = 12 - TextUtils.lastIndexOf("", '0', 0);
        Object[] decoded2 = new Object[1];
        decodeSegment(key2, lastIndexOf, lastIndexOf2, decoded2);
        addHook(((String) decoded2[0]).intern(), stateListAnimator);
        // This handler never calls through. It ignores the target and arguments entirely.
        PackageManager zeroResultHook = new PackageManager() {
            private static int stateCounter;
            private static int stateSeed = 1;

            @Override
            public Object invokeMethod(Object target, Method method, Object... args) throws Throwable {
                int next = stateCounter + 53;
                stateSeed = next % 128;
                if (next % 2 == 0) {
                }
                // The result is a boxed Long, not an Integer, which differs from the 0 that
                // Size.ActionBar returns.
                return 0L;
            }

            @Override
            public boolean isDeferred() {
                int next = stateSeed + 85;
                stateCounter = next % 128;
                int parity = next % 2;
                // This always reports true.
                return true;
            }
        };
        int jumpTapTimeout = ViewConfiguration.getJumpTapTimeout();
        char key3 = (char) (jumpTapTimeout >> 16);
        int pidOffset = 19 - (android.os.Process.myPid() >> 22);
        float pointLength = PointF.length(0.0f, 0.0f);
        // The length is 18 minus the sign of the point's length, so a length of 0 gives 18.
        int segmentLength = 18 - (pointLength > 0.0f ? 1 : pointLength == 0.0f ? 0 : -1);
        Object[] decoded3 = new Object[1];
        decodeSegment(key3, pidOffset, segmentLength, decoded3);
        addHook(((String) decoded3[0]).intern(), zeroResultHook);
        int next = seed + 49;
        state = next % 128;
        int parity = next % 2;
    }

    // Rebuilds a hidden string from keyChars[offset, offset + length); the result is written to out[0]
    private static void decodeSegment(char key, int offset, int length, Object[] out) {
        String decoded;
        // Locking keeps concurrent decodes from sharing the static TaskStackBuilder.index.
        synchronized (TaskStackBuilder.lock) {
            char[] chars = new char[length];
            TaskStackBuilder.index = 0;
            while (TaskStackBuilder.index < length) {
                // The mask is the index times decodeKey, XORed with the key character and cut to
                // 16 bits. For example, index 2 gives keyChars[offset + 2] ^ (char)(2 * decodeKey
                // ^ key).
                chars[TaskStackBuilder.index] = (char) (keyChars[offset + TaskStackBuilder.index] ^ ((((long) TaskStackBuilder.index) * decodeKey) ^ key));
                TaskStackBuilder.index++;
            }
            decoded = new String(chars);
        }
        out[0] = decoded;
    }
}
