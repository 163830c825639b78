/*
 * Builds five fixed sets of name strings when the class loads and answers membership questions
 * about them. initDecodeTable fills decodeTable and xorKey first, and each name then comes from
 * decodeString reading a slice of that table. The public methods check a name against whitelist,
 * exactNames, flaggedNames, blockedNames or allowedNames, and unregister removes a name from the
 * last two. Every method first rewrites the shared counters stateA and stateB modulo 128, and the
 * parity of a counter picks which branch runs.
 */
package com.calvitia.sdk.gms;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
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

import com.calvitia.sdk.u406u4c0u4cf.TaskStackBuilder;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GmsUtils {
    /**
     * Decoded once at class load from the first table slice: offset 0 and length 33, because each
     * Android call added here yields 0.
     */
    public static final String primaryKey;
    public static final String secondaryKey;
    public static final String tertiaryKey;
    public static final boolean DEBUG = false;
    public static final boolean ENABLED = true;
    public static final String quaternaryKey;
    /**
     * allowedNames and blockedNames are the only sets changed after loading, through unregister
     * and through the live reference that getAllowedNames hands out.
     */
    private static final HashSet<String> allowedNames;
    private static final HashSet<String> blockedNames;
    /**
     * exactNames, flaggedNames and whitelist are private and filled only in the static block, so
     * their contents stay fixed after load.
     */
    private static final Set<String> exactNames;
    private static final Set<String> flaggedNames;
    /**
     * A LinkedHashSet, so iteration keeps the order of the three decoded entries.
     */
    private static final Set<String> whitelist;
    /**
     * Holds the encoded characters that every decodeString call indexes as decodeTable[offset +
     * i]; it is null until initDecodeTable runs.
     */
    public static char[] decodeTable;
    public static long xorKey;

    // Every name is decoded from the shared table; the Android calls only ever add zero.
    static {
        // stateB is seeded before any decoding, and the last statements of this block overwrite
        // it.
        stateB = 1;
        // Must run before the first decodeString call, since decoding reads both decodeTable and
        // xorKey.
        initDecodeTable();
        Object[] out;

        out = new Object[1];
        decodeString((char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 43396), View.resolveSizeAndState(0, 0, 0), (ViewConfiguration.getTouchSlop() >> 8) + 33, out);
        primaryKey = ((String) out[0]).intern();

        out = new Object[1];
        decodeString((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 14907), 32 - android.os.Process.getGidForName(""), Color.red(0) + 19, out);
        secondaryKey = ((String) out[0]).intern();

        out = new Object[1];
        decodeString((char) (TextUtils.indexOf("", '0', 0) + 1), 52 - Color.red(0), KeyEvent.normalizeMetaState(0) + 22, out);
        tertiaryKey = ((String) out[0]).intern();

        out = new Object[1];
        decodeString((char) (View.getDefaultSize(0, 0) + 12150), 74 - TextUtils.getTrimmedLength(""), View.resolveSize(0, 0) + 22, out);
        quaternaryKey = ((String) out[0]).intern();
        blockedNames = new HashSet<>();
        allowedNames = new HashSet<>();
        exactNames = new HashSet<>();
        flaggedNames = new HashSet<>();

        String[] whitelistNames = new String[3];
        out = new Object[1];
        // Same key (14907), offset and length as secondaryKey, so this entry is the same string:
        // getMirror('0') returns '0' (48), and 48 - 15 = 33; axisFromString("") is -1, so the
        // length is 18 + 1 = 19.
        decodeString((char) (14907 - ExpandableListView.getPackedPositionGroup(0L)), AndroidCharacter.getMirror('0') - 15, 18 - MotionEvent.axisFromString(""), out);
        whitelistNames[0] = ((String) out[0]).intern();
        out = new Object[1];
        decodeString((char) (12150 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), 74 - (ViewConfiguration.getJumpTapTimeout() >> 16), TextUtils.getCapsMode("", 0, 0) + 22, out);
        whitelistNames[1] = ((String) out[0]).intern();
        out = new Object[1];
        decodeString((char) View.MeasureSpec.getSize(0), View.MeasureSpec.makeMeasureSpec(0, 0) + 52, Color.red(0) + 22, out);
        whitelistNames[2] = ((String) out[0]).intern();
        // Arrays.asList only wraps the array; the LinkedHashSet copies the three names in order.
        List<String> names = Arrays.asList(whitelistNames);
        whitelist = new LinkedHashSet<>(names);

        out = new Object[1];
        decodeString((char) (ViewConfiguration.getTapTimeout() >> 16), 95 - ImageFormat.getBitsPerPixel(0), Drawable.resolveOpacity(0, 0) + 27, out);
        exactNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) TextUtils.getOffsetBefore("", 0), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 123, 27 - (android.os.Process.myPid() >> 22), out);
        exactNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 61234), 149 - MotionEvent.axisFromString(""), 31 - Long.compare(SystemClock.uptimeMillis(), 0L), out);
        exactNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (Long.compare(SystemClock.elapsedRealtime(), 0L) + 64117), 180 - KeyEvent.getDeadChar(0, 0), KeyEvent.getDeadChar(0, 0) + 30, out);
        exactNames.add(((String) out[0]).intern());
        out = new Object[1];
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an int, so the offset is
        // 16777426 - 16777216 = 210.
        decodeString((char) (TextUtils.indexOf("", "", 0) + 5497), Color.rgb(0, 0, 0) + 16777426, 35 - Gravity.getAbsoluteGravity(0, 0), out);
        exactNames.add(((String) out[0]).intern());
        float maxVolume = AudioTrack.getMaxVolume();
        float complexValue = TypedValue.complexToFloat(0);
        out = new Object[1];
        // AudioTrack.getMaxVolume() is 1.0, so the sign expression gives 1, and the key is 1 - 1 =
        // 0.
        decodeString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1), 245 - TextUtils.indexOf("", ""), 33 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1), out);
        exactNames.add(((String) out[0]).intern());

        out = new Object[1];
        decodeString((char) (MotionEvent.axisFromString("") + 51231), TextUtils.lastIndexOf("", '0') + 279, 33 - TextUtils.lastIndexOf("", '0', 0), out);
        flaggedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) Color.green(0), 312 - View.getDefaultSize(0, 0), 40 - Gravity.getAbsoluteGravity(0, 0), out);
        flaggedNames.add(((String) out[0]).intern());
        float complexFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        out = new Object[1];
        decodeString((char) (complexFraction > 0.0F ? 1 : complexFraction == 0.0F ? 0 : -1), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 352, 50 - ExpandableListView.getPackedPositionChild(0L), out);
        flaggedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (ImageFormat.getBitsPerPixel(0) + 35564), 402 - TextUtils.indexOf("", '0'), 31 - Gravity.getAbsoluteGravity(0, 0), out);
        flaggedNames.add(((String) out[0]).intern());
        out = new Object[1];
        // Key 0, offset 96 and length 27 match the first exactNames entry, so that name is in both
        // sets.
        decodeString((char) View.MeasureSpec.getSize(0), 96 - Color.green(0), Color.argb(0, 0, 0, 0) + 27, out);
        flaggedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (android.os.Process.myPid() >> 22), (ViewConfiguration.getEdgeSlop() >> 16) + 123, 27 - (ViewConfiguration.getTouchSlop() >> 8), out);
        flaggedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (TextUtils.indexOf("", '0', 0) + 61235), 150 - (ViewConfiguration.getLongPressTimeout() >> 16), 31 - Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L), out);
        flaggedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (64118 - ExpandableListView.getPackedPositionType(0L)), (ViewConfiguration.getLongPressTimeout() >> 16) + 180, 30 - View.MeasureSpec.getMode(0), out);
        flaggedNames.add(((String) out[0]).intern());
        out = new Object[1];
        // -16777181 - (-16777216) gives length 35, and the key is 5496 + 1 = 5497, which matches
        // the fifth exactNames entry.
        decodeString((char) (5496 - TextUtils.indexOf("", '0', 0, 0)), 210 - (ViewConfiguration.getPressedStateDuration() >> 16), -16777181 - Color.rgb(0, 0, 0), out);
        flaggedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (ViewConfiguration.getDoubleTapTimeout() >> 16), TextUtils.indexOf("", "", 0, 0) + 434, (ViewConfiguration.getLongPressTimeout() >> 16) + 39, out);
        flaggedNames.add(((String) out[0]).intern());
        float pointLength = PointF.length(0.0F, 0.0F);
        out = new Object[1];
        decodeString((char) (39837 - TextUtils.lastIndexOf("", '0')), TextUtils.lastIndexOf("", '0') + 474, 32 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1), out);
        flaggedNames.add(((String) out[0]).intern());
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        out = new Object[1];
        decodeString((char) (android.os.Process.myPid() >> 22), (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 245, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 33, out);
        flaggedNames.add(((String) out[0]).intern());
        double degreesAgain = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        out = new Object[1];
        decodeString((char) View.MeasureSpec.makeMeasureSpec(0, 0), 504 - android.os.Process.getGidForName(""), (degreesAgain > 0.0 ? 1 : degreesAgain == 0.0 ? 0 : -1) + 41, out);
        flaggedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) TextUtils.getOffsetAfter("", 0), 546 - (android.os.Process.myPid() >> 22), 42 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), out);
        flaggedNames.add(((String) out[0]).intern());

        // The key is 14907 and the offset is 34 - 1 = 33, with length 19: the same slice and key
        // as secondaryKey, so matchesAny returns true for that name.
        char blockedKey = (char) (TextUtils.indexOf("", "", 0, 0) + 14907);
        int blockedOffset = 34 - Long.compare(SystemClock.elapsedRealtimeNanos(), 0L);
        double blockedDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        out = new Object[1];
        decodeString(blockedKey, blockedOffset, (blockedDegrees > 0.0 ? 1 : blockedDegrees == 0.0 ? 0 : -1) + 19, out);
        blockedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 7162), Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) + 587, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 29, out);
        blockedNames.add(((String) out[0]).intern());
        char scrollKey = (char) (1 - Long.compare(SystemClock.elapsedRealtimeNanos(), 0L));
        float scrollFriction = ViewConfiguration.getScrollFriction();
        out = new Object[1];
        decodeString(scrollKey, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 616, 30 - TextUtils.indexOf("", '0', 0, 0), out);
        blockedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) Drawable.resolveOpacity(0, 0), View.resolveSize(0, 0) + 648, KeyEvent.getDeadChar(0, 0) + 34, out);
        blockedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (1 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)), 683 - Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L), 18 - KeyEvent.keyCodeFromString(""), out);
        blockedNames.add(((String) out[0]).intern());
        float pointLengthAgain = PointF.length(0.0F, 0.0F);
        out = new Object[1];
        decodeString((char) (pointLengthAgain > 0.0F ? 1 : pointLengthAgain == 0.0F ? 0 : -1), (ViewConfiguration.getJumpTapTimeout() >> 16) + 700, Drawable.resolveOpacity(0, 0) + 31, out);
        blockedNames.add(((String) out[0]).intern());

        out = new Object[1];
        // uptimeMillis is positive, so the key is 12151 - 1 = 12150; with offset 74 and length 22
        // this equals quaternaryKey.
        decodeString((char) (12151 - Long.compare(SystemClock.uptimeMillis(), 0L)), Gravity.getAbsoluteGravity(0, 0) + 74, TextUtils.getOffsetBefore("", 0) + 22, out);
        allowedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) Color.blue(0), 52 - (ViewConfiguration.getFadingEdgeLength() >> 16), 22 - Drawable.resolveOpacity(0, 0), out);
        allowedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (30772 - (byte) KeyEvent.getModifierMetaStateMask()), (ViewConfiguration.getPressedStateDuration() >> 16) + 731, TextUtils.lastIndexOf("", '0', 0, 0) + 29, out);
        allowedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (-16777216 - Color.rgb(0, 0, 0)), TextUtils.getOffsetBefore("", 0) + 759, 34 - (android.os.Process.myPid() >> 22), out);
        allowedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 41545), 793 - ExpandableListView.getPackedPositionType(0L), (ViewConfiguration.getScrollBarSize() >> 8) + 25, out);
        allowedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) + 59937), 817 - MotionEvent.axisFromString(""), 32 - (ViewConfiguration.getWindowTouchSlop() >> 8), out);
        allowedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 36100), 850 - TextUtils.getCapsMode("", 0, 0), 40 - Color.blue(0), out);
        allowedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) TextUtils.indexOf("", "", 0), 890 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), View.resolveSizeAndState(0, 0, 0) + 27, out);
        allowedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (-1 - TextUtils.indexOf("", '0')), View.resolveSize(0, 0) + 917, 37 - (ViewConfiguration.getTouchSlop() >> 8), out);
        allowedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (TextUtils.lastIndexOf("", '0') + 49328), 954 - (ViewConfiguration.getScrollBarSize() >> 8), 31 - (ViewConfiguration.getScrollDefaultDelay() >> 16), out);
        allowedNames.add(((String) out[0]).intern());
        out = new Object[1];
        decodeString((char) (32270 - Color.alpha(0)), TextUtils.getTrimmedLength("") + 985, 30 - (ViewConfiguration.getTouchSlop() >> 8), out);
        allowedNames.add(((String) out[0]).intern());
        out = new Object[1];
        // currentThreadTimeMillis is never below 0, so the compare with -1 gives 1 and the offset
        // is 1015; the length is 40, so this slice ends exactly at the 1055th table entry.
        decodeString((char) (8848 - KeyEvent.getDeadChar(0, 0)), 1016 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L), (ViewConfiguration.getTouchSlop() >> 8) + 40, out);
        allowedNames.add(((String) out[0]).intern());

        // stateA has not been written yet, so it is 0 and the counter is 79: stateB becomes 79,
        // the counter is odd, and loading completes.
        int counter = GmsUtils.stateA + 79;
        stateB = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    // Each char is the table entry XORed with index * xorKey and the key.
    private static void decodeString(char key, int offset, int length, Object[] out) {
        String decoded;
        // The loop counter lives in the shared static TaskStackBuilder.index, so holding
        // TaskStackBuilder.lock stops another decoder on the same lock from resetting it mid-loop.
        synchronized (TaskStackBuilder.lock) {
            char[] chars = new char[length];
            TaskStackBuilder.index = 0;
            while (TaskStackBuilder.index < length) {
                int index = TaskStackBuilder.index;
                // The char cast keeps only the low 16 bits of the long XOR; at index 0 the middle
                // term is 0, so the first char is just decodeTable[offset] ^ key. An offset +
                // length past 1055 throws ArrayIndexOutOfBoundsException.
                chars[index] = (char) (decodeTable[offset + index] ^ index * xorKey ^ key);
                TaskStackBuilder.index = index + 1;
            }
            decoded = new String(chars);
        }
        // The result goes out through the caller's one-element array; a length of 0 yields an
        // empty string.
        out[0] = decoded;
    }

    /**
     * Both counters start at 0 as static ints and are rewritten without synchronization on every
     * public call; their parity decides each method's path.
     */
    private static int stateA;
    private static int stateB;

    /**
     * Returns the live allowedNames set, not a copy, so additions or removals through it change
     * what isAllowed, matchesAny and unregister see.
     */
    public static HashSet<String> getAllowedNames() {
        stateA = (stateB + 81) % 128;
        HashSet<String> names = allowedNames;
        stateA = (stateB + 33) % 128;
        return names;
    }

    /**
     * Right after load stateA is 0, so the counter is 91 and odd, which takes the branch that
     * rejects null or empty names.
     */
    public static boolean isWhitelisted(String name) {
        int counter = stateA + 91;
        stateB = counter % 128;
        try {
            if (counter % 2 != 0) {
                if (TextUtils.isEmpty(name)) {
                    return false;
                }
            } else {
                TextUtils.isEmpty(name);
                int fault = 11 / 0;
            }
            // Comparison is by String.equals against the three whitelist entries, so case and
            // whitespace must match exactly.
            if (!whitelist.contains(name)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        stateB = (stateA + 17) % 128;
        stateA = (stateB + 75) % 128;
        return true;
    }

    /**
     * Returns exactNames membership when stateB + 83 is even; right after load stateB is 79,
     * giving 162.
     */
    public static boolean containsExact(String name) {
        int counter = stateB + 83;
        stateA = counter % 128;
        boolean contains = exactNames.contains(name);
        if (counter % 2 != 0) {
            int fault = 98 / 0;
        }
        return contains;
    }

    /**
     * Checks blockedNames on an even counter (79 + 73 = 152 after load), then falls through to
     * allowedNames, so a name in either set returns true.
     */
    public static boolean matchesAny(String name) {
        int counter = stateB + 73;
        stateA = counter % 128;
        if (counter % 2 == 0) {
            if (blockedNames.contains(name)) {
                return true;
            }
        } else {
            blockedNames.contains(name);
            int fault = 6 / 0;
        }
        stateA = (stateB + 33) % 128;
        if (allowedNames.contains(name)) {
            stateB = (stateA + 17) % 128;
            return true;
        }
        return false;
    }

    /**
     * The result is returned when stateA + 5 is odd, as it is right after load, when stateA is 0
     * and the counter is 5.
     */
    public static boolean isAllowed(String name) {
        stateB = (stateA + 73) % 128;
        boolean contains = allowedNames.contains(name);
        int counter = stateA + 5;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            return contains;
        }
        throw null;
    }

    /**
     * With stateA at 0 the counter is 9, odd, so the flaggedNames result is returned and stateA
     * becomes (9 + 87) % 128 = 96.
     */
    public static boolean isFlagged(String name) {
        int counter = stateA + 9;
        stateB = counter % 128;
        if (counter % 2 != 0) {
            boolean contains = flaggedNames.contains(name);
            stateA = (stateB + 87) % 128;
            return contains;
        }
        flaggedNames.contains(name);
        throw null;
    }

    /**
     * Removes the name from allowedNames and blockedNames only; exactNames, flaggedNames and
     * whitelist keep it. Removing an absent name changes nothing.
     */
    public static void unregister(String name) {
        int counter = stateA + 81;
        stateB = counter % 128;
        allowedNames.remove(name);
        blockedNames.remove(name);
        if (counter % 2 == 0) {
            int fault = 55 / 0;
        }
    }

    /**
     * Sets the multiplier used per index in decodeString, then fills the 1055-entry table.
     */
    static void initDecodeTable() {
        try {
            xorKey = -7157854285369629752L;
            char[] table = new char[1055];
            // ISO-8859-1 turns each char of the literal into one byte, and asCharBuffer reads
            // big-endian byte pairs, so 2110 bytes are needed to fill 1055 chars.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1055);
            decodeTable = table;
        } catch (Throwable thrown) {
            // Any Throwable, including the checked UnsupportedEncodingException from getBytes, is
            // passed on unchanged. Because it happens inside class initialization, the class fails
            // to load.
            throw rethrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so a checked exception escapes without a throws clause; the
     * declared RuntimeException return type lets callers write throw rethrow(...), and no value is
     * ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
